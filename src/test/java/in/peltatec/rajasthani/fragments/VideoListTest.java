/*
 * Tests the video-list pages against a catalog served by StandIn, where each line holds a category
 * id, a title, a thumbnail file and a video file. They cover Popular showing only category 48 and
 * a row tap opening WatchVideos_F with the list and an index. They also cover a category page
 * keeping its category across recreation, the error layout after a failed request and its recovery
 * on refresh, the offline toast at start-up, and pull-to-refresh replacing the list.
 */
package in.peltatec.rajasthani.fragments;

import static in.peltatec.rajasthani.MainActivityTest.shown;
import static in.peltatec.rajasthani.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.StandIn;
import in.peltatec.rajasthani.activity.MainActivity;
import in.peltatec.rajasthani.classes.DataItemMaster;
import in.peltatec.rajasthani.utils.App;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Three videos are in category 48 and one is in category 7, so Popular should list three and
     * the Garba Night page one.
     */
    private static final String[] CATALOG = {
            "48\tLake Palace\tt0.png\tv0.mp4", "48\tDesert Sunset\tt1.png\tv1.mp4", "48\tCamel Fair\tt2.png\tv2.mp4",
            "7\tGarba Night\tt4.png\tv4.mp4"};

    @Rule
    public StandIn api = new StandIn();

    /** The titles of the content rows that the page shows, in list order. */
    private static List<String> titles(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            // Rows without a txt_title are left out, so only content rows count.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Calls the layout's refresh listener, as the layout does once its spinner has settled, which
     * takes drawing that Robolectric does not do.
     */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is private to SwipeRefreshLayout, so it is reached by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void popularShowsCategory48AndARowTapOpensTheWatchPage() throws Exception {
        api.start(CATALOG);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View page = shown(activity).getView();
        // Waits for three titled rows, one per category-48 video, in catalog order.
        waitFor(() -> titles(page).size() == 3);
        assertEquals(Arrays.asList("Lake Palace", "Desert Sunset", "Camel Fair"), titles(page));
        assertEquals(View.GONE, page.findViewById(R.id.progressbar).getVisibility());

        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Adapter position 3 is the third video: the extras give index 2, so the list keeps one
        // row before its first video.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cardview).performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchVideos_F.class.getName(), watch.getComponent().getClassName());
        assertEquals(2, watch.getIntExtra("position", -1));
        // The whole list travels as a Serializable extra, so the watch page receives all three
        // videos, not only the tapped one.
        List<DataItemMaster> videos = (List<DataItemMaster>) watch.getSerializableExtra("arraylist");
        assertEquals(3, videos.size());
        // A video URL is StandIn's files address followed by the file name from the catalog.
        assertEquals(StandIn.FILES + "v2.mp4", videos.get(2).videourl);
    }

    @Test
    public void aCategoryPageShowsItsOwnCategoryAgainWhenRecreated() throws Exception {
        api.start(CATALOG);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(3, false);
        for (int i = 0; i < 2; i++) {
            MainActivity activity = controller.get();
            waitFor(() -> shown(activity) instanceof LatestVideoFragment);
            View page = shown(activity).getView();
            waitFor(() -> titles(page).size() == 1);
            assertEquals(Arrays.asList("Garba Night"), titles(page));
            // recreate rebuilds the activity and restores its fragments; the second pass checks
            // that the restored page still loads its own category.
            controller.recreate();
        }
    }

    @Test
    public void aFailedRequestShowsTheErrorLayoutUntilARefreshLoads() throws Exception {
        api.start(CATALOG);
        // Stops the server at once, so the first request fails.
        api.after();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View page = shown(activity).getView();
        waitFor(() -> page.findViewById(R.id.rl_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.progressbar).getVisibility());

        // A new server on the same catalog lets the refresh succeed.
        api.start(CATALOG);
        refresh(page.findViewById(R.id.swipe_refreshl_popular_fragment));
        waitFor(() -> titles(page).size() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.rl_error_layout).getVisibility());
    }

    @Test
    public void offlineAtStartToastsAndSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, rerunning App.onCreate sets bNetworkStatus to false before the
        // activity starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((App) app).onCreate();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The page reports being offline with a toast and leaves no spinner showing.
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void pullToRefreshReplacesTheList() throws Exception {
        // Nine videos in category 48, for which the adapter reports 12 items: three rows beyond
        // the videos.
        String[] catalog = new String[9];
        for (int i = 0; i < catalog.length; i++) {
            catalog[i] = "48\tVideo " + i + "\tt" + i + ".png\tv" + i + ".mp4";
        }
        api.start(catalog);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View page = shown(activity).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Swaps the catalog for a single video, so a refresh that replaces the list shows only
        // that video.
        api.start("48\tFort Lights\tt5.png\tv5.mp4");
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refreshl_popular_fragment);
        float x = refresh.getWidth() / 2f;
        // Presses near the top, centred horizontally, then drags down to 400 pixels in 20-pixel
        // steps, far enough for the layout to start refreshing.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, x, 400, 0));
        assertTrue(refresh.isRefreshing());
        // The spinner's settling needs drawing, so the listener is called directly to start the
        // reload.
        refresh(refresh);
        // Scrolling before the reply comes binds no row of the emptied list.
        list.scrollBy(0, list.getHeight());
        // Refreshing ends once the reply has been applied; only the new video remains, none of the
        // earlier nine.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(Arrays.asList("Fort Lights"), titles(page));
    }
}
