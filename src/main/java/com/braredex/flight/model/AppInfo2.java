/*
 * Holds one app release as Gson fills it: title, package name, version code and name, download
 * URL, changelog and release date.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 应用版本信息
 */
public class AppInfo2 extends BaseModel {
    public String title;

    /**
     * The JSON key is "package", which is a Java keyword, so it is mapped onto packageName.
     */
    @SerializedName("package")
    public String packageName;
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String changelog;
    public String releaseDate;
}
