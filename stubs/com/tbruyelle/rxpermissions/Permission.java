// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions), not served here; written from the app's calls.
package com.tbruyelle.rxpermissions;

/**
 * The state of one permission at the time it was asked for.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
