/*
 * Steps run in a fixed order: start the server, open the activity, wait for a thumbnail, print the
 * report, save the screenshot, then stop the server. Its output depends entirely on the catalog
 * folder read from the working directory. NATIVE graphics mode and the fixed screen qualifiers
 * make the saved image show real, repeatable pixels.
 */
package in.peltatec.rajasthani;

import static in.peltatec.rajasthani.StandIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import in.peltatec.rajasthani.activity.MainActivity;
import videoapi.VideoApiServer;

/**
 * The README's start, not one of the tests: MainActivity under Robolectric, fed by the video API
 * stand-in with its sample catalog. It prints the pages and the Popular list, and writes
 * target/start.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path is relative, so the run must start from the directory that holds stubs/catalog.
        VideoApiServer api = new VideoApiServer(new File("stubs/catalog"));
        api.proxyThisJvm();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Right after setup, the page on show is Popular, page 0, so this is its list.
        RecyclerView popular = MainActivityTest.shown(activity).getView().findViewById(R.id.recyclerview);
        // Two or more children and a drawable on the second row's image mean at least one
        // thumbnail has been fetched and decoded.
        waitFor(() -> popular.getChildCount() > 1
                && ((ImageView) popular.getChildAt(1).findViewById(R.id.iv_image)).getDrawable() != null);
        // One more simulated second lets the remaining replies and image loads settle before the
        // report and the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        StringBuilder pages = new StringBuilder("Pages:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Titles are joined with a bar, for example "Pages: Popular | first category | ... |
            // Downloads".
            pages.append(i == 0 ? " " : " | ").append(pager.getAdapter().getPageTitle(i));
        }
        System.out.println(pages);
        System.out.println("Popular lists:");
        for (int i = 0; i < popular.getChildCount(); i++) {
            TextView title = popular.getChildAt(i).findViewById(R.id.txt_title);
            // Rows that have no txt_title are skipped, so only titled rows are printed.
            if (title != null) {
                System.out.println("  " + title.getText());
            }
        }

        View root = activity.getWindow().getDecorView();
        // At xhdpi, two pixels per dp, the 360 by 640 dp screen set by the qualifiers becomes a
        // 720 by 1280 pixel bitmap sized from the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        api.stop();
    }
}
