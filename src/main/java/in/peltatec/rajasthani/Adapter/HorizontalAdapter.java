/*
 * Backs a RecyclerView of video thumbnails and uses a null list entry as the loading row.
 * getItemViewType maps null to type 1, which is inflated from progress_loading as a LoadingHolder,
 * and every other entry to type 0, horizontal_row as a LinearHolder. Only type 0 rows get bound.
 * Callers mark a pending load with addLoadingView, drop it with removeLoadingView and append
 * entries with addData.
 */
package in.peltatec.rajasthani.Adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.DataView;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter {

    List<DataView> dataViews;
    Context context;

    public HorizontalAdapter(Context context, List<DataView> dataViews) {

        this.context = context;
        this.dataViews = dataViews;

    }

    /**
     * Appends to the same list passed to the constructor and redraws every row.
     */
    public void addData( List<DataView> dataList){
        dataViews.addAll(dataList);
        notifyDataSetChanged();
    }

    public DataView getItemAtPosition(int position) {
        return dataViews.get(position);
    }

    // a null entry marks the loading row at the end of the list
    public void addLoadingView(){
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one. The insert then runs on a later pass of that looper rather than inside the
        // caller.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dataViews.add(null);
                notifyItemInserted(dataViews.size()-1);
            }
        });

    }

    /**
     * Expects the null loading entry to be last. Example: 11 entries with the loading row at index
     * 10 shrink to 10, so notifyItemRemoved(10) reports the old index.
     */
    public void removeLoadingView(){
        dataViews.remove(dataViews.size()-1);
        notifyItemRemoved(dataViews.size());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type 0 is a content row and 1 is the loading row, the only values getItemViewType
        // returns.
        if(viewType==0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_row, parent, false);
            holder = new LinearHolder(view);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_loading, parent, false);
            holder = new LoadingHolder(view);
            return holder;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Loading rows have nothing to bind, so only LinearHolder rows are filled.
        if(holder instanceof LinearHolder) {
            Log.e("View_Holder", "View_Holder");
            LinearHolder linearHolder = (LinearHolder) holder;

            Picasso.with(context).load(dataViews.get(position).getImageUrl()).into(linearHolder.iv_image);
            linearHolder.tvVideoTitle.setText(dataViews.get(position).getsVideoTitle());

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
            linearHolder.itemView.setAnimation(animation);
        }
    }


    @Override
    public int getItemCount() {
        return (dataViews == null) ? 0 : dataViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (dataViews.get(position)==null) ? 1 : 0;
    }
}
