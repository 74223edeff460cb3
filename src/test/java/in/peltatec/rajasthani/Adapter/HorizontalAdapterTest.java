/*
 * Checks HorizontalAdapter inside a horizontal RecyclerView attached to a plain Activity. After a
 * layout pass the second row shows its entry's title. addLoadingView then appends one extra row
 * held by a LoadingHolder, and removeLoadingView takes it away, so both the item count and the
 * laid-out children go back to two.
 */
package in.peltatec.rajasthani.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import in.peltatec.rajasthani.classes.DataView;

@RunWith(RobolectricTestRunner.class)
public class HorizontalAdapterTest {

    /**
     * Builds an entry whose image URL ends in the title plus .png, so each entry gets its own URL.
     */
    private static DataView dataView(String title) {
        DataView dataView = new DataView();
        dataView.setImageUrl("http://media.example/files/" + title + ".png");
        dataView.setsVideoTitle(title);
        return dataView;
    }

    @Test
    public void bindsTitlesAndAddsThenRemovesTheLoadingRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        HorizontalAdapter adapter = new HorizontalAdapter(activity, new ArrayList<>(Arrays.asList(dataView("One"), dataView("Two"))));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass; without it no view holder would
        // exist for findViewHolderForAdapterPosition to return.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Two", ((LinearHolder) list.findViewHolderForAdapterPosition(1)).tvVideoTitle.getText().toString());

        adapter.addLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        // With two entries, the loading row lands at position 2, after the last one.
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof LoadingHolder);

        adapter.removeLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, list.getChildCount());
    }
}
