/*
 * Plain holder for a result with a String code, a message and one nested data record; with no
 * methods, unset fields stay null or 0.
 */
package com.braredex.melbourne.data;

public class PgyResult {


    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String appBuildVersion;
        public int appVersionNo;
        public String appType;
        public String appFileSize;
        public String appName;
        public String appVersion;
        public String appIdentifier;
        public String appFileName;
        public String appCreated;
        public String appKey;
    }
}
