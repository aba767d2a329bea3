// Stand-in for the AMap location SDK (com.amap.api.location): its jar finds no location under Robolectric; written from the app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A location, or an error (code != 0) with no position.
 */
public class AMapLocation extends Location {
    /** 定位失败：没有可用的定位结果 */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    /** 缺少定位权限 */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
