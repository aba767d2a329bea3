/*
 * Plain data holder for a response made of status fields, a report rate and a list of app records.
 * It has no methods, so whatever fills it writes the public fields directly, and any field left
 * unset keeps its Java default of 0, false or null.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class PgyAppInfo {

    public int code;
    public String msg;
    public int subcode;
    public boolean next;
    public int resultCode;
    public String message;
    public int reportRate;
    /**
     * Stays null, not empty, when nothing assigns it, so check it before iterating.
     */
    public List<AppBean> app;

    /**
     * One entry of the app list, with no validation of its own; for example mark is a raw double
     * and size is kept as a String rather than a number.
     */
    public static class AppBean {

        public int status;
        public int isGenIcon;
        public String des;
        public String size;
        public int migid;
        public String versionName;
        public int versionCode;
        public int no_virus;
        public String newFeature;
        public int no_ads;
        public int tyqtype;
        public int mGame;
        public String url;
        public String supportversion;
        public int sourcetype;
        public String name;
        public String secCate;
        public int isHot;
        public String editorIntro;
        public String gift_info;
        public int quickbar;
        public String ieg_ticket;
        public String wording;
        public String pName;
        public long appDeveloperID;
        public int orientation;
        public int ismultipf;
        public long appid_haina;
        public long id;
        public int playCount;
        public int userCount;
        public String shortDes;
        public int appFeature;
        public int appYYBAttributeTag;
        public int appType_sub;
        public long appLastUpdateTime;
        public long apkId;
        public String appDeveloperName;
        public int prelen;
        public int apilevel;
        public int appType;
        public double mark;
        public int mark_nums;
        public int mark_nums_all;
    }
}
