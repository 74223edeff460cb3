/*
 * A mutable record of a saved video: the file path, the title shown for it and a Bitmap preview,
 * each set and read through plain getters and setters. It holds the Bitmap itself, so every entry
 * keeps its preview in memory.
 */
package in.peltatec.rajasthani.classes;

import android.graphics.Bitmap;

/**
 * A saved video: its path, its title and a preview frame.
 */
public class VideoDowload {
    private String sVideo;
    private String sVideoTitle;
    private Bitmap bImagePreview;

    public String getsVideo() {
        return sVideo;
    }

    public void setsVideo(String sVideo) {
        this.sVideo = sVideo;
    }

    public String getsVideoTitle() {
        return sVideoTitle;
    }

    public void setsVideoTitle(String sVideoTitle) {
        this.sVideoTitle = sVideoTitle;
    }

    public Bitmap getbImagePreview() {
        return bImagePreview;
    }

    public void setbImagePreview(Bitmap bImagePreview) {
        this.bImagePreview = bImagePreview;
    }
}
