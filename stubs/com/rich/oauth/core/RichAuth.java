/*
 * Stand-in for the carrier one-key-login SDK (vendor aar, not available here). The carrier's part is
 * played by this device: pre-login reads its own number (TelephonyManager.getLine1Number), the auth
 * page shows the project's content view with the masked number, and its login button hands out a
 * token naming that number: "RA" + URL-safe Base64 of "phone|operator|nonce", which the SDK server
 * stand-in turns back into the number.
 */
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.util.AuthConstants;

import java.nio.charset.StandardCharsets;

public class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();
    private String appId;
    private String phone;
    private Dialog page;

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFailure("appId is empty");
            return;
        }
        this.appId = appId;
        callback.onInitSuccess();
    }

    public void setDebugMode(boolean debug) {
    }

    public void setOverTime(int millis) {
    }

    /** Succeeds when the SDK is initialised and this device has a phone number. */
    public void preLogin(Activity activity, PreLoginCallback callback) {
        if (appId == null) {
            callback.onPreLoginFailure("{\"code\":\"200025\",\"msg\":\"sdk not initialised\"}");
            return;
        }
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.length() > 11) {
            digits = digits.substring(digits.length() - 11);
        }
        if (digits.length() != 11) {
            callback.onPreLoginFailure("{\"code\":\"200027\",\"msg\":\"no phone number on this device\"}");
            return;
        }
        phone = digits;
        callback.onPreLoginSuccess();
    }

    /** Shows the auth page; its login button gives the token for the pre-logged number. */
    public void login(final Activity activity, UIConfigBuild config, final TokenCallback callback) {
        final UIConfigBuild.Builder b = config.b;
        if (phone == null) {
            callback.onTokenFailureResult("{\"code\":\"200023\",\"msg\":\"preLogin first\"}");
            return;
        }
        closeOauthPage();
        final Dialog dialog = new Dialog(activity, b.themeId != 0 ? b.themeId : android.R.style.Theme_Dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (b.contentView != null) {
            if (b.contentView.getParent() != null) {
                ((ViewGroup) b.contentView.getParent()).removeView(b.contentView);
            }
            root.addView(b.contentView);
        }
        TextView number = new TextView(activity);
        number.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        number.setTextColor(b.numberColor);
        number.setTextSize(b.numberSize);
        number.setGravity(android.view.Gravity.CENTER);
        root.addView(number);
        final CheckBox agree = new CheckBox(activity);
        agree.setChecked(b.protocolSelected);
        agree.setText(b.privacyText.replace("$$" + b.protocolName + "$$", "《" + b.protocolName + "》"));
        Button login = new Button(activity);
        login.setText(b.loginBtnText);
        if (b.loginBtnBg != 0) {
            login.setBackgroundResource(b.loginBtnBg);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agree.isChecked()) {
                    if (b.unCheckWay == AuthConstants.AUTHUNCHECKWAY_TOAST) {
                        Toast.makeText(activity, b.checkTipText, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                String operator = getOperatorType(activity);
                String raw = phone + "|" + operator + "|" + System.nanoTime();
                String token = "RA" + Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                callback.onTokenSuccessResult(token, operator);
            }
        });
        root.addView(login);
        root.addView(agree);
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> callback.onTokenFailureResult("{\"code\":\"200020\",\"msg\":\"user cancelled\"}"));
        page = dialog;
        dialog.show();
    }

    public void closeOauthPage() {
        if (page != null && page.isShowing()) {
            page.dismiss();
        }
        page = null;
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" unknown, from the SIM's MCC+MNC. */
    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? "" : String.valueOf(tm.getSimOperator());
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "1";
            case "46001": case "46006": case "46009":
                return "2";
            case "46003": case "46005": case "46011":
                return "3";
            default:
                return "0";
        }
    }
}
