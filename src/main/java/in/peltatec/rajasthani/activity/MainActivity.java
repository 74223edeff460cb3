/*
 * Builds the start screen as a ViewPager whose adapter derives its pages from the categories
 * string array. Page 0 is PopularFragment, pages 1 to n each get a LatestVideoFragment for
 * categories[position - 1], and page n + 1 is DowloadVideoFragment. getItem and getPageTitle
 * branch the same way, so each page's title matches its fragment.
 */
package in.peltatec.rajasthani.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.fragments.DowloadVideoFragment;
import in.peltatec.rajasthani.fragments.LatestVideoFragment;
import in.peltatec.rajasthani.fragments.PopularFragment;

/**
 * The start: Popular, one page per category, then the saved videos.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] categories = getResources().getStringArray(R.array.categories);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps the fragments it has built in the fragment manager and calls
        // getItem only for pages it has not created yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new PopularFragment();
                } else if (position > categories.length) {
                    return new DowloadVideoFragment();
                }
                return new LatestVideoFragment(categories[position - 1]);
            }

            @Override
            public int getCount() {
                return categories.length + 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "Popular";
                } else if (position > categories.length) {
                    return "Downloads";
                }
                return categories[position - 1];
            }
        });
    }
}
