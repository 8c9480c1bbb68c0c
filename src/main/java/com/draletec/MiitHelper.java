package com.draletec;

import android.content.Context;
import android.text.TextUtils;

import com.deviceid.IdentifierService;

/**
 * Asks the device identifier service for the OAID and keeps it; "" until it gave one.
 */
public class MiitHelper {
    private static final MiitHelper INSTANCE = new MiitHelper();
    private String oaid = "";

    public static MiitHelper getInstance() {
        return INSTANCE;
    }

    /** The OAID for this app's certificate, or null when the service gives none. */
    String requestOaid(Context context, String certPem) {
        String id = IdentifierService.getOaid(context, certPem);
        if (!TextUtils.isEmpty(id)) {
            oaid = id;
        }
        return id;
    }

    public String getOaid() {
        return oaid;
    }
}
