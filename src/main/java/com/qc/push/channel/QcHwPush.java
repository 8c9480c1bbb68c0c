/*
 * Channel whose init does nothing, so its register id is only what setRegisterId stored.
 */
package com.qc.push.channel;

import android.content.Context;

public class QcHwPush extends QcPushBase {
	@Override
	public void init(Context context) {

	}

	@Override
	public String getChannel() {
		return "huawei";
	}
}
