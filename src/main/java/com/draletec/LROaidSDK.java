/*
 * Posts the app's package name to the certificate endpoint. On a response, the returned
 * certificate text goes to MiitHelper to get the OAID from the device. An empty OAID is logged and
 * nothing is stored; otherwise the preferences helper is initialised with the application and the
 * value is saved. A failed request is only logged.
 */
package com.draletec;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.jalmezo.master.http.LRMasterHttp;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcsmallsdk.utils.ApplicationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches this app's OAID certificate from the server, asks the device identifier service for the
 * OAID with it and saves the OAID under the preference "oaid".
 */
public class LROaidSDK {
    private static final String TAG = "LROaidSDK";
    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static final LROaidSDK INSTANCE = new LROaidSDK();

    public static LROaidSDK getInstance() {
        return INSTANCE;
    }

    public void initOaid() {
        final Application app = ApplicationUtils.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", app.getPackageName());
        OaidHttpAsyTask.newInstance().doPost(app, LRMasterHttp.URL_GET_OAID_PEM, params, new OaidHttpCallBack() {
            @Override
            public void onResponse(String certPem) {
                String oaid = MiitHelper.getInstance().requestOaid(app, certPem);
                if (TextUtils.isEmpty(oaid)) {
                    Log.e(TAG, "no oaid from the device");
                    return;
                }
                // Initialises the preference helper with the application right before each write.
                SharePreUtils.init(app);
                SharePreUtils.putString("oaid", oaid);
                Log.e(TAG, "oaid saved: " + oaid);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "oaid certificate request failed");
            }
        });
    }
}
