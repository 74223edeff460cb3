/*
 * Holds one video's name, thumbnail URL and video URL as public fields, and is Serializable so a
 * list of them fits in Intent extras.
 */
package in.peltatec.rajasthani.classes;

import java.io.Serializable;

/**
 * One video of the API's list; the whole list travels to WatchVideos_F in an Intent.
 */
public class DataItemMaster implements Serializable {
    public String name;
    public String imgurl;
    public String videourl;
}
