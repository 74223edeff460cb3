/*
 * Caches the views of one horizontal_row item so that HorizontalAdapter can set the image and
 * title without looking them up on every bind. iv_image and tvVideoTitle are public and read
 * directly by that adapter.
 */
package in.peltatec.rajasthani.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.CustomeTextView;

public class LinearHolder extends RecyclerView.ViewHolder{

    public ImageView iv_image;
    public ImageView iv_play;
    public CustomeTextView tvVideoTitle;
    RelativeLayout rl_main;

    public LinearHolder(View itemView) {
        super(itemView);
        iv_play= itemView.findViewById(R.id.iv_play);
        iv_image= itemView.findViewById(R.id.iv_image);
        tvVideoTitle= itemView.findViewById(R.id.txt_title);
        rl_main= itemView.findViewById(R.id.rl_main);
    }
}
