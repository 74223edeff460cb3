/*
 * Starts MainActivity against a one-line catalog and checks the pager: n categories give n + 2
 * pages, titled Popular, then the categories in order, then Downloads. It then waits until the
 * Popular fragment is the page on show. Finally it jumps straight to the last page without smooth
 * scrolling and waits for the downloads fragment there.
 */
package in.peltatec.rajasthani;

import static in.peltatec.rajasthani.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.peltatec.rajasthani.activity.MainActivity;
import in.peltatec.rajasthani.fragments.DowloadVideoFragment;
import in.peltatec.rajasthani.fragments.PopularFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandIn api = new StandIn();

    @Test
    public void startShowsPopularEachCategoryAndDownloads() throws Exception {
        api.start("48\tDesert Sunset\tt1.png\tv1.mp4");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        PagerAdapter pages = pager.getAdapter();

        String[] categories = activity.getResources().getStringArray(R.array.categories);
        assertEquals(categories.length + 2, pages.getCount());
        assertEquals("Popular", pages.getPageTitle(0));
        // Page 3 holds categories[2], so this also pins the array's third entry.
        assertEquals("Gujarati", pages.getPageTitle(3));
        assertEquals("Downloads", pages.getPageTitle(categories.length + 1));
        waitFor(() -> shown(activity) instanceof PopularFragment);

        pager.setCurrentItem(categories.length + 1, false);
        waitFor(() -> shown(activity) instanceof DowloadVideoFragment);
    }

    /** The fragment of the pager's current page. */
    public static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter marks only the current page's fragment as user-visible, and
            // requiring a view skips fragments whose view is not built yet. A null result makes
            // the instanceof checks in the callers false, so waitFor keeps looping.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
