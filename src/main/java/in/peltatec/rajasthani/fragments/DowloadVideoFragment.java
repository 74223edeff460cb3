/*
 * Lists the files in the "heloapp" folder of external storage as a two-column grid and opens a
 * tapped tile in FullscreenActivity. onCreateView builds the views, starts
 * LoadDownloadedVideosAsync and then attaches the adapter to list. The task builds a title, path
 * and thumbnail for each file on a worker thread. Back on the main thread it copies them into list
 * and refreshes the adapter. list is the one store read by the adapter, the click listener and the
 * task's final step.
 */
package in.peltatec.rajasthani.fragments;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.peltatec.rajasthani.Adapter.DownloadedVideoAdapter;
import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.activity.FullscreenActivity;
import in.peltatec.rajasthani.classes.ItemClickSupport;
import in.peltatec.rajasthani.classes.VideoDowload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DowloadVideoFragment extends Fragment {

    RecyclerView rl_downloaded_video_list;
    /**
     * Grid positions index into this list, both for the adapter and for the click handler.
     */
    List<VideoDowload> list;
    RelativeLayout progressbar;
    DownloadedVideoAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    ImageView iv_path;
    VideoView vv_video;
    VideoDowload VideoDowload;


    public DowloadVideoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dowload_video, container, false);
        init(view);

        // The task starts before the adapter exists. onPreExecute runs at once and shows the
        // progress bar, but onPostExecute is posted to the main thread, so it cannot run until
        // onCreateView has returned and adapter is set.
        new LoadDownloadedVideosAsync().execute();

        gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        // The adapter is built over this same list, so entries the task hands over appear after
        // notifyDataSetChanged.
        adapter = new DownloadedVideoAdapter(list);
        rl_downloaded_video_list.setHasFixedSize(true);
        rl_downloaded_video_list.setAdapter(adapter);
        rl_downloaded_video_list.setLayoutManager(gridLayoutManager);
        return view;
    }

    private void init(View view) {
        progressbar = view.findViewById(R.id.progressbar);
        list = new ArrayList<>();
        rl_downloaded_video_list = view.findViewById(R.id.rl_downloaded_video_list);

        ItemClickSupport.addTo(rl_downloaded_video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position comes from the grid and matches the index in list, so the tapped tile's
                // title and file path reach the player as the "title" and "video" extras.
                Intent intent = new Intent(getActivity(), FullscreenActivity.class);
                intent.putExtra("title", list.get(position).getsVideoTitle());
                intent.putExtra("video", list.get(position).getsVideo());
                startActivity(intent);
            }
        });
    }


    public class LoadDownloadedVideosAsync extends AsyncTask<String, Integer, String> {
        // Filled off the main thread, then moved into list on it.
        List<VideoDowload> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            // The folder sits directly under the external storage root. If it is missing or not a
            // directory, found stays empty and the grid shows nothing.
            File folder =
                    new File(Environment.getExternalStorageDirectory(),
                            "heloapp");
            if (folder.isDirectory()) {
                File[] listOfFiles = folder.listFiles();
                // listFiles() returns null when the folder cannot be read
                if (listOfFiles != null) {
                    // Every entry is listed, with no filter on file type and no skipping of
                    // subfolders.
                    for (int i = 0; i < listOfFiles.length; i++) {

                        VideoDowload = new VideoDowload();
                        VideoDowload.setsVideo(listOfFiles[i].getAbsolutePath());

                        // The last segment of the absolute path is the file name, so
                        // .../heloapp/clip.mp4 gives clip.mp4, which the next step turns into
                        // clip.
                        String filenameArray[] =
                                listOfFiles[i].getAbsolutePath().split("/");
                        String title =
                                filenameArray[filenameArray.length - 1];
                        // replace removes every ".mp4" in the name, not just a trailing one, and
                        // leaves other extensions as they are.
                        title = title.replace(".mp4", "");
                        VideoDowload.setsVideoTitle(title);
                        // The mini-size thumbnail is decoded from the file on the worker thread.
                        // For a file the framework cannot read as video it comes back null.
                        VideoDowload.setbImagePreview(ThumbnailUtils.createVideoThumbnail(listOfFiles[i].getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND));
                        found.add(VideoDowload);
                    }
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // doInBackground always returns null, so this logs "null".
            Log.e("Response", "" + result);
            progressbar.setVisibility(View.GONE);
            // Adding on the main thread and then calling notifyDataSetChanged keeps the adapter
            // and the click listener reading the same items that are drawn.
            list.addAll(found);
            adapter.notifyDataSetChanged();

        }
    }

}
