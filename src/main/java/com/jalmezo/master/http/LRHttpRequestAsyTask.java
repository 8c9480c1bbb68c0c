/*
 * Runs one HTTP request on a background thread and reports the outcome to an LRHttpCallBack on the
 * main thread. doPost or doGET stores the callback and starts the task with the URL and parameter
 * map. doInBackground picks POST or GET from the number of arguments and tries up to three times
 * until a 200 response body is read. onPostExecute passes that body to onResponse, or calls
 * onCancel when every attempt failed; cancelling the task also ends in onCancel. As an AsyncTask,
 * an instance can be executed only once.
 */
package com.jalmezo.master.http;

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
import java.util.concurrent.Executors;

public class LRHttpRequestAsyTask extends AsyncTask<Object, Void, String> {
    private static final int MAX_RETRY_TIME = 3;
    private static final int TIME_OUT = 10000;
    /**
     * Counts the attempts. It is never reset, which fits an AsyncTask being executable only once.
     */
    private int retryCount;
    private LRHttpCallBack callBack;

    private Context mContext;

    public static LRHttpRequestAsyTask newInstance() {
        return new LRHttpRequestAsyTask();
    }


    /**
     * Joins entries as key=value pairs separated by &, in HashMap iteration order, each key and
     * value URL-encoded. An empty map gives "", and a null value appears as the text "null".
     */
    private static String prepareParam(Map<String, Object> paramMap) {
        StringBuffer sb = new StringBuffer();
        if (paramMap.isEmpty()) {
            return "";
        }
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

    /**
     * Reads the whole stream in 1024-byte chunks and then closes it.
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

    public void doPost(Context context, String url, Map<String, Object> postParam, LRHttpCallBack callBack) {
        this.callBack = callBack;
        mContext = context;
        // A null map is replaced by an empty one, so prepareParam gives an empty body instead of
        // failing.
        if (postParam == null) {
            postParam = new HashMap<>();
        }
        Log.e("tag", "请求URL:" + url);
        // The two arguments, URL and map, make params two long, which doInBackground treats as
        // POST.
        executeOnExecutor(Executors.newCachedThreadPool(), url, postParam);
    }

    /**
     * get
     */
    public void doGET(String url, Map<String, Object> getParam, LRHttpCallBack callBack) {
        this.callBack = callBack;
        if (getParam == null) {
            getParam = new HashMap<>();
        }
        // The parameters go into the URL's query. The extra "GET" argument makes params three long,
        // and that length is what selects the GET branch in doInBackground.
        String query = prepareParam(getParam);
        executeOnExecutor(Executors.newCachedThreadPool(), query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, getParam, "GET");
    }

    @Override
    protected String doInBackground(Object... params) {
        HttpURLConnection connection;
        String result = null;
        // Every non-200 reply and every exception leaves result null and uses up one attempt. For
        // example, two failures followed by a 200 return the third body, while three failures
        // return null.
        while (result == null && retryCount < MAX_RETRY_TIME) {
            // Checked before each attempt so that a cancelled task stops retrying. AsyncTask then
            // calls onCancelled instead of onPostExecute.
            if (isCancelled()) {
                return null;
            }
            try {
                URL url = new URL((String) params[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set; reading the response uses the connection's
                // default.
                connection.setConnectTimeout(TIME_OUT);
                if (params.length <= 2) {
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Charset", "UTF-8");
                    // The extra header is added only for URLs that contain the payment path.
                    if (((String) params[0]).contains("/union_pay")) {
                        connection.setRequestProperty("access-token", "http://www.baidu.com");
                    }
                    connection.connect();
                    // The body is the form-encoded string from prepareParam, written as UTF-8.
                    String postParam = prepareParam((Map) params[1]);
                    Log.e("tag", "Post请求参数：" + postParam);
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postParam.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    out.close();
                } else {
                    connection.setUseCaches(false);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.connect();
                }
                // Only 200 counts as success; any other status, including other 2xx codes, leads
                // to another attempt.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    byte[] data = readStream(connection.getInputStream());
                    result = new String(data, StandardCharsets.UTF_8);
                    Log.e("tag", "Post请求方式成功，返回数据如下：" + result);
                } else {
                    Log.e("tag", "Post方式请求失败:" + connection.getResponseCode());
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
            retryCount++;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (TextUtils.isEmpty(result)) {
                Log.e("tag", "" + result);
            }
        } catch (Exception e) {
        }

        // A null result after all retries reaches the caller as onCancel, the same way a
        // cancellation does. The callback is cleared so it fires at most once.
        if (callBack != null && !isCancelled()) {
            if (result != null) {
                callBack.onResponse(result);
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
        // Clearing the callback keeps it from being notified a second time.
        if (callBack != null) {
            Log.e("tag", "网络请求:onCancelled()");
            callBack.onCancel();
            callBack = null;
        }

    }
}
