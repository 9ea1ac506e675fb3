package menu.model;

public class AssetItem {
    public String name;
    public String path;
    public String date;
    public String size;
    public String duration;

    /**
     * The parameter order differs from the field order: size comes before path.
     */
    public AssetItem(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
