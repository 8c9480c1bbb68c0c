/*
 * Stand-in for the device's identifier (OAID) service (not a real vendor service): given the app's
 * certificate, it answers the device's OAID, derived from the device's ANDROID_ID (or, on a device
 * without one, its build fingerprint). It answers null when the certificate is not valid for this
 * app (not PEM, another package, or expired).
 */
package com.deviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IdentifierService {
    private static final String BEGIN = "-----BEGIN CERTIFICATE-----";
    private static final String END = "-----END CERTIFICATE-----";

    public static String getOaid(Context context, String certPem) {
        int b = certPem == null ? -1 : certPem.indexOf(BEGIN);
        int e = b < 0 ? -1 : certPem.indexOf(END, b);
        if (e < 0) {
            Log.e("IdentifierService", "certificate is not PEM");
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        try {
            String payload = new String(Base64.decode(certPem.substring(b + BEGIN.length(), e).trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
            for (String pair : payload.split(";")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            if (!context.getPackageName().equals(fields.get("package"))
                    || Long.parseLong(fields.get("expires")) < System.currentTimeMillis()) {
                Log.e("IdentifierService", "certificate not valid for " + context.getPackageName() + ": " + fields);
                return null;
            }
        } catch (Exception ex) {
            Log.e("IdentifierService", "certificate unreadable: " + ex);
            return null;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(device)) {
            device = Build.FINGERPRINT;
        }
        return UUID.nameUUIDFromBytes(("oaid|" + device).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
