package app.guide.listeners.model;

/**
 * One app of the "more apps" list; the database fills it by field name.
 */
public class AppItem {

    /**
     * The field names must match the database keys, since it fills them by name.
     */
    public String app_name;
    public String app_thumb;
    public String app_url;

    /**
     * The database needs a no-argument constructor to create the item before filling it.
     */
    public AppItem() {
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_thumb() {
        return app_thumb;
    }

    public String getApp_url() {
        return app_url;
    }
}
