// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions), not served here; written from the app's calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * Reports the current grant state of permissions; it does not show the system request dialog.
 */
public class RxPermissions {

    private final Context context;

    public RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * On subscription emits one Permission per name, in order, then completes. The rationale flag
     * is read from the activity when the context is one.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<Permission> result = new ArrayList<>();
                for (String name : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
                    boolean rationale = context instanceof Activity
                            && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, name);
                    result.add(new Permission(name, granted, rationale));
                }
                return Observable.from(result);
            }
        });
    }
}
