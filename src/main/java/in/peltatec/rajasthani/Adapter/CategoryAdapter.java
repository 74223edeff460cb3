/*
 * Fills a RecyclerView with video rows from a list of DataItemMaster entries and puts a native ad
 * slot before each group of four. getItemViewType picks the slot kind from the position, and
 * onCreateViewHolder inflates the matching layout. For a content position, onBindViewHolder works
 * out the list index, shows the title and image, and opens WatchVideos_F on tap. Each ad slot
 * after the first asks its own holder's NativeAdsManager for ads and becomes visible only once an
 * ad has loaded and been rendered.
 */
package in.peltatec.rajasthani.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeAdsManager;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.CustomeTextView;
import in.peltatec.rajasthani.classes.DataItemMaster;
import in.peltatec.rajasthani.fragments.WatchVideos_F;
import in.peltatec.rajasthani.utils.App;

import java.util.ArrayList;

/**
 * Adapter mixing native ad rows with content rows from one list. Every fifth row is an ad slot
 * placed before each four list entries, so the row count is the list size plus those slots.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    public static final int AD_TYPE = 1;
    public static final int CONTENT_TYPE = 2;
    public static String VideostatusTitle;
    /**
     * set instance of list
     */
    private ArrayList<DataItemMaster> PopularVideCollection;
    private Activity activity;
    DownloadManager downloadManager;
    private Boolean favorites = false;
    boolean truefalsevalue = false;

    /**
     * The list is kept by reference. Anyone who changes it must notify the adapter, because
     * getItemCount and the bind code read it live.
     */
    public CategoryAdapter(ArrayList<DataItemMaster> PopularVideCollection, Activity activity) {
        this.PopularVideCollection = PopularVideCollection;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

            // Any view type other than AD_TYPE gets a content row, and getItemViewType only
            // returns these two values.
            if (viewType == AD_TYPE) {
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_native_ad, parent, false);
                holder = new NativeAdViewHolder(adView);
            } else {

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.linear_row, parent, false);
                 holder = new CategoryHolder(view);

            }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // every fifth row (starting at the first) is an ad slot
        if (position % 5 == 0) {
            // With 12 items, positions 0, 5 and 10 are ad slots and positions 1-4, 6-9 and 11-14
            // show the 12 entries.
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        if (getItemViewType(position) == CONTENT_TYPE) {
            // The list index skips the ad slots at and before this position.
            final int index = position - position / 5 - 1;
            // Example: position 7 gives 7 - 7/5 - 1 = 5, the sixth entry, because positions 0 and
            // 5 before it are ad slots.
            if (holder instanceof CategoryHolder) {
                final CategoryHolder regularHolder = (CategoryHolder) holder;

                // If Picasso throws IllegalArgumentException for the URL, a recycled row drops
                // its old image.
                regularHolder.txt_title.setText(PopularVideCollection.get(index).name);
                try {
                    // Picasso loads the image asynchronously, so it appears in the recycled
                    // ImageView some time after this bind returns.
                    Picasso.with(activity).load(PopularVideCollection.get(index).imgurl).into(regularHolder.iv_image);
                }
                catch (IllegalArgumentException e){
                    Picasso.with(activity).cancelRequest(regularHolder.iv_image);
                    regularHolder.iv_image.setImageDrawable(null);
                }

                // A new listener is set on every bind so that the captured index matches the entry
                // this recycled row now shows.
                regularHolder.card_view_item_article_shadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, WatchVideos_F.class);
                        // The receiver gets the whole list together with the tapped entry's index.
                        intent.putExtra("arraylist", PopularVideCollection);
                        // Passes the list index, not the adapter position.
                        intent.putExtra("position", index);
                        intent.putExtra("frag", "user");
                        activity.startActivity(intent);

                    }
                });
            }
        } else {
            // The first ad slot, above the first four entries, is hidden and never requests ads.
            if (position == 0) {
                final NativeAdViewHolder NativeAdViewHolder = (NativeAdViewHolder) holder;
                NativeAdViewHolder.ll_ads_main.setVisibility(View.GONE);
            } else {
                final NativeAdViewHolder NativeAdViewHolder = (NativeAdViewHolder) holder;
                // Emptying the container and hiding the slot first stops a recycled holder from
                // showing an ad rendered for an earlier position while the new request is in
                // flight.
                NativeAdViewHolder.rl_layout.removeAllViews();

                NativeAdViewHolder.ll_ads_main.setVisibility(View.GONE);
                // The listener is set before loadAds so the callback is in place when the load
                // completes.
                NativeAdViewHolder.manager.setListener(new NativeAdsManager.Listener() {
                    @Override
                    public void onAdsLoaded() {

                        // Renders the next loaded ad as a HEIGHT_300 view, adds it to the emptied
                        // container, and only then makes the slot visible.
                        NativeAdViewHolder.nativeAd = NativeAdViewHolder.manager.nextNativeAd();

                        NativeAdViewHolder.mNativeView =  NativeAdView.render(activity, NativeAdViewHolder.nativeAd,
                                NativeAdView.Type.HEIGHT_300, NativeAdViewHolder.attributes);
                        NativeAdViewHolder.rl_layout.addView(NativeAdViewHolder.mNativeView);

                        NativeAdViewHolder.ll_ads_main.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdError(AdError adError) {

                    }
                });

                // Every bind of this slot starts a fresh load, and the result arrives later
                // through the listener above.
                NativeAdViewHolder.manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);

            }
        }


    }

    @Override
    public int getItemCount() {
        // There is one ad slot for each started group of four entries, and (size + 3) / 4 rounds
        // up. For example, 12 entries give 12 + 3 = 15 rows, 5 entries give 5 + 2 = 7, and an
        // empty list gives 0.
        return PopularVideCollection.size() + (PopularVideCollection.size() + 3) / 4;
    }


    /**
     * Holds the views of one linear_row content row. Only the card, image, title and root layout
     * are looked up here, so the other view fields stay null.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        LinearLayout Share_layout, whatsapp_layout, download_layout;

        private CardView card_view_item_article_shadow;

        private TextView text_view_item_video_title;

        private TextView text_view_item_video_views;

        private TextView text_view_item_video_time;

        private TextView text_view_item_video_likes;

        private TextView text_view_item_video_comments;

        CustomeTextView txt_title;

        private ImageView iv_image;

        private RoundedImageView rounded_image_view_item_video;

        private RelativeLayout relative_layout_item_video_shadow;

        public CategoryHolder(View itemView) {
            super(itemView);
            card_view_item_article_shadow = itemView.findViewById(R.id.cardview);
            iv_image = itemView.findViewById(R.id.iv_image);

            txt_title = itemView.findViewById(R.id.txt_title);

            relative_layout_item_video_shadow = itemView.findViewById(R.id.rl_main);
        }


    }


    /**
     * Each ad slot holder owns its own NativeAdsManager, so every slot loads ads independently of
     * the others.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout  rl_layout, ll_ads_main;

        NativeAdsManager manager;
        NativeAd nativeAd;
        NativeAdViewAttributes attributes;
        View mNativeView;


        public NativeAdViewHolder(View itemView) {

            super(itemView);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            // The manager is built from the context App.getContext returns, with the native_ads
            // string as placement id and a request count of 2.
            Context context = App.getContext();
            manager = new NativeAdsManager(context, context.getResources().getString(R.string.native_ads), 2);
            ll_ads_main = itemView.findViewById(R.id.ll_ads_main);
        }
    }


}
