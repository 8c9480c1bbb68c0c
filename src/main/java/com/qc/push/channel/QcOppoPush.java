/*
 * Initializes HeytapPushManager, registers with an app key and secret read from manifest
 * meta-data, and then requests notification permission. The registration callback only logs the
 * code and id. Nothing is stored, so getRegisterId asks the manager each time it is called.
 */
package com.qc.push.channel;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.qc.qcsmallsdk.utils.LogUtil;

public class QcOppoPush extends QcPushBase {

	private static final String OPPO_APP_KEY = "OPPO_APP_KEY";
	private static final String OPPO_APP_SECRET = "OPPO_APP_SECRET";

	@Override
	public void init(Context context) {
		HeytapPushManager.init(context, true);
		// Unlike the Mi channel, the meta-data values are passed without removing any characters.
		// A missing key would be sent as the text "null".
		HeytapPushManager.register(context, getMetaData(context, OPPO_APP_KEY), getMetaData(context, OPPO_APP_SECRET),new ICallBackResultService() {
			@Override
			public void onRegister(int code, String registerId) {
				LogUtil.i(code +" "+registerId);
			}

			// The remaining callbacks are empty, so unregister, status and push-time results are
			// ignored.
			@Override
			public void onUnRegister(int code) {

			}

			@Override
			public void onGetPushStatus(int code, int status) {

			}

			@Override
			public void onGetNotificationStatus(int code, int status) {

			}

			@Override
			public void onSetPushTime(int code, String time) {

			}
		});
		HeytapPushManager.requestNotificationPermission();
	}

	@Override
	public String getRegisterId(Activity activity) {
		return HeytapPushManager.getRegisterID();
	}

	@Override
	public String getChannel() {
		return "oppo";
	}
}
