/*
 * A plain holder with getters and setters for an image URL and a title; HorizontalAdapterTest
 * builds entries through the setters and reads titles back from bound rows.
 */
package in.peltatec.rajasthani.classes;

/**
 * An entry of HorizontalAdapter: its image URL and title.
 */
public class DataView {
    private String imageUrl;
    private String sVideoTitle;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getsVideoTitle() {
        return sVideoTitle;
    }

    public void setsVideoTitle(String sVideoTitle) {
        this.sVideoTitle = sVideoTitle;
    }
}
