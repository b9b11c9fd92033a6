package com.ralnovan.locostatus.datamodel;

/**
 * Plain holder for the "app" record. It is read and cached by plain Gson, so the field names are
 * the JSON keys.
 */
public class AppData {
    /**
     * The year the fleet data stands for, shown in the title as "Status <year>".
     */
    private int dataStatusYear;

    /**
     * The server's announcement, compared with the stored "msg" to decide the badge.
     */
    private String message;

    private String appName;

    private String appVersion;

    public int getDataStatusYear() {
        return dataStatusYear;
    }

    public String getMessage() {
        return message;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
