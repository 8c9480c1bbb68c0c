/*
 * Chooses one push channel implementation from ROM checks and keeps it in a static field, which
 * the other methods delegate to. init must run first; until then the getters return an empty
 * string and setRegisterId does nothing.
 */
package com.qc.push;

import android.app.Activity;
import android.content.Context;

import com.qc.push.channel.QcHwPush;
import com.qc.push.channel.QcMiPush;
import com.qc.push.channel.QcOppoPush;
import com.qc.push.channel.QcPushBase;
import com.qc.push.channel.QcVivoPush;

public class QcPushUtils {

	private static QcPushBase pushBase;

	public static void init(Context context) {
		// The checks run in this order and the first match wins; a ROM that matches none of them
		// falls back to the Mi implementation.
		if (Rom.isMiui()) {
			pushBase = new QcMiPush();
		} else if (Rom.isVivo()) {
			pushBase = new QcVivoPush();
		} else if (Rom.isOppo()) {
			pushBase = new QcOppoPush();
		} else if (Rom.isEmui()) {
			pushBase = new QcHwPush();
		} else {
			pushBase = new QcMiPush();
		}
		// Calling init again replaces the stored implementation and initializes the new one.
		pushBase.init(context);
	}

	public static String getRegisterId(Activity activity) {
		if (pushBase != null) {
			return pushBase.getRegisterId(activity);
		}
		return "";
	}

	public static void setRegisterId(String registerId) {
		if (pushBase != null) {
			pushBase.setRegisterId(registerId);
		}
	}

	public static String getChannel() {
		if (pushBase != null) {
			return pushBase.getChannel();
		}
		return "";
	}
}
