/*
 * Attached once per RecyclerView through addTo, which stores the instance in the view's tag under
 * R.id.item_click_support, so a second call returns the same object instead of registering again.
 * Each row view gets this object as its click listener when it attaches to the window. A tap then
 * looks up the row's ViewHolder and passes the adapter position to the listener set by
 * setOnItemClickListener.
 */
package in.peltatec.rajasthani.classes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.peltatec.rajasthani.R;

/**
 * Row taps of a RecyclerView, reported with the row's adapter position.
 */
public class ItemClickSupport implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Rows are recycled and reattached, so setting the listener on every attach covers new and
        // reused views alike.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View v) {
        // A tap that comes before any listener is set does nothing.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildViewHolder(v).getAdapterPosition(), v);
        }
    }
}
