/*
 * Initializes the push client, turns push on, and on each state change copies a non-empty register
 * id into the base field. getRegisterId still asks the client directly, so it does not return that
 * stored copy.
 */
package com.qc.push.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qc.qcsmallsdk.utils.LogUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class QcVivoPush extends QcPushBase {
	@Override
	public void init(final Context context) {
		PushClient.getInstance(context).initialize();
		PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
			@Override
			public void onStateChanged(int state) {
				LogUtil.i("vivo init "+state);
				String regId = PushClient.getInstance(context).getRegId();
				// Empty or null ids are skipped, so an id stored earlier is not overwritten.
				if (!TextUtils.isEmpty(regId)) {
					LogUtil.i("vivo regid "+regId);
					setRegisterId(regId);
				}
			}
		});
	}

	@Override
	public String getRegisterId(Activity activity) {
		return PushClient.getInstance(activity).getRegId();
	}

	@Override
	public String getChannel() {
		return "vivo";
	}
}
