/*
 * Robolectric tests that open the video pager at the second of three videos. They check that the
 * player follows the page in view and that the back button finishes the activity. They check that
 * download saves the file once into external storage and that a failed download leaves no file.
 * They check that share hands the saved file to a chooser. Before each test, three catalog lines
 * go to the api rule; watch builds the activity and waits for its player, while playing and tap
 * read that player and the current page's buttons.
 */
package in.peltatec.rajasthani.fragments;

import static in.peltatec.rajasthani.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.StandIn;
import in.peltatec.rajasthani.classes.DataItemMaster;

@RunWith(RobolectricTestRunner.class)
public class WatchVideosTest {
    @Rule
    public StandIn api = new StandIn();

    /**
     * Stands in for the system's media scanner: the scan completes at once with the file's Uri, on
     * a thread of its own, as the system's does.
     */
    @Implements(MediaScannerConnection.class)
    public static class CompletingScanner {
        @Implementation
        public static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                    MediaScannerConnection.OnScanCompletedListener callback) {
            // Uri.fromFile gives the file Uri of the saved path, which is the Uri the share test
            // expects as EXTRA_STREAM.
            new Thread(() -> callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])))).start();
        }
    }

    @Before
    public void serveVideos() throws Exception {
        // Each line gives category id, title, thumbnail and video file separated by tabs, the
        // shape VideoApiServer reads from catalog.tsv.
        api.start("1\tVideo 0\tt0.png\tv0.mp4", "1\tVideo 1\tt1.png\tv1.mp4", "1\tVideo 2\tt2.png\tv2.mp4");
    }

    /** WatchVideos_F at position 1 of three videos, the second one's URL given. */
    private static WatchVideos_F watch(String secondUrl) {
        ArrayList<DataItemMaster> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DataItemMaster video = new DataItemMaster();
            video.name = "Video " + i;
            // Only the second entry takes the given URL; for example, i = 0 gives StandIn.FILES +
            // "v0.mp4".
            video.videourl = i == 1 ? secondUrl : StandIn.FILES + "v" + i + ".mp4";
            videos.add(video);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchVideos_F.class)
                .putExtra("arraylist", videos).putExtra("position", 1);
        // setup() takes the activity through create, start, resume and visible, but the player can
        // appear later, so watch waits for privious_player before any test reads it.
        WatchVideos_F activity = Robolectric.buildActivity(WatchVideos_F.class, intent).setup().get();
        waitFor(() -> activity.privious_player != null);
        return activity;
    }

    private static String playing(WatchVideos_F activity) {
        // Throws if no player or media item exists yet, which is why every test goes through watch
        // first.
        return activity.privious_player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static void tap(WatchVideos_F activity, int button) {
        // findViewByPosition returns null for a page that is not laid out, and this line would
        // then throw.
        activity.layoutManager.findViewByPosition(activity.currentPage).findViewById(button).performClick();
    }

    @Test
    public void playsTheVideoInViewThenThePageScrolledToAndGoesBack() {
        WatchVideos_F activity = watch(StandIn.FILES + "v1.mp4");
        assertEquals(StandIn.FILES + "v1.mp4", playing(activity));
        TextView title = activity.layoutManager.findViewByPosition(1).findViewById(R.id.category_name);
        assertEquals("Video 1", title.getText().toString());

        RecyclerView pages = activity.findViewById(R.id.recylerview);
        // Scrolling by one view height moves one page, from index 1 to index 2, which is the third
        // video.
        pages.scrollBy(0, pages.getHeight());
        waitFor(() -> activity.currentPage == 2);
        assertEquals(StandIn.FILES + "v2.mp4", playing(activity));
        // The banner container holds one view even though the ad stubs never fill.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerAdContainer)).getChildCount());

        activity.findViewById(R.id.Goback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = CompletingScanner.class)
    public void saveDownloadsTheVideoOnceAndThenSaysItIsSaved() throws Exception {
        WatchVideos_F activity = watch(StandIn.FILES + "v1.mp4");
        // The failure test grants this too, so only the URL differs between the two download
        // tests.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, R.id.button_download_video_activity);
        // getTextOfLatestToast gives only the last toast, so the wait is on the later message;
        // showedToast below then finds the success toast among all shown.
        waitFor(() -> "Video Allready Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Video Download Successfully"));
        // The file is named after the video's title, "Video 1", in the heloapp folder of external
        // storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "heloapp/Video 1.mp4");
        // The served file is expected to hold exactly the bytes of the text "v1.mp4".
        assertArrayEquals("v1.mp4".getBytes(), Files.readAllBytes(saved.toPath()));

        tap(activity, R.id.button_download_video_activity);
        // This is read without waiting, so the second tap must answer at once and not start a
        // second download.
        assertEquals("AllReady Save Into Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndSaysError() {
        // missing.mp4 is not among the catalog files passed to api.start, so the download ends in
        // onError.
        WatchVideos_F activity = watch(StandIn.FILES + "missing.mp4");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, R.id.button_download_video_activity);
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        // The downloader here throws on a non-2xx answer before it opens the output file, so
        // nothing is written.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "heloapp/Video 1.mp4").exists());
    }

    @Test
    @Config(shadows = CompletingScanner.class)
    public void shareSavesThenOffersTheScannedFileToAnyApp() {
        WatchVideos_F activity = watch(StandIn.FILES + "v1.mp4");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, R.id.button_share_video_activity);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        File saved = new File(Environment.getExternalStorageDirectory(), "heloapp/Video 1.mp4");
        // This equals the Uri that CompletingScanner reports, so the shared stream is the scanned
        // file.
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
