/*
 * Describes one installed app by name, package, launch class and icon, and sends a fixed
 * plain-text share message straight to that app. Calling action() creates a default Action on
 * first use and reuses it on later calls, unless setAction() has already put another one in place.
 * The Action reads this object's package and launch class names to build the intent, so both must
 * be set before sharing.
 */
package com.braredex.melbourne.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo {

    private String appName;
    private String pkgName;
    private String launchClassName;
    private Drawable appIcon;
    private Action action;

    public AppInfo() {
    }

    /**
     * Creates the default Action lazily, so getAction() returns null until this method or
     * setAction() has run.
     */
    public void action(Activity context) {
        if (action == null) {
            action = new Action();
        }
        action.action(context, this);
    }

    /**
     * Default sharing behaviour; it is public and non-final, so a subclass passed to setAction()
     * can replace what action() does.
     */
    public static class Action {
        public void action(Activity context, AppInfo info) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Names the component explicitly, so only the app given by pkgName and launchClassName
            // receives the ACTION_SEND intent.
            shareIntent.setComponent(new ComponentName(info.getPkgName(), info.getLaunchClassName()));
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "【墨尔本租房】推荐您使用这款留学出行神器：全网最便宜的出国机票、最省心省力的海外接送机。  查看更多请戳 http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.melbourne");
            context.startActivity(shareIntent);
        }
    }

    public Action getAction() {
        return action;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
