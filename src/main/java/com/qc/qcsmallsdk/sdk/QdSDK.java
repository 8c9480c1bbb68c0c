/*
 * Runs the platform's server flows through one lazily created instance. init posts device and
 * channel data; on success it stores the uid and the update link, answers the game, then asks for
 * paid orders that still need repair. buy creates the order at the server and shows a pay dialog.
 * Confirming stores the pending order and opens the pay page; when the same activity resumes,
 * queryOrder asks whether it was paid. Every server call goes through post, which signs the
 * parameters and sends them with BaseModel. The pending-pay fields and the permission callback are
 * shared state, set when a flow starts and cleared when it is answered.
 */
package com.qc.qcsmallsdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.qc.qcbasecompose.network.HttpCallBack;
import com.qc.qcbasecompose.utils.HashUtils;
import com.qc.qcbasecompose.utils.TimeUtil;
import com.qc.qcsmallsdk.base.BaseModel;
import com.qc.qcsmallsdk.buy.entity.PayOrderInfo;
import com.qc.qcsmallsdk.res.UIManager;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.small.ICallBack;
import com.qc.qcsmallsdk.small.OnRepairOrderListener;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;
import com.qc.qcsmallsdk.utils.DeviceInfoManager;
import com.qc.qcsmallsdk.utils.LogUtil;
import com.qc.qcsmallsdk.utils.QcBroadCastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The platform SDK's engine: server init (and the repair of paid, undelivered orders), run-time
 * permissions, pay, exit. Results go to ICallBack: init 1 ok / 0 failed; permissions 1 held or
 * granted / 0 refused; pay 2 paid, 1 failed, 4 cancelled, 10001 / 10002 around the order query;
 * exit 1 leave / 0 stay.
 */
public class QdSDK {
    /**
     * Tags this class's permission requests, so onRequestPermissionsResult ignores results that
     * carry other request codes.
     */
    private static final int PERMISSION_REQUEST = 5144;
    /**
     * The only broadcast type the update receiver acts on.
     */
    private static final int TYPE_UPDATE = 1011;
    private static QdSDK instance;

    private OnRepairOrderListener repairListener;
    private ICallBack permissionCallBack;
    /** The update link of the last init answer, opened on the update broadcast. */
    private String downloadUrl = "";
    /**
     * The context the receiver was registered on, kept so that a repeated applicationCreate
     * registers nothing.
     */
    private Context receiverContext;
    /** The order handed to the billing service, queried when its activity comes back. */
    private String payingOid;
    private ICallBack payCallBack;
    private Activity payActivity;

