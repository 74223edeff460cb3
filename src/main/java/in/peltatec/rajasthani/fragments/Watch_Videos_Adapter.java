/*
 * Backs a list of DataItemMaster entries with one inflated item_watch_video view per row. All
 * wiring happens when a holder is created. Each of the five buttons in BUTTONS gets a click
 * listener that reads the holder's current adapter position and passes that position, the item at
 * it and the tapped button to the OnItemClickListener.
 */
package in.peltatec.rajasthani.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.DataItemMaster;

import java.util.ArrayList;

/**
 * One full-page row per video; WatchVideos_F plays the row in view and handles its buttons.
 */
public class Watch_Videos_Adapter extends RecyclerView.Adapter<Watch_Videos_Adapter.View_Holder> {

    public interface OnItemClickListener {
        void onItemClick(int Data_pos, DataItemMaster item, View view);
    }

    /**
     * The listener tells the buttons apart by the view it receives, whose id is one of these.
     */
    private static final int[] BUTTONS = {R.id.button_download_video_activity, R.id.button_fb_video_activity,
            R.id.button_insta_video_activity, R.id.button_share_video_activity, R.id.button_whatsapp_video_activity};

    Context context;
    ArrayList<DataItemMaster> dataList;
    OnItemClickListener listener;

    public Watch_Videos_Adapter(Context context, ArrayList<DataItemMaster> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_watch_video, parent, false);
        final View_Holder holder = new View_Holder(view);
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured when the holder is created,
                    // because one holder serves many positions as the list scrolls.
                    int pos = holder.getAdapterPosition();
                    listener.onItemClick(pos, dataList.get(pos), v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list, not a particular video.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class View_Holder extends RecyclerView.ViewHolder {
        public View_Holder(View itemView) {
            super(itemView);
        }
    }
}
