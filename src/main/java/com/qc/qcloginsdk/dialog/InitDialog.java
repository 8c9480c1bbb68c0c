/*
 * Builds a two-button start-up prompt on the qc_init_dialog layout: subclasses pass the button
 * labels and the answer string each button reports, may set message, pageUrl and keepOnOk before
 * showing, then call open with a Callable. A click dismisses the prompt unless it is the ok button
 * with keepOnOk set, then passes that button's answer to the Callable.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.taptapshare.dialog.BaseDialog;

/**
 * The start-up prompts (privacy, permissions, update): a text, an optional page and two buttons,
 * each handing its answer to the Callable of show.
 */
abstract class InitDialog extends BaseDialog {

    private final boolean cancelable;
    private final String cancelText, cancelAnswer, okText, okAnswer;
    protected String message = "";
    protected String pageUrl = "";
    /** Whether the prompt stays after the ok answer. */
    protected boolean keepOnOk;
    /**
     * Set by open; when it is null, answer only closes the prompt.
     */
    private Callable callable;

    InitDialog(Activity activity, boolean cancelable, String cancelText, String cancelAnswer, String okText, String okAnswer) {
        super(activity, 0.8f, "QcInitDialog");
        this.cancelable = cancelable;
        this.cancelText = cancelText;
        this.cancelAnswer = cancelAnswer;
        this.okText = okText;
        this.okAnswer = okAnswer;
    }

    protected void open(Callable callable) {
        this.callable = callable;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        // Taps outside never close the prompt; back closes it only when cancelable was true, and
        // closing that way reports no answer here.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void loadLayout() {
        setContentView("qc_init_dialog");
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void processLogic() {
        ((TextView) findViewById("tv_dialog_msg")).setText(message);
        ((Button) findViewById("btn_dialog_cancel")).setText(cancelText);
        ((Button) findViewById("btn_dialog_ok")).setText(okText);
        WebView page = (WebView) findViewById("wv_dialog_page");
        // With an empty pageUrl the page view keeps the visibility the layout gives it; only a
        // non-empty URL shows it and loads the page.
        if (!TextUtils.isEmpty(pageUrl)) {
            page.setVisibility(View.VISIBLE);
            page.loadUrl(pageUrl);
        }
    }

    @Override
    protected void setListener() {
        findViewById("btn_dialog_cancel").setOnClickListener(v -> answer(cancelAnswer, false));
        findViewById("btn_dialog_ok").setOnClickListener(v -> answer(okAnswer, keepOnOk));
    }

    private void answer(String answer, boolean keep) {
        // Dismissal is requested before the Callable runs, so a prompt opened from the answer
        // follows this one.
        if (!keep) {
            dismiss();
        }
        if (callable != null) {
            callable.call(answer);
        }
    }
}