    /**
     * Created on the first call; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized QdSDK getInstance() {
        if (instance == null) {
            instance = new QdSDK();
        }
        return instance;
    }

    /** Listens, once per application, for the update broadcast (type 1011) and opens the update link. */
    public void applicationCreate(Context context) {
        // The application context is compared, not the argument, so a call made with any context
        // of the same app counts as a repeat.
        Context app = context.getApplicationContext();
        if (app == receiverContext) {
            return;
        }
        receiverContext = app;
        BroadcastReceiver updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // downloadUrl is read when the broadcast arrives, so the link from the latest init
                // answer is used; an empty link opens nothing.
                if (intent.getIntExtra(QcBroadCastUtils.KEY_TYPE, 0) == TYPE_UPDATE && !TextUtils.isEmpty(downloadUrl)) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    // NEW_TASK is required because the receiver's context is the application, not
                    // an activity.
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(viewIntent);
                }
            }
        };
        IntentFilter filter = new IntentFilter(QcBroadCastUtils.ACTION);
        // RECEIVER_NOT_EXPORTED exists from Android 13 and limits the receiver to broadcasts from
        // this app; older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(updateReceiver, filter);
        }
    }

    public void setOnRepairListener(OnRepairOrderListener listener) {
        repairListener = listener;
    }

    public void fakeOnRequestRunPermission(Activity activity, ArrayList<String> permissions, ICallBack callBack) {
        onRequestRunPermission(activity, permissions, callBack);
    }

    /** 1 when every listed permission is held or the user grants it, else 0. */
    public void onRequestRunPermission(Activity activity, ArrayList<String> permissions, ICallBack callBack) {
        // Collects only the permissions not yet held. Example: CAMERA held and RECORD_AUDIO not
        // gives a request for RECORD_AUDIO alone.
        ArrayList<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // A list with nothing missing, including an empty input, answers 1 at once without a
        // dialog.
        if (missing.isEmpty()) {
            callBack.result(1, new JSONObject());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // before Android 6 a permission is granted at install or never
            callBack.result(0, new JSONObject());
        } else {
            // Kept for onRequestPermissionsResult. A second request before the result replaces it,
            // so only the last caller is answered.
            permissionCallBack = callBack;
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A result with another request code, or with no callback waiting, is left alone.
        if (requestCode != PERMISSION_REQUEST || permissionCallBack == null) {
            return;
        }
        ICallBack callBack = permissionCallBack;
        // Cleared before answering, so a repeated result does not answer the same caller twice.
        permissionCallBack = null;
        // An empty result, as Android gives when the request is interrupted, counts as refused;
        // otherwise every entry must be granted. Example: {GRANTED, DENIED} gives 0.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        callBack.result(granted ? 1 : 0, new JSONObject());
    }

    public void bn_tap_init(Activity activity, HashMap<String, Object> params, ICallBack callBack) {
        init(activity, params, callBack);
    }

    /** The server's init answer: 1 with it, 0 with its msg; then the repair of paid orders. */
    public void init(Activity activity, HashMap<String, Object> params, final ICallBack callBack) {
        // A copy, so the device fields and the signing done in post leave the caller's map
        // unchanged.
        HashMap<String, Object> p = new HashMap<>(params);
        p.put("device_id", DeviceInfoManager.getInstance().getDeviceUUID());
        p.put("os", DeviceInfoManager.getInstance().getOS());
        p.put("union_channel", SmallManager.getInstance().getUnionChannel());
        post(Constant.URL_INIT, p, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, int code, String msg) {
                // The uid is stored before the callback, so both the game's reaction and
                // repairOrders already see it.
                SmallManager.getInstance().setUid(data.optString("uid"));
                downloadUrl = data.optString("upDownloadUrl");
                callBack.result(1, data);
                // The repair request starts only after the game has its init result.
                repairOrders();
            }

            @Override
            public void onError(JSONObject data, int code, String msg) {
                // An unreadable answer or a lost connection also arrives here, through BaseModel
                // with ret -1.
                callBack.result(0, message(msg));
            }
        });
    }

    private void repairOrders() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("uid", SmallManager.getInstance().getUid());
        // The list type argument makes BaseModel read the answer's content into RepairOrderEntity
        // objects with Gson.
        post(Constant.URL_ORDER_REPAIR, p, new HttpCallBack<List<RepairOrderEntity>>() {
            @Override
            public void onSuccess(List<RepairOrderEntity> list, int code, String msg) {
                // Reports 2 only for a non-empty list; an empty or missing list reports nothing.
                if (repairListener != null && list != null && !list.isEmpty()) {
                    repairListener.onRepair(2, msg, list);
                }
            }

            @Override
            public void onError(List<RepairOrderEntity> list, int code, String msg) {
                // Any failure reports 1 with no list.
                if (repairListener != null) {
                    repairListener.onRepair(1, msg, null);
                }
            }
        });
    }

    /** Creates the order at the server, then the pay dialog: pay hands over to billing, cancel gives 4. */
    public void buy(final Activity activity, PayOrderInfo orderInfo, final ICallBack callBack) {
        HashMap<String, Object> p = orderInfo.toParams();
        p.put("uid", SmallManager.getInstance().getUid());
        post(Constant.URL_ORDER_CREATE, p, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject order, int code, String msg) {
                showPayDialog(activity, order, callBack);
            }

            @Override
            public void onError(JSONObject data, int code, String msg) {
                // A failed order creation reports 1, the same code as a failed pay.
                callBack.result(1, message(msg));
            }
        });
    }

    private void showPayDialog(final Activity activity, final JSONObject order, final ICallBack callBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIManager.getLayout(activity, "qc_pay_dialog"));
        // The back key does not close the dialog; it ends only through cancel or confirm. The
        // price is fen shown as yuan: money 600 shows 6.00元.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(UIManager.getID(activity, "qc_pay_product"))).setText(order.optString("product_name"));
        ((TextView) dialog.findViewById(UIManager.getID(activity, "qc_pay_money")))
                .setText(String.format(Locale.US, "%.2f元", order.optInt("money") / 100.0));
        dialog.findViewById(UIManager.getID(activity, "qc_pay_cancel")).setOnClickListener(v -> {
            dialog.dismiss();
            callBack.result(4, message("支付取消"));
        });
        dialog.findViewById(UIManager.getID(activity, "qc_pay_confirm")).setOnClickListener(v -> {
            dialog.dismiss();
            // The order id, callback and activity are kept together for onResume, which queries
            // the order when this activity returns from the pay page.
            payingOid = order.optString("oid");
            payCallBack = callBack;
            payActivity = activity;
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.URL_PAY_PAGE + "?oid=" + payingOid)));
            } catch (ActivityNotFoundException e) {
                LogUtil.e("no viewer for the pay page: " + e.getMessage());
                // When no app can show the pay page, the order is queried at once instead of
                // waiting for a resume.
                queryOrder();
            }
        });
        dialog.show();
    }

    /** Asks the server whether the order handed to billing is paid. */
    private void queryOrder() {
        // The pending state is taken and cleared before the request, so another resume during the
        // query does not start a second query.
        final ICallBack callBack = payCallBack;
        HashMap<String, Object> p = new HashMap<>();
        p.put("oid", payingOid);
        payingOid = null;
        payCallBack = null;
        payActivity = null;
        // 10001 marks the start of the query and 10002 its answer; the final 2 or 1 follows the
        // 10002.
        callBack.result(10001, new JSONObject());
        post(Constant.URL_ORDER_QUERY, p, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject order, int code, String msg) {
                callBack.result(10002, new JSONObject());
                // Only status "paid" counts; any other status reports 1 with the server's msg.
                if (!"paid".equals(order.optString("status"))) {
                    callBack.result(1, message(msg));
                    return;
                }
                JSONObject paid = new JSONObject();
                try {
                    // Fields missing from the order answer become empty strings, because optString
                    // returns "" for them.
                    paid.put("pay_oid", order.optString("oid"));
                    paid.put("pay_cp_oid", order.optString("cp_oid"));
                    paid.put("pay_pid", order.optString("product_id"));
                    paid.put("money", order.optString("money"));
                } catch (JSONException ignored) {
                }
                callBack.result(2, paid);
            }

            @Override
            public void onError(JSONObject data, int code, String msg) {
                callBack.result(10002, new JSONObject());
                callBack.result(1, message(msg));
            }
        });
    }

    /** Tells the server the order was delivered to the game. */
    public void sendProduct(Activity activity, String payOid, int money) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("uid", SmallManager.getInstance().getUid());
        p.put("oid", payOid);
        p.put("money", money);
        // Only the outcome is logged; the game gets no callback either way.
        post(Constant.URL_ORDER_DELIVER, p, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, int code, String msg) {
                LogUtil.i("order " + payOid + " delivered");
            }

            @Override
            public void onError(JSONObject data, int code, String msg) {
                LogUtil.e("order " + payOid + " not delivered: " + msg);
            }
        });
    }

    public void exit(Activity activity, final ICallBack callBack) {
        // The dialog cannot be dismissed without a choice: exit answers 1 and cancel 0. The
        // process itself is not ended here.
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (d, which) -> callBack.result(1, new JSONObject()))
                .setNegativeButton("取消", (d, which) -> callBack.result(0, new JSONObject()))
                .show();
    }

    /** A signed request of this app (app_id, time, sign added). */
    private static <T> void post(String url, HashMap<String, Object> params, HttpCallBack<T> callBack) {
        // This writes into the caller's map, so each caller passes its own copy. The sign is
        // computed last, over every key including app_id and time.
        params.put("app_id", SmallManager.getInstance().getAppId());
        params.put("time", TimeUtil.unixTimeString());
        params.put("sign", HashUtils.getSign(params, SmallManager.getInstance().getSecret()));
        new BaseModel().getHttpBuilder().build().doPost(url, params, callBack);
    }

    /**
     * Builds {msg} for failure results; org.json drops a null value, so a null msg leaves the
     * object empty.
     */
    private static JSONObject message(String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return o;
    }

    public void onResume(Activity activity) {
        // Only the activity that opened the pay page starts the query, and only while an order is
        // pending.
        if (payingOid != null && activity == payActivity) {
            queryOrder();
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /** A pay left by a closed game is not queried: if paid, it is repaired at the next init. */
    public void onDestroy(Activity activity) {
        // A destroyed activity other than the paying one leaves the pending pay in place.
        if (activity == payActivity) {
            payingOid = null;
            payCallBack = null;
            payActivity = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }
}
