/*
 * Notice dialog that lists notice titles and shows the selected notice's page in a WebView.
 * show(data) stores the list, then BaseDialog.onCreate runs loadLayout, findViewById and
 * processLogic. processLogic fills the title list, opens the first notice's URL, and wires item
 * clicks to load that entry's URL and highlight its row. Links clicked inside the page are either
 * handed to the system, opened in a WebviewDialog, or loaded in place.
 */
package com.sdk.taptapshare.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.taptapshare.NoticeInfo;
import com.sdk.taptapshare.utils.MetaUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialog extends BaseDialog {

    private TextView tvTitle,tvBg;
    private WebView webView;

    /**
     * This dialog's own list adapter, set by processLogic when it has data.
     */
    private  MyAdapter arrayAdapter;

    private ListView listView;
    private String mUrl ;
    private List<NoticeInfo> mData;

    private List<String> items=new ArrayList<>();
    private  int selectedPosition = -1;
    private Activity  mActivity;

    /**
     * isCancel is passed as BaseDialog's isNew flag, so it picks the wider landscape width (12/16
     * rather than 10/18); 0.9f applies only in landscape, while portrait uses 1.4f.
     */
    public NoticeDialog(Activity activity,boolean isCancel) {
        super(activity,0.9f,isCancel);
        mActivity=activity;
    }

    @Override
    protected void loadLayout() {

        // The layout depends on the QC_PROJECT_ID meta-data value; all three layouts need the ids
        // that findViewById looks up.
        if (MetaUtils.getMetaData(mActivity,"QC_PROJECT_ID").equals("80")){
            setContentView("ft_login_notice");
        }else if (MetaUtils.getMetaData(mActivity,"QC_PROJECT_ID").equals("83")) {
            setContentView("csdd_login_notice");
        }else {
            setContentView("login_notice");
        }
    }

    @Override
    protected void findViewById() {
        tvTitle=(TextView)this.findViewById("tv_notice_title");
        webView=(WebView)this.findViewById("wv_notice_content");

        listView=(ListView)this.findViewById("list_notice");
    }

    @Override
    protected void processLogic() {

        // Clearing first keeps titles from piling up if processLogic runs again.
        if (items.size()>0){
            items.clear();
        }

        // The adapter is built only when there is data; with none, the list stays empty, so no
        // item click can reach the null adapter.
        if (mData!=null&&mData.size()>0){
            for (int i = 0; i <mData.size() ; i++) {
                items.add(mData.get(i).getTitle());
            }
            arrayAdapter= new MyAdapter(mActivity,items);
            listView.setAdapter(arrayAdapter);
        }

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("tag", "拦截链接：" + url);

                // Returning true stops this WebView from following the link; false lets it load
                // the page in place.
                if (url.startsWith("taptap://taptap.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app takes the link: the page stays as it is
                    }
                    return true;
                }else if (url.contains("www.taptap.cn")){
                    new WebviewDialog(mActivity).show(url);
                    return true;
                }

                return false;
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

        if (mData!=null&&mData.size()>0){
            // 加载网页
            webView.loadUrl(mData.get(0).getUrl());
            Log.e("tag","链接："+mData.get(0).getUrl()+"");
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes mData directly because items was built from mData in the same
                // order.
                webView.loadUrl(mData.get(position).getUrl());
                arrayAdapter.setSelectedPosition(position);
                view.setSelected(true);



            }
        });


  }

    @Override
    protected void setListener() {

    }


    /**
     * mData must be set before show, since processLogic reads it during onCreate.
     */
    public void show(List<NoticeInfo> data) {
        this.mData=data;
        show();

    }
}
