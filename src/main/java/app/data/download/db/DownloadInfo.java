/*
 * A plain record with seven string fields, each null until its setter is called; nothing is
 * checked or converted, so size and status are strings too.
 */
package app.data.download.db;

/** One download record. */
public class DownloadInfo {
    /**
     * Objects may share a URL, but the download table keys its rows by the URL column, so only one
     * row per URL can be stored.
     */
    private String url;
    private String type;
    private String size;
    private String name;
    private String status;
    private String path;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
