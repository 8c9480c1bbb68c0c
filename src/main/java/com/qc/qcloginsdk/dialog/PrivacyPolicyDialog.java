package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qc.qcsmallsdk.small.Constant;

/**
 * Shows a protocol page of the platform: type 1 privacy policy, 2 user agreement, 3 children's
 * privacy guide. With cancelable false only the close button ends it. The callable, when given,
 * hears "close" when the page is closed.
 */
public class PrivacyPolicyDialog extends BaseFloatDialog {
    private static final String[] TITLES = {"", "隐私政策", "用户协议", "儿童隐私保护指引"};
    private int type;
    private Callable<String> callable;

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
    }

    public void show(boolean cancelable, int type, Callable<String> callable) {
        this.type = type;
        this.callable = callable;
        show();
        setCancelable(cancelable);
    }

    @Override
    protected void loadLayout() {
        setContentView("lr_privacy_policy");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
        ((TextView) findViewById("tv_title")).setText(type > 0 && type < TITLES.length ? TITLES[type] : "");
        WebView webView = (WebView) findViewById("wv_protocol");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.URL_PROTOCOL + "?type=" + type);
    }

    @Override
    protected void setListener() {
        findViewById("tv_close").setOnClickListener(v -> {
            dismiss();
            if (callable != null) {
                callable.call("close");
            }
        });
    }
}
