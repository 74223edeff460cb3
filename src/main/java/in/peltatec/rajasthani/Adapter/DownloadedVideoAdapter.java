/*
 * Lists downloaded videos as rows, each showing a preview bitmap and a title drawn in the bundled
 * POORICH font. Tapping a row's play icon hands the video URI to a share chooser. The Context used
 * for the animation and the chooser is taken from a created row view, which works because
 * RecyclerView creates a holder before binding it. Each bind starts the bottom_up animation, and
 * detaching a row clears it.
 */
package in.peltatec.rajasthani.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.CustomeTextView;
import in.peltatec.rajasthani.classes.VideoDowload;

import java.util.Collections;
import java.util.List;

public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.View_Holder> {

    /**
     * set instance of list
     */
    List<VideoDowload> list = Collections.emptyList();
    /**
     * Assigned in each View_Holder constructor from its row view, so it is null until the first
     * row has been created.
     */
    Context activity;

    public DownloadedVideoAdapter(List<VideoDowload> videoDowloadList) {
        this.list = videoDowloadList;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloaded_video, parent, false);
        return new View_Holder(view);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {
        holder.ivVideoPrevie.setImageBitmap(list.get(position).getbImagePreview());
        holder.tvVideoName.setSimpleCustomText(list.get(position).getsVideoTitle(), "fonts/POORICH.TTF");
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(list.get(position).getsVideo());

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(share, "Share Sound File"));
            }
        });

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        holder.itemView.setAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(View_Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels the bind animation so that a row reused later does not carry it over.
        holder.itemView.clearAnimation();
    }

    public class View_Holder extends RecyclerView.ViewHolder {

        CustomeTextView tvVideoName;
        ImageView ivVideoPrevie, iv_play;

        public View_Holder(View itemView) {
            super(itemView);
            activity = itemView.getContext();
            ivVideoPrevie = itemView.findViewById(R.id.iv_image);
            iv_play = itemView.findViewById(R.id.iv_play);
            tvVideoName = itemView.findViewById(R.id.txt_title);

        }
    }
}
