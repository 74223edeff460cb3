/*
 * Opened by an Intent whose "title" and "video" string extras give the heading and a file path.
 * onCreate shows the title, points the VideoView at the path and starts playback without waiting
 * for any user action.
 */
package in.peltatec.rajasthani.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import in.peltatec.rajasthani.R;

/**
 * Plays a saved video file full screen under its title.
 */
public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        VideoView videoView = findViewById(R.id.videoview);
        videoView.setVideoPath(getIntent().getStringExtra("video"));
        // DownloadsTest checks both the path handed to the view and this started state.
        videoView.start();
    }
}
