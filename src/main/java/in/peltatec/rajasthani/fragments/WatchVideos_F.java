/*
 * Plays a vertical, page-snapping list of videos from the launching intent, one at a time, and
 * lets the user save or share the video on screen. A scroll listener works out which page is
 * showing. On each change it releases the old player, and Set_Player builds a new one for that
 * page, swaps the page banner and, every fifth page, requests an interstitial. The five share
 * buttons go through Checkstoragepermision, then Save_Video, which downloads into a fixed folder
 * behind a progress dialog unless the file is already there. Scan_file then has the media scanner
 * index the file and sends its Uri out according to a status string. The fields player and
 * privious_player hold the live player across these steps, and the lifecycle methods pause or
 * release it.
 */
package in.peltatec.rajasthani.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import in.peltatec.rajasthani.R;
import in.peltatec.rajasthani.classes.DataItemMaster;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Implementing Player.EventListener lets this activity be attached to each player Set_Player
 * builds. Of its callbacks, only onPlayerStateChanged does any work.
 */
public class WatchVideos_F extends AppCompatActivity implements Player.EventListener, View.OnClickListener {

    /**
     * Holds the download dialog built by Show_loader. It is replaced on each download and closed
     * through cancel_loader.
     */
    public Dialog customdialog;
    RecyclerView recyclerView;
    Context context;
    ArrayList<DataItemMaster> data_list;
    Watch_Videos_Adapter adapter;
    /**
     * Starts at -1 so that page 0 counts as a change on the first scroll callback and playback
     * starts.
     */
    int currentPage = -1;
    String status;
    ProgressBar p_bar,send_progress;
    EditText message_edit;
    /**
     * Holds the player made by the last Set_Player. Privious_Player releases it before the next
     * one is built, and onPause, onStop and onDestroy act on it.
     */
    SimpleExoPlayer privious_player;
    ImageButton send_btn;
    RelativeLayout write_layout;
    LinearLayout linearLayout;
    /**
     * Holds the same instance as privious_player once Set_Player has run. showInterstitialAd
     * pauses this one when its ad loads.
     */
    private SimpleExoPlayer player;
    LinearLayoutManager layoutManager;
    String fragname;
    /**
     * swipe_count counts pages set up since the last interstitial. ad_after is only compared
     * against zero in Set_Player.
     */
    int swipe_count =0,ad_after=0;
    /**
     * These views are looked up from the dialog in Show_loader. They stay null until the first
     * download starts.
     */
    public ProgressBar progressbar;
    public TextView tvCountDownDisplay,tvDownloading;

    InterstitialAd interstitialAd;
    /**
     * The banner currently in the activity's bannerAdContainer, kept so the next page can remove
     * and destroy it.
     */
    AdView adView;



    /**
     * Returns true at once below API 23, where no runtime request is needed, or when write
     * permission is already granted. Otherwise it asks for the permission and returns false, so
     * the caller's save does not run on this tap.
     */
    public static boolean Checkstoragepermision(Activity activity) {
        final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                activity.requestPermissions(
                        PERMISSIONS_STORAGE,
                        REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE
                );
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_watchvideo);
        context= this;
        p_bar = findViewById(R.id.p_bar);


