/*
 * Describes one app that can receive a share, by package name, class name, label and icon. share
 * sends a fixed text message straight to that app's activity through a Sharer.
 */
package com.braredex.flight.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * 分享项
 */
public class ShareTarget {
	private String packageName;
	private String className;
	private String label;
	private Drawable icon;
	
	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * 分享的具体执行方法
	 * @param context      activity context
	 */
	public void share(Activity context) {
		// Creates the default Sharer the first time it is needed, unless setSharer has already
		// supplied one.
		if ( sharer == null ) {
			sharer = new Sharer();
		}
		sharer.sendText(context, this);
	}
	
	public static class Sharer {
		/**
		 * 分享文本信息
		 * @param activity    activity Context
		 * @param shareTarget 分享项
		 */
		public void sendText(Activity activity, ShareTarget shareTarget) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			// An explicit component sends the intent to this one activity with no chooser.
			// startActivity throws ActivityNotFoundException if that component cannot be found.
			intent.setComponent(new ComponentName(shareTarget.getPackageName(), shareTarget.getClassName()));
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "【AeroGo】推荐您使用这款留学出行神器：全网最便宜的出国机票、最省心省力的海外接送机。" +
					"  查看更多请戳 http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.flight");
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Only share uses this field, and only the text send goes through it; label and icon are
	 * stored but take no part in sharing.
	 */
	private Sharer sharer;
	
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	public void setSharer(Sharer sharer) {
		this.sharer = sharer;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public Drawable getIcon() {
		return icon;
	}

}
