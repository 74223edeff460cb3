package in.peltatec.rajasthani.classes;

/**
 * An entry of HorizontalAdapter: name holds the image URL.
 */
public class DataView {
    private String name;
    private String sVideoTitle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getsVideoTitle() {
        return sVideoTitle;
    }

    public void setsVideoTitle(String sVideoTitle) {
        this.sVideoTitle = sVideoTitle;
    }
}
