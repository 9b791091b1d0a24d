package ad.core.data.model;

/**
 * One app of the ad server's list: its name, description and package.
 */
public class AppItem {
    public String name;
    public String description;
    public String packageName;
}
