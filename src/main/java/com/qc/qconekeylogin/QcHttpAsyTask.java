/*
 * Sends one HTTP POST or GET on an AsyncTask worker thread, retries failed attempts, and hands the
 * body or a failure to a QcHttpCallBack on the main thread. doPost and doGET store the callback
 * and call execute. doInBackground tells the two apart by argument count and loops until a 200
 * reply or the attempt limit. onPostExecute or onCancelled then delivers at most one callback and
 * drops it. An instance can run only once, so newInstance is called per request, and setHeads,
 * setTimeOut and setAttempts must come before doPost or doGET.
 */
package com.qc.qconekeylogin;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class QcHttpAsyTask extends AsyncTask<Object, Void, String> {

    private static final int TIME_OUT = 50_000;
    /**
     * Counts the attempts made so far; it starts at 0 and is never reset, which fits the single
     * run of the task.
     */
    private int retryCount;
    private static final int MAX_RETRY_TIME = 3;
    private  QcHttpCallBack callBack;
    private Context mContext;
    private int timeOut = TIME_OUT;
    private int attempts = MAX_RETRY_TIME;
    private Map<String, String> heads = new HashMap<>();

    public static QcHttpAsyTask newInstance() {
        return new QcHttpAsyTask();
    }

    /**
     * Request properties sent with every attempt.
     */
    public QcHttpAsyTask setHeads(Map<String, String> heads) {
        this.heads = heads;
        return this;
    }

    /**
     * Connect time-out in milliseconds, TIME_OUT unless set.
     */
    public QcHttpAsyTask setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * Attempts in total, MAX_RETRY_TIME unless set.
     */
    public QcHttpAsyTask setAttempts(int attempts) {
        this.attempts = attempts;
        return this;
    }

    /**
     * Joins entries as "k=v" pairs with "&", keys and values URL-encoded, in map iteration order.
     * For example, {a=1, b=x&y} gives "a=1&b=x%26y". An empty map gives "".
     */
    private static String prepareParam(Map<String, Object> paramMap) {
        StringBuffer sb = new StringBuffer();
        if (paramMap.isEmpty())
            return "";
        else {
            for (String key : paramMap.keySet()) {
                Object value = paramMap.get(key);
                if (sb.length() < 1) {
                    sb.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
                } else {
                    sb.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
                }
            }
            return sb.toString();
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it and returns all
     * the bytes; a read error propagates to the retry loop.
     */
    private static byte[] readStream(InputStream inputStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        inputStream.close();
        bos.close();
        return data;
    }

    /**
     * Passes two arguments, the URL and the map, which selects the POST branch; a null map becomes
     * empty, so the body is "".
     */
    public void doPost(Context context, final String requestUrl, Map<String, Object> map, final QcHttpCallBack httpCallBack) {
        this.callBack = httpCallBack;
        mContext = context;
        Map<String, Object> postParamMap = map == null ? new HashMap<String, Object>() : map;
        Log.e("tag","请求URL:"+requestUrl);
        this.execute(requestUrl, postParamMap);
    }

    public void doGET(final String requestUrl, Map<String, Object> map, final QcHttpCallBack httpCallBack) {
        this.callBack = httpCallBack;
        Map<String, Object> paramMap = map == null ? new HashMap<String, Object>() : map;
        // The parameters go into the URL's query. The extra "GET" makes params.length 3, which
        // selects the GET branch.
        String query = prepareParam(paramMap);
        this.execute(query.isEmpty() ? requestUrl : requestUrl + (requestUrl.contains("?") ? "&" : "?") + query, paramMap, "GET");
    }

    @Override
    protected String doInBackground(Object... params) {
        String result = null;
        HttpURLConnection httpURLConnection = null;
        String requestParamStr = null;
        int responsesCode = 0;
        // Stops at the first 200 response or after the set attempts. Retries follow at once, with
        // no delay.
        while (result == null && retryCount < attempts) {
            // Checked before each attempt, so cancelling stops further retries but not an attempt
            // already under way.
            if (isCancelled()) {
                return null;
            }
            try {
                URL url = new URL((String) params[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Only the connect time-out is set; no read time-out is set here.
                httpURLConnection.setConnectTimeout(timeOut);
                for (Map.Entry<String, String> head : heads.entrySet()) {
                    httpURLConnection.setRequestProperty(head.getKey(), head.getValue());
                }
                // Two arguments from doPost select POST, and three from doGET select GET.
                if (params.length <= 2) {
                    //post
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.connect();
                    // The body is built from the map after connect(); for example {token=a b} is
                    // sent as token=a%20b.
                    requestParamStr = prepareParam((Map<String, Object>) params[1]);
                    // only parameter names are logged, values may hold tokens and signatures
                    Log.e("tag","请求参数："+((Map<?, ?>) params[1]).keySet());
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(requestParamStr.getBytes(StandardCharsets.UTF_8));
                    dataOutputStream.flush();
                    dataOutputStream.close();
                } else {
                    //get
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.connect();
                }


                responsesCode = httpURLConnection.getResponseCode();
                // Only HTTP 200 ends the loop with a body. With three attempts, 500, 500, 200
                // returns the third body, while three non-200 replies return null.
                if (responsesCode == HttpURLConnection.HTTP_OK) {
                    byte[] datas = readStream(httpURLConnection.getInputStream());
                    result = new String(datas, StandardCharsets.UTF_8);
                    Log.e("tag", "Post请求方式成功，返回数据如下：" + result);
                } else {
                    Log.e("tag", "Post方式请求失败:" + httpURLConnection.getResponseCode());
                    result = null;
                }

            } catch (ProtocolException e) {
                Log.e("tag", "LrHttpAsyTask-ProtocolException");
                result = null;
            } catch (IOException e) {
                Log.e("tag", "LrHttpAsyTask-IOException");
                result = null;
            } catch (Exception e) {
                Log.e("tag", "LrHttpAsyTask-Exception" + e.toString());
                result = null;
            }
            // Every attempt is counted, whether it failed by status or by exception; with attempts
            // set to 0 the loop never runs and null is returned.
            retryCount++;
        }
        return result;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (TextUtils.isEmpty(s)) {
            Log.e("tag", s + "");
        }
        // A null result, meaning every attempt failed, goes to onCancel, the same path as
        // cancellation; clearing callBack keeps it from firing twice.
        if (callBack != null && !this.isCancelled()) {
            if (s != null) {
                callBack.onResponse(s);

            } else {
                callBack.onCancel();
            }
            callBack = null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.e("tag", "onCancelled的callBack不为空");
        if (callBack != null){
            Log.e("tag", "网络请求:onCancelled()");
            callBack.onCancel();
            callBack = null;
        }
    }
}
