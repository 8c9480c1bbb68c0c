/*
 * Base for push channels. Subclasses supply init and a channel name, and may override the register
 * id lookup. By default that lookup returns whatever setRegisterId stored, which is null until it
 * is set. getMetaData reads manifest meta-data values that subclasses use as credentials.
 */
package com.qc.push.channel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qc.qcsmallsdk.utils.LogUtil;

public abstract class QcPushBase {

	private String registerId;

	public abstract void init(Context context);

	/**
	 * The default returns the stored field. Subclasses may use the activity to query their push
	 * client instead.
	 */
	public String getRegisterId(Activity activity) {
		return registerId;
	}

	public void setRegisterId(String registerId){
		this.registerId = registerId;
	}

	public abstract String getChannel();

	protected String getMetaData(Context context, String key) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("sdkinfo getMetaData catch exception, error message:" + e.getMessage());
			e.printStackTrace();
			return "";
		}
		if (null != appInfo && null != appInfo.metaData) {
			// A key that is missing from the bundle yields the string "null". A failed lookup or
			// an absent bundle yields "".
			return String.valueOf(appInfo.metaData.get(key));
		}
		LogUtil.w("sdkinfo metaData is null");
		return "";
	}
}
