/*
 * Plain data holder for one downloadable app. fastjson reads and writes it through these getters
 * and setters when DownloadManager stores the download list.
 */
package app.galvelin.info;

/**
 * An app offered for download: names, package, icon, poster and apk addresses, a type (2 and 3
 * carry a badge) and a status (0 not installed, 1 installed).
 */
public class AppInfo {
    private String name;
    private String title;
    private String subtitle;
    /**
     * Identifies the app. saveApp keeps one stored entry per package name, getApps compares it
     * with the installed packages, and the apk file is named after it.
     */
    private String packageName;
    private String iconUrl;
    private String posterUrl;
    /**
     * download parses this into the Uri the download request is built from.
     */
    private String downloadUrl;
    private int type;
    /**
     * getApps recomputes this on every read from AppList.packages, so any stored value is
     * overwritten.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
