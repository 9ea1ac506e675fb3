/*
 * A serializable pair of a display name and a download URL.
 */
package menu.model;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    public String name;
    public String url;
}
