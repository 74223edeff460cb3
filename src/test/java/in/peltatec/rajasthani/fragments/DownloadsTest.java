/*
 * Exercises the Downloads page against files written into the heloapp folder of the emulated
 * external storage. downloads moves the pager to the last page and waits until that page is the
 * DowloadVideoFragment on show with its progress bar gone; it then returns the saved-video list,
 * and title reads a bound row's text. The tests cover listing, playing and sharing two files, the
 * split between reading the folder in the background and showing it on the main thread, and an
 * absent folder.
 */
package in.peltatec.rajasthani.fragments;

import static in.peltatec.rajasthani.MainActivityTest.shown;
import static in.peltatec.rajasthani.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.activity.FullscreenActivity;
import in.peltatec.rajasthani.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /** MainActivity turned to its Downloads page, once the page has read the folder. */
    private static RecyclerView downloads(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The last page is Downloads, because MainActivity's adapter puts it after every category.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitFor(() -> shown(activity) instanceof DowloadVideoFragment);
        View page = shown(activity).getView();
        // A hidden progress bar marks the end of the folder scan, so the list is looked up only
        // after loading.
        waitFor(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return page.findViewById(R.id.rl_downloaded_video_list);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void listsSavedVideosAndPlaysOrSharesThem() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "heloapp");
        folder.mkdirs();
        // Each row's title is the file name without .mp4; the later assertions rebuild the path
        // from the title on that basis.
        Files.write(new File(folder, "Camel Fair.mp4").toPath(), new byte[]{1});
        Files.write(new File(folder, "Folk Song.mp4").toPath(), new byte[]{2});
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = downloads(activity);
        waitFor(() -> list.getChildCount() == 2);
        // Compared as sets, since the test does not fix the order in which the folder's files come
        // back.
        assertEquals(new HashSet<>(Arrays.asList("Camel Fair", "Folk Song")),
                new HashSet<>(Arrays.asList(title(list, 0), title(list, 1))));

        // A tap on the row itself plays the video; the started Intent carries the title and the
        // absolute file path.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(title(list, 0), play.getStringExtra("title"));
        String path = new File(folder, title(list, 0) + ".mp4").getAbsolutePath();
        assertEquals(path, play.getStringExtra("video"));
        // Building FullscreenActivity from the captured Intent runs its onCreate with the same
        // extras.
        FullscreenActivity player = Robolectric.buildActivity(FullscreenActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoview));
        assertEquals(path, video.getVideoPath());
        // START shows that start was called on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(title(list, 0), ((TextView) player.findViewById(R.id.title)).getText().toString());

        // iv_play shares instead of playing: it opens a chooser wrapping a share Intent whose
        // stream extra is the file path parsed as a Uri.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_play).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(new File(folder, title(list, 1) + ".mp4").getAbsolutePath()),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theFolderIsReadOffTheMainThreadAndShownOnIt() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "heloapp");
        folder.mkdirs();
        Files.write(new File(folder, "Camel Fair.mp4").toPath(), new byte[]{1});
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in the list instead of run, so the test decides which thread
        // reads the folder.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Once the queue is non-empty, opening the page has handed the folder read to the
        // executor.
        waitFor(() -> shown(activity) instanceof DowloadVideoFragment && !background.isEmpty());
        // Running the captured task on a new thread and joining it finishes the background part.
        // AsyncTask posts the result to the main looper, which has not run yet.
        Thread reader = new Thread(background.get(0));
        reader.start();
        reader.join();
        RecyclerView list = shown(activity).getView().findViewById(R.id.rl_downloaded_video_list);
        // The adapter's list changes only on the main thread, when the grid is told of it.
        assertEquals(0, list.getAdapter().getItemCount());
        // Letting the main looper run delivers the result and lays out the single row.
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void withoutTheFolderListsNothing() {
        // No heloapp folder is created here; the page must still finish loading and show an empty
        // list.
        RecyclerView list = downloads(Robolectric.setupActivity(MainActivity.class));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
