/*
 * Shows one fixed category of videos as a two-column grid fetched with Volley. Each time its view
 * is created it also loads an interstitial ad from the com.facebook.ads library and shows it as
 * soon as it arrives. onCreateView builds the views, starts the ad, and runs the first load when
 * App reports a network. A swipe runs LoadingAll to clear and fetch again. Both loaders parse the
 * same reply into arrayPopular, the list the CategoryAdapter draws, and call notifyDataSetChanged
 * after each change.
 */
package in.peltatec.rajasthani.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import in.peltatec.rajasthani.Adapter.CategoryAdapter;
import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.DataItemMaster;
import in.peltatec.rajasthani.classes.MagicTextView;
import in.peltatec.rajasthani.utils.App;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class PopularFragment extends Fragment {
    private RecyclerView recyclerview;
    private GridLayoutManager gridLayoutManager;
    CategoryAdapter linearAdapter;
    SwipeRefreshLayout swipe_refreshl_popular_fragment;
    public ArrayList<DataItemMaster> arrayPopular;
    public ArrayList<DataItemMaster> arrayVideos;

    RelativeLayout rlProgreessBar, rl_error_layout;
    MagicTextView title;
    String categoryname;
    /**
     * Every load, first or refresh, requests this one fixed address.
     */
    String dynamicurlname = "http://media.example//api.php?cat_id=48";
    InterstitialAd interstitialAd;
    /**
     * True between onResume and onPause, as set by the lifecycle callbacks below.
     */
    boolean isActivityIsVisible = true;

    public void loadInterstitialAd() {
        // The placement id comes from the interstitial_full_screen string resource. Each call puts
        // a new ad object in the field, replacing the earlier one.
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {


            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it has loaded. The other callbacks do nothing, so a load
                // error passes silently.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // CacheFlag.VIDEO asks the SDK to cache the ad's video content as part of loading it.
        interstitialAd.loadAd(
                EnumSet.of(CacheFlag.VIDEO));

    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityIsVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityIsVisible = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad that loadInterstitialAd made in onCreateView, so each new view makes its
        // own ad and later releases it.
        interstitialAd.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        init(view);
        // The ad load starts before the list is set up and runs alongside the first data request.
        loadInterstitialAd();
        rlProgreessBar = view.findViewById(R.id.progressbar);
        rl_error_layout = view.findViewById(R.id.rl_error_layout);
        // A new list for each view. The adapter built below holds this same list.
        arrayPopular = new ArrayList<>();
        swipe_refreshl_popular_fragment = view.findViewById(R.id.swipe_refreshl_popular_fragment);
        recyclerview = view.findViewById(R.id.recyclerview);
        gridLayoutManager = new GridLayoutManager(PopularFragment.this.getActivity().getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        linearAdapter = new CategoryAdapter(arrayPopular, getActivity());
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(linearAdapter);
        recyclerview.setLayoutManager(gridLayoutManager);
        // An ad row fills a whole row of the two columns. A content row takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, an ad item takes 2 spans and a content item takes 1. So
                // ad, tile, tile fills one full row and then one row of two tiles.
                switch (linearAdapter.getItemViewType(position)) {
                    case CategoryAdapter.AD_TYPE:
                        return gridLayoutManager.getSpanCount();
                    case CategoryAdapter.CONTENT_TYPE:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        initAction();

        // Without a network only a toast appears. A later swipe still runs LoadingAll, which does
        // not check App.bNetworkStatus.
        if (App.bNetworkStatus) {
            GetAllPopular();
        } else {
            Toast.makeText(getActivity(), "No Internet Available", Toast.LENGTH_LONG).show();
        }

        return view;
    }


    public void initAction() {
        swipe_refreshl_popular_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                LoadingAll();
            }
        });
    }


    private void init(View view) {
        title = view.findViewById(R.id.title);
        title.setSimpleCustomText("Video Status", "fonts/HARLOWSI.TTF");
    }

    /**
     * First load. It appends to arrayPopular without clearing it, and the full-screen progress bar
     * stays up until the reply is handled.
     */
    public void GetAllPopular() {

        rlProgreessBar.setVisibility(View.VISIBLE);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                dynamicurlname, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be an object with an "ALL_IN_ONE_VIDEO" array. Each entry
                    // needs "video_title", "video_thumbnail_s" and "video_url", or getString
                    // throws and that entry is not added.
                    JSONObject obj = new JSONObject(response);
                    JSONArray json = obj.getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < json.length(); i++) {
                        try {

                            JSONObject c = json.getJSONObject(i);
                            DataItemMaster videoItem = new DataItemMaster();
                            videoItem.name = c.getString("video_title");
                            videoItem.imgurl = c.getString("video_thumbnail_s");
                            videoItem.videourl = c.getString("video_url");
                            arrayPopular.add(videoItem);

                        } catch (JSONException e) {
                            // A malformed entry is skipped and hides the error layout. Entries
                            // parsed before it stay in the list.
                            rl_error_layout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks the array, adds nothing and shows
                    // the error layout.
                    rl_error_layout.setVisibility(View.VISIBLE);

                }
                linearAdapter.notifyDataSetChanged();
                rlProgreessBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                rlProgreessBar.setVisibility(View.GONE);
                // The error layout is also shown for a reply that does not parse.
                rl_error_layout.setVisibility(View.VISIBLE);
            }
        });
        // A zero initial timeout and zero retries, so a failed attempt goes straight to the error
        // listener.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Swipe refresh. It empties the list and the grid first, so the reply replaces the old items
     * instead of adding to them.
     */
    public void LoadingAll() {
        arrayPopular.clear();
        linearAdapter.notifyDataSetChanged();
        swipe_refreshl_popular_fragment.setRefreshing(true);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                dynamicurlname, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hides any error layout from an earlier failure. It comes back only if this reply
                // fails to parse.
                rl_error_layout.setVisibility(View.GONE);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray json = obj.getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < json.length(); i++) {
                        try {
                            JSONObject c = json.getJSONObject(i);
                            DataItemMaster videoItem = new DataItemMaster();
                            videoItem.name = c.getString("video_title");
                            videoItem.imgurl = c.getString("video_thumbnail_s");
                            videoItem.videourl = c.getString("video_url");
                            arrayPopular.add(videoItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    rl_error_layout.setVisibility(View.VISIBLE);
                }
                linearAdapter.notifyDataSetChanged();
                swipe_refreshl_popular_fragment.setRefreshing(false);

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed refresh only logs and stops the spinner. The grid stays empty and the
                // error layout keeps its state.
                VolleyLog.d("error", "Error: " + error.getMessage());
                swipe_refreshl_popular_fragment.setRefreshing(false);
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(jsonObjReq);
    }
}
