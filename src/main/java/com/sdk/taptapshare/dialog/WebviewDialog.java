/*
 * Full-screen dialog that shows one URL in a WebView with a back button. show(url) stores the
 * address and shows the dialog. During BaseDialog.onCreate, the findViewById step looks up the
 * views, configures the WebView and loads that address. setListener then makes the back button
 * close the dialog.
 */
package com.sdk.taptapshare.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.taptapshare.utils.ResourceUtil;

public class WebviewDialog extends BaseDialog {

    private WebView mWebView ;

    private ImageView backBtn;

    private TextView title;
    private String mUrl = "";

    private final Activity mActivity;

    public WebviewDialog(Activity activity) {

        // true selects BaseDialog's match-parent path: the full-screen flag and a window as large
        // as the display metrics.
        super(activity,true);
        mActivity = activity ;

    }


    private void initViewAction(){
        Activity activity = mActivity ;

        title = this.findViewById(ResourceUtil.getId(activity,"title_text"));
        backBtn = this.findViewById(ResourceUtil.getId(activity,"back_image"));

        mWebView = this.findViewById(ResourceUtil.getId(activity,"webview"));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        title.setText("");
        // mUrl is read here, inside onCreate, so show(url) has to store it before the first show.
        mWebView.loadUrl(mUrl);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("taptap://taptap.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app takes the link: the page stays as it is
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view,url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }
        });

    }


    public void show(String url){
        mUrl = url ;
        show();
    }






    @Override
    protected void loadLayout() {

        setContentView("webview_content");
    }

    @Override
    protected void findViewById() {

        // All view setup happens here, which is why processLogic is empty.
        initViewAction();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        // This runs after findViewById in initView, so backBtn is already set.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mWebView != null){
                    mWebView.clearView();
                    mWebView.removeAllViews();

                }
            }
        });
    }
}