        Intent intent = getIntent();
        // Both the list and the start position come from the intent extras, and the position
        // defaults to 0 when absent.
        data_list = (ArrayList<DataItemMaster>) intent.getSerializableExtra("arraylist");
        int position = intent.getIntExtra("position",0);
        fragname = intent.getStringExtra("frag");
        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // PagerSnapHelper makes each fling settle on one whole item. The page arithmetic in
        // onScrolled depends on every item being as tall as the RecyclerView.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Each of the five buttons first pauses playback by calling this activity's own onPause.
        // It then saves with a status string that Scan_file compares case-insensitively.
        adapter = new Watch_Videos_Adapter(context, data_list, new Watch_Videos_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int Data_pos, DataItemMaster item, View view) {
                switch (view.getId()) {
                    case R.id.button_download_video_activity:
                        WatchVideos_F.this.onPause();

                        if (WatchVideos_F.Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(item.videourl,item.name,"save");
                        }

                        break;
                    case R.id.button_fb_video_activity:
                        WatchVideos_F.this.onPause();

                        if (WatchVideos_F.Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(item.videourl,item.name,"ShareFB");
                        }

                        break;
                    case R.id.button_insta_video_activity:
                        WatchVideos_F.this.onPause();

                        if (WatchVideos_F.Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(item.videourl,item.name,"ShareInsta");
                        }

                        break;
                    case R.id.button_share_video_activity:
                        WatchVideos_F.this.onPause();

                        if (WatchVideos_F.Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(item.videourl,item.name,"shareToAll");
                        }

                        break;
                    case R.id.button_whatsapp_video_activity:
                        WatchVideos_F.this.onPause();

                        if (WatchVideos_F.Checkstoragepermision(WatchVideos_F.this)) {
                            Save_Video(item.videourl,item.name,"ShareWhatsapp");
                        }

                        break;
                }
            }
        });
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset divided by height gives the page index, rounded down by integer division.
                // For example, at a height of 2000, an offset of 4100 gives page 2, while 3999
                // still gives page 1.
                int page = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // Only a change of page swaps players, so the many small scroll callbacks within
                // one page do nothing.
                if (page != currentPage) {
                    currentPage = page;
                    Privious_Player();
                    Set_Player(currentPage);
                }
            }
        });
        // No player is started here; playback begins only when the scroll listener sees a new
        // page.
        recyclerView.scrollToPosition(position);


        // The back control simply runs the normal back handling, which finishes the activity.
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * The file lives at <external storage>/heloapp/<name>.mp4. Delete_video_file and
     * Scan_file build the same path, so all three must change together. If the file is already
     * there, the download is skipped and it goes straight to scanning and sharing.
     */
    public void Save_Video(String url, String video_name, String status) {
        File file = new File(Environment.getExternalStorageDirectory()
                + "/heloapp/" + video_name + ".mp4");
        boolean exists = file.exists();

        if (exists) {
            Toast.makeText(WatchVideos_F.this, "AllReady Save Into Gallery",
                    Toast.LENGTH_SHORT).show();
            Scan_file(url,video_name,status);

        }
        else {

            // Both flags are false, so neither an outside touch nor back closes the dialog; only
            // cancel_loader does.
            Show_loader(WatchVideos_F.this,false,false);

            PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                    .setReadTimeout(30_000)
                    .setConnectTimeout(30_000)
                    .build();
            // The downloader is initialized again on every download, with 30,000 ms read and
            // connect timeouts.
            PRDownloader.initialize(getApplicationContext(), config);

            // Writes into the same folder and file name that the exists check above tests.
            PRDownloader.download(url, Environment.getExternalStorageDirectory() + "/heloapp/", video_name + ".mp4")

                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {

                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            tvDownloading.setText("Downloading...");
                            // Multiplying before dividing keeps integer precision. For example,
                            // 3,500,000 of 7,000,000 bytes gives 50.
                            // An unknown size (zero or less) shows 0.
                            long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                            Show_loading_progress((int)progressPercent);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The dialog closes before the scan starts, so the share screen is not
                            // covered by it.
                            cancel_loader();
                            Toast.makeText(WatchVideos_F.this, "Video Download Successfully",
                                    Toast.LENGTH_SHORT).show();
                            Scan_file(url,video_name,status);
                        }
                        @Override
                        public void onError(com.downloader.Error error) {

                            // Removing the partial file matters because Save_Video treats any
                            // existing file as already saved and would skip the download next
                            // time.
                            Delete_video_file(video_name);

                            Toast.makeText(WatchVideos_F.this, "Error",
                                    Toast.LENGTH_SHORT).show();
                            cancel_loader();
                        }
                    });
        }

    }

    public void Delete_video_file(String name){
        File videoFile = new File(
                Environment.getExternalStorageDirectory() + "/heloapp/" + name + ".mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
    }

    /**
     * Runs the action chosen by status with the Uri from the media scanner, not a raw file path,
     * on the main thread, since the scanner calls back on one of its own. "save" only shows a
     * message, and any unknown status does nothing. The interstitial request below starts straight
     * away and does not wait for the scan.
     */
    public void Scan_file(String url, String video_name, String status){

        MediaScannerConnection.scanFile(WatchVideos_F.this, new String[]{
                        Environment.getExternalStorageDirectory() + "/heloapp/" + video_name + ".mp4"},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        // The scanner calls back on a thread of its own: the toasts and share
                        // intents below go out from the main thread.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onScanCompleted(path, uri);
                                }
                            });
                            return;
                        }
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);

                        // Every share branch below attaches APP_SHARE_LINK as text and the scanned
                        // Uri as the stream.
                        if (status.equalsIgnoreCase("shareToAll")) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);

                            intent.setType("video/*");
                            startActivity(Intent.createChooser(intent, "Share helo Video File"));

                        } else if (status.equalsIgnoreCase("ShareWhatsapp")) {

                            // This intent is pinned to one package. If that app is absent,
                            // startActivity throws ActivityNotFoundException and a toast shows
                            // instead.
                            Intent waIntent = new Intent();
                            waIntent.setAction(Intent.ACTION_SEND);
                            waIntent.setPackage("com.whatsapp");
                            waIntent.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            waIntent.setType("video/*");
                            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(waIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(WatchVideos_F.this,
                                        "WhatsApp have not been installed.",
                                        Toast.LENGTH_LONG).show();
                            }

                        } else if (status.equalsIgnoreCase("ShareInsta")) {
                            // Despite its name, waIntent here is a plain send intent pinned to the
                            // named package, used as the chooser's main target.
                            Intent waIntent = new Intent(Intent.ACTION_SEND);
                            waIntent.setType("video/*");
                            waIntent.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            waIntent.setPackage("com.instagram.android");

                            // The second target is a story action carrying the Uri as data.
                            // grantUriPermission below gives that package read access to the Uri
                            // directly, in addition to the flag on the intent.
                            Intent insta_Intent = new Intent("com.instagram.share.ADD_TO_STORY");
                            insta_Intent.setDataAndType(uri, "mp4");
                            insta_Intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            insta_Intent.setPackage("com.instagram.android");
                            grantUriPermission(
                                    "com.instagram.android", uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);


                            Intent chooser = Intent.createChooser(waIntent, "Share Video");
                            // EXTRA_INITIAL_INTENTS puts the story intent into the chooser
                            // alongside the activities that match waIntent.
                            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{insta_Intent});

                            // Any Exception is caught here, not only ActivityNotFoundException,
                            // and each one shows the same not-installed message.
                            try {
                                startActivity(chooser);

                            } catch (Exception exception) {
                                Toast.makeText(WatchVideos_F.this,
                                        "Instagram App is not installed",
                                        Toast.LENGTH_LONG).show();
                            }

                        } else if (status.equalsIgnoreCase("ShareFB")) {

                            List<ResolveInfo> matches;
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.putExtra(Intent.EXTRA_TEXT, APP_SHARE_LINK);
                            intent.setType("video/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // queryIntentActivities lists every installed activity that can take
                            // this send intent.
                            matches = getPackageManager().queryIntentActivities(intent, 0);
                            // Target the Facebook app directly if it can handle the share
                            for (ResolveInfo info : matches) {

                                // The first handler whose lower-cased package starts with this
                                // prefix pins the intent. If none matches, the intent stays
                                // unpinned and the system picks a handler.
                                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                                    intent.setPackage(info.activityInfo.packageName);
                                    break;
                                }
                            }
                            try {
                                startActivity(intent);
                            } catch (android.content.ActivityNotFoundException ex) {
                                Toast.makeText(WatchVideos_F.this,
                                        "Facebook have not been installed.",
                                        Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (status.equalsIgnoreCase("save")) {
                                Toast.makeText(WatchVideos_F.this,
                                        "Video Allready Downloaded",
                                        Toast.LENGTH_LONG).show();
                            }
                        }


                    }
                });

        showInterstitialAd();


    }

    /**
     * Takes a percentage from 0 to 100. The null check is needed because the widgets exist only
     * after Show_loader has run.
     */
    public void Show_loading_progress(int progressPercent) {
        if (progressbar != null) {
            progressbar.setProgress(progressPercent);
            tvCountDownDisplay.setText(progressPercent + "%");
        }
    }

    /**
     * Dialog.cancel also dismisses the dialog, which fires the dismiss listener set in Show_loader
     * and destroys the dialog's banner.
     */
    public void cancel_loader() {
        if (customdialog != null) {
            customdialog.cancel();
        }
    }

    /**
     * A false flag turns off that way of closing the dialog, while true leaves the dialog's
     * default. The width is fixed at 900 pixels whatever the screen size.
     */
    public void Show_loader(final Context context, boolean status_outside_touch,
                                   boolean status_back) {
        customdialog = new Dialog(context);
        customdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customdialog.setContentView(R.layout.download_dialog);
        customdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customdialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);

        progressbar = customdialog.findViewById(R.id.progressCountDown);
        tvCountDownDisplay = customdialog.findViewById(R.id.tvCountDownDisplay);
        tvDownloading = customdialog.findViewById(R.id.tvDownloading);

        if (!status_outside_touch) {
            customdialog.setCanceledOnTouchOutside(false);
        }
        if (!status_back) {
            customdialog.setCancelable(false);
        }

        RelativeLayout bannerAdContainer = customdialog
                .findViewById(R.id.bannerAdContainer);
        // This banner is a local one owned by the dialog, separate from the adView field used for
        // pages.
        AdView adView = new AdView(context,
                getResources().getString(R.string.banner_home_footer),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to the dialog's banner container
        bannerAdContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // Destroying the banner on dismiss ties its lifetime to the dialog, whether the dialog
        // closes on success or on error.
        customdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adView.destroy();
            }
        });

        customdialog.show();
    }


    /**
     * Data_pos must already be laid out in the RecyclerView, because its item view is looked up by
     * position to find the PlayerView and title. Each call builds a fresh player for that page.
     */
    public void Set_Player(int Data_pos) {

        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        // The previous page's banner makes way for this page's one.
        if (adView != null) {
            bannerAdContainer.removeView(adView);
            adView.destroy();
        }
        adView = new AdView(context,
                getResources().getString(R.string.banner_home_footer),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        bannerAdContainer.addView(adView);
        // Request an ad
        adView.loadAd();



        // Data_pos comes from the scroll page index, so it must lie within data_list.
        DataItemMaster  item = data_list.get(Data_pos);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // A new player is made for every page. The previous one has already been released by
        // Privious_Player in the scroll listener.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory
                (context, Util.getUserAgent(context, "helo"));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(item.videourl));
        player.prepare(mediaSource);
        // REPEAT_MODE_ALL loops this single-item source, so the video restarts when it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // Registering this activity is what drives p_bar through onPlayerStateChanged.
        player.addListener(this);

        View view = layoutManager.findViewByPosition(Data_pos);
        PlayerView playerView = view.findViewById(R.id.playerview);

        // Fit mode in both the view and the player keeps the whole frame visible, with bars rather
        // than cropping.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        TextView category_name = view.findViewById(R.id.category_name);
        category_name.setText("");
        category_name.setText(item.name.trim());

        // The PlayerView of the newly shown page renders this player's output.
        playerView.setPlayer(player);

        player.setPlayWhenReady(true);
        // Storing the player here lets the next page change and the pause, stop and destroy
        // callbacks reach it.
        privious_player = player;

        // Starting from 0, the fifth call makes the count 5, which passes the check against 4,
        // requests an interstitial and resets the count. The 10th and 15th pages follow the same
        // way.
        swipe_count++;
        if(ad_after>=0){
            if(swipe_count>4){
                showInterstitialAd();
                swipe_count=0;
            }
        }
    }


    /**
     * Builds a new interstitial on every call and loads it with video caching. The ad shows as
     * soon as it loads; if loading fails, onError does nothing and no ad appears.
     */
    private void showInterstitialAd() {


        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

                interstitialAd.show();
                // Pauses player, the one from the latest Set_Player, so the video does not keep
                // playing behind the ad.
                player.setPlayWhenReady(false);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

    }



    /**
     * Detaches this activity as listener before releasing, so the old player sends no more state
     * changes to p_bar. The field still points at the released player until Set_Player replaces
     * it.
     */
    public void Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }

    }


    /**
     * Only the buffering and ready states change the bar; idle and ended leave it as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {

            p_bar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            p_bar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Like the other empty overrides here, this callback is required by Player.EventListener and
     * ignores its event.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Pauses without releasing, so the player stays prepared and keeps its position. The share
     * buttons also call this method directly.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Does the same pause as onPause, in case the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }

    }

    /**
     * Releases the page player and the page banner. The dialog's banner is destroyed by its own
     * dismiss listener instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
        if (adView != null) {
            adView.destroy();
        }

    }

    /**
     * This text goes out as EXTRA_TEXT with every share intent built in Scan_file.
     */
    public static String APP_SHARE_LINK = "Hi there, I'm using Chingari - Short Music Video App. \n click to get it now :- \n \n" +
            " Created By: https://app.example/share";


    /**
     * Like the other empty overrides, it is present only to satisfy Player.EventListener.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }
}
