/*
 * Wraps the progress_loading row that HorizontalAdapter shows for a null entry. It keeps no views,
 * since nothing is bound to it.
 */
package in.peltatec.rajasthani.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingHolder extends RecyclerView.ViewHolder{

    public LoadingHolder(View itemView) {
        super(itemView);
    }
}
