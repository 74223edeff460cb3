/*
 * Shows one video category as a two-column grid fetched from the server with Volley. onCreateView
 * reads the category name from the arguments, maps it to a request URL, and starts the first load
 * if App reports a network. GetAllCategoryVideos appends the parsed entries to arrayVideos under
 * the full-screen progress bar. LoadingAll, run by a swipe, clears arrayVideos and fetches again
 * under the swipe spinner. Both parse the same reply shape into the list CategoryAdapter draws,
 * and each change is followed by notifyDataSetChanged.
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

import in.peltatec.rajasthani.Adapter.CategoryAdapter;
import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.DataItemMaster;
import in.peltatec.rajasthani.classes.DataView;
import in.peltatec.rajasthani.classes.MagicTextView;
import in.peltatec.rajasthani.utils.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LatestVideoFragment extends Fragment {
    private RecyclerView recyclerview;
    private GridLayoutManager gridLayoutManager;
    private CategoryAdapter linearAdapter;
    SwipeRefreshLayout swipe_refreshl_popular_fragment;
    /**
     * The adapter holds this same list. A new one is made in each onCreateView before the adapter
     * is built.
     */
    public ArrayList<DataItemMaster> arrayVideos;
    public static List<DataView> arrayLove22;
    RelativeLayout rlProgreessBar, rl_error_layout;
    MagicTextView title;
    /**
     * categoryname picks the request. dynamicurlname is the URL both loaders fetch, and it is set
     * once in onCreateView.
     */
    String categoryname,dynamicurlname;

    public LatestVideoFragment() {
    }

    /**
     * categoryname must be non-null; onCreateView calls equals on it. It is kept in the arguments
     * too, so the fragment that the framework recreates loads the same category.
     */
    public LatestVideoFragment(String categoryname) {
        this.categoryname = categoryname;
        Bundle arguments = new Bundle();
        arguments.putString("categoryname", categoryname);
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);
        // getArguments must be non-null here, so the fragment needs the arguments that the
        // one-argument constructor sets.
        categoryname = getArguments().getString("categoryname");
        init(view);
        // Every view field the loaders touch is assigned before GetAllCategoryVideos runs at the
        // end of this method.
        rlProgreessBar = view.findViewById(R.id.progressbar);
        arrayVideos = new ArrayList<>();
        arrayLove22 = new ArrayList<>();
        swipe_refreshl_popular_fragment = view.findViewById(R.id.swipe_refreshl_popular_fragment);
        recyclerview = view.findViewById(R.id.recyclerview);
        gridLayoutManager = new GridLayoutManager(LatestVideoFragment.this.getActivity().getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        linearAdapter = new CategoryAdapter(arrayVideos, getActivity());
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(linearAdapter);
        recyclerview.setLayoutManager(gridLayoutManager);
        // An ad row fills a whole row of two columns. A content row takes one of the two cells.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans, the items ad, tile, tile, tile draw as the ad alone, then two
                // tiles side by side, then one tile in the left cell.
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
        // The name is matched exactly and with case. "Rajasthani" and "rajasthani" both give the
        // same request. A name not in this chain leaves dynamicurlname null.
        if (categoryname.equals("All New Video"))
        {
            dynamicurlname = "http://media.example//api.php?all_videos";
        }else if (categoryname.equals("Panjabi")){
            dynamicurlname = "http://media.example//api.php?cat_id=68";
        }else if (categoryname.equals("Gujarati")){
            dynamicurlname = "http://media.example//api.php?cat_id=7";
        }else if (categoryname.equals("Love")){
            dynamicurlname = "http://media.example//api.php?cat_id=48";
        }else if (categoryname.equals("Marathi")){
            dynamicurlname = "http://media.example//api.php?cat_id=79";
        }else if (categoryname.equals("English")){
            dynamicurlname = "http://media.example//api.php?cat_id=23";
        }else if (categoryname.equals("Tamil")){
            dynamicurlname = "http://media.example//api.php?cat_id=37";
        }else if (categoryname.equals("Kannada")){
            dynamicurlname = "http://media.example//api.php?cat_id=78";
        }else if (categoryname.equals("Attitude")){
            dynamicurlname = "http://media.example//api.php?cat_id=64";
        }else if (categoryname.equals("Romantic")){
            dynamicurlname = "http://media.example//api.php?cat_id=66";
        }else if (categoryname.equals("Sad")){
            dynamicurlname = "http://media.example//api.php?cat_id=70";
        }else if (categoryname.equals("Dialog")){
            dynamicurlname = "http://media.example//api.php?cat_id=72";
        }else if (categoryname.equals("Malayalam")){
            dynamicurlname = "http://media.example//api.php?cat_id=39";
        }else if (categoryname.equals("Telugu")){
            dynamicurlname = "http://media.example//api.php?cat_id=50";
        }else if (categoryname.equals("Rakshabandhan")){
            dynamicurlname = "http://media.example//api.php?cat_id=58";
        }else if (categoryname.equals("Rajasthani")){
            dynamicurlname = "http://media.example//api.php?cat_id=21";
        }else if (categoryname.equals("Navratri")){
            dynamicurlname = "http://media.example//api.php?cat_id=61";
        }else if (categoryname.equals("Mahadev")){
            dynamicurlname = "http://media.example//api.php?cat_id=54";
        }else if (categoryname.equals("Haryanvi")){
            dynamicurlname = "http://media.example//api.php?cat_id=41";
        }else if (categoryname.equals("rajasthani")){
            dynamicurlname = "http://media.example//api.php?cat_id=21";
        }else if (categoryname.equals("Birthday")){
            dynamicurlname = "http://media.example//api.php?cat_id=16";
        }else if (categoryname.equals("Bhojpuri")){
            dynamicurlname = "http://media.example//api.php?cat_id=8";
        }else if (categoryname.equals("Bengali")){
            dynamicurlname = "http://media.example//api.php?cat_id=9";
        }else if (categoryname.equals("15 August")){
            dynamicurlname = "http://media.example//api.php?cat_id=56";
        }

        initAction();
        // App.bNetworkStatus is read once here. Without a network only a toast appears, and the
        // grid stays empty until a swipe runs LoadingAll, which does not check the flag.
        if (App.bNetworkStatus) {
            GetAllCategoryVideos();
        } else {
            Toast.makeText(getActivity(), "No Internet Available", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Each pull-to-refresh gesture runs LoadingAll.
     */
    public void initAction() {
        swipe_refreshl_popular_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                LoadingAll();
            }
        });
    }


    private void init(View view) {
        title = view.findViewById(R.id.title);
        // The heading text and font asset are fixed, whatever the category.
        title.setSimpleCustomText("Video Status", "fonts/HARLOWSI.TTF");
        rl_error_layout = view.findViewById(R.id.rl_error_layout);
    }

    /**
     * First load. It appends to arrayVideos without clearing it and uses the full-screen progress
     * bar instead of the swipe spinner.
     */
    public void GetAllCategoryVideos() {

        rlProgreessBar.setVisibility(View.VISIBLE);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                dynamicurlname, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be an object whose "ALL_IN_ONE_VIDEO" array holds entries
                    // with "video_title", "video_thumbnail_s" and "video_url". An entry missing
                    // any of these throws in getString before it is added.
                    JSONObject obj = new JSONObject(response);
                    JSONArray json = obj.getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < json.length(); i++) {
                        try {

                            JSONObject c = json.getJSONObject(i);
                            DataItemMaster videoItem = new DataItemMaster();
                            videoItem.name = c.getString("video_title");
                            videoItem.imgurl = c.getString("video_thumbnail_s");
                            videoItem.videourl = c.getString("video_url");
                            arrayVideos.add(videoItem);

                        } catch (JSONException e) {
                            // A malformed entry is skipped and hides the error layout.
                            // Entries parsed before it stay in the list.
                            rl_error_layout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that has no "ALL_IN_ONE_VIDEO" array, adds
                    // nothing.
                    rl_error_layout.setVisibility(View.VISIBLE);

                }
                // This runs for every reply that reaches the listener, even an empty or unparsable
                // one, and the progress bar is hidden only after it.
                linearAdapter.notifyDataSetChanged();
                rlProgreessBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                rlProgreessBar.setVisibility(View.GONE);
                // A Volley error, such as a network or HTTP failure, shows the error layout, as
                // does a reply that does not parse.
                rl_error_layout.setVisibility(View.VISIBLE);
            }
        });
        // A zero initial timeout and zero retries, so a failed attempt is not repeated and goes
        // straight to the error listener.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley runs the request off the main thread and calls the listeners back on it, so they
        // can touch views and arrayVideos directly.
        App.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Clearing and notifying first empties the grid while the spinner shows, so the reply replaces
     * the old items instead of adding to them.
     */
    public void LoadingAll() {
        arrayVideos.clear();
        linearAdapter.notifyDataSetChanged();
        swipe_refreshl_popular_fragment.setRefreshing(true);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                dynamicurlname, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any reply first hides the error layout left by an earlier failure. It comes back
                // only if this reply fails to parse.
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
                            arrayVideos.add(videoItem);
                        } catch (JSONException e) {
                            // Unlike the first load, a malformed entry here only prints its stack
                            // trace, and the loop moves on to the next one.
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
                // After a failed request the list stays empty from the clear above and the error
                // layout keeps whatever state it had. Only the spinner is stopped.
                VolleyLog.d("error", "Error: " + error.getMessage());
                swipe_refreshl_popular_fragment.setRefreshing(false);
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(jsonObjReq);
    }
}
