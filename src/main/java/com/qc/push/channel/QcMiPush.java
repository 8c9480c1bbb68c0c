/*
 * Registers with MiPushClient using an app id and key read from manifest meta-data, but only when
 * running in the app's main process. The register id is read back from the client, not from the
 * base field.
 */
package com.qc.push.channel;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.qc.qcsmallsdk.utils.ApplicationUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class QcMiPush extends QcPushBase {

	private static final String MI_APP_ID = "MI_APP_ID";
	private static final String MI_APP_KEY = "MI_APP_KEY";

	@Override
	public void init(Context context) {
		if (shouldInit()) {
			// Every '^' is removed from both meta-data values before they are passed on.
			MiPushClient.registerPush(context, getMetaData(context, MI_APP_ID).replace("^",""), getMetaData(context,
					MI_APP_KEY).replace("^",""));
		}
	}

	@Override
	public String getRegisterId(Activity activity) {
		// Any id stored through setRegisterId is ignored here.
		return MiPushClient.getRegId(activity);
	}

	@Override
	public String getChannel() {
		return "xiaomi";
	}

	/**
	 * Returns true only if a running process entry has this process's pid and the application's
	 * main process name. As a result, secondary processes skip registration.
	 */
	private boolean shouldInit() {
		Application application = ApplicationUtils.getApplication();
		ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
		String mainProcessName = application.getApplicationInfo().processName;
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
}
