/*
 * Holds one entry of the ad server's JSON array. AdsDataLoader fills it once from the keys name,
 * link, package_name and icon, and it is then read through its getters.
 */
package carnival.MitUtils;

/**
 * One promoted app of the ad server.
 */
public class AppItem {
    public String name;
    public String appLink;
    public String packageName;
    public String iconUrl;

    public AppItem(String name, String appLink, String packageName, String iconUrl) {
        this.name = name;
        this.appLink = appLink;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getAppLink() {
        return this.appLink;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }
}
