package menu.model;

public class AssetItem {
    public String label;
    public String iconUrl;
    public String fileUrl;
    public String thumbUrl;
    public String key;

    /**
     * The parameter order differs from the field order: thumbUrl comes before iconUrl.
     */
    public AssetItem(String label, String thumbUrl, String iconUrl, String fileUrl, String key) {
        this.label = label;
        this.thumbUrl = thumbUrl;
        this.iconUrl = iconUrl;
        this.fileUrl = fileUrl;
        this.key = key;
    }
}
