/*
 * Runs one form-encoded POST or query-string GET off the main thread and passes the body of a 200
 * response to an OaidHttpCallBack. doPost or doGET stores the callback and calls execute.
 * doInBackground then makes up to MAX_RETRY_TIME attempts, choosing the method by how many params
 * it got. onPostExecute or onCancelled hands the outcome to the callback once and drops it. An
 * AsyncTask executes only once, so each request needs a fresh instance from newInstance.
 */
package com.draletec;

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

public class OaidHttpAsyTask extends AsyncTask<Object,Void,String> {
    /**
     * In milliseconds, and used for both the connect and the read timeout, so one attempt can wait
     * up to 10 s to connect and then up to 10 s on each read.
     */
    private static final int TIME_OUT=10*1000;
    /**
     * This counts attempts, not extra tries: retryCount starts at 0, so the loop runs for 0, 1 and
     * 2, which is at most three requests.
     */
    private static final int MAX_RETRY_TIME = 3;   //http请求的最大重试次数
    private int retryCount=0;
    private OaidHttpCallBack callBack;
    private Context mContext;

    public static OaidHttpAsyTask newInstance(){
        return new OaidHttpAsyTask();
    }

    /**
     * 拼接请求参数
     */
    private static String prepareParam(Map<String,Object> paramMap){
        // Joins entries as key=value with '&' between them, in the map's iteration order. Keys and
        // values are URL-encoded, so {a=1, b=null} gives "a=1&b=null" and {a=x&y} "a=x%26y".
        StringBuffer sb=new StringBuffer();
        // An empty map gives an empty string, and doGET uses that to leave the URL unchanged.
        if(paramMap.isEmpty()){
            return "";
        }else{
            for(String key:paramMap.keySet()){
                Object value=paramMap.get(key);
                if(sb.length()<1){
                    sb.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
                }else{
                    sb.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
                }
            }
        }
        return sb.toString();
    }

    /*
    * Function  :   将InputStream转化为byte数组
    * Param     :   InputStream inputStream, 需要转化的InputStream
    * Return    :   byte[],转化后的byte数组
    */
    private static byte[] readStream(InputStream inputStream) throws Exception {
        // Copies the stream in 1 KB chunks until read returns -1, then closes it, so the caller
        // gets the whole body and must not reuse the stream.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while((len = inputStream.read(buffer)) != -1){
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        inputStream.close();
        bos.close();
        return data;
    }

    public void doPost(Context context, String strUrl, Map<String,Object> paramMap, OaidHttpCallBack callBack) {
        this.callBack = callBack;
        mContext=context;
        // A null map is replaced by an empty one so prepareParam can call isEmpty on it; the POST
        // body is then empty.
        if(paramMap == null){
            paramMap=new HashMap<>();
        }
        Log.e("tag","请求URL:"+strUrl);
        // Two params means POST in doInBackground.
        this.execute(strUrl,paramMap);
    }

    public void doGET(String strUrl, Map<String,Object> paramMap, OaidHttpCallBack callBack) {
        this.callBack=callBack;
        if(paramMap == null){
            paramMap=new HashMap<>();
        }
        // The parameters go into the URL's query. The third argument is never read; it only makes
        // params longer than two, which selects GET.
        String query=prepareParam(paramMap);
        this.execute(query.isEmpty()?strUrl:strUrl+(strUrl.contains("?")?"&":"?")+query,paramMap,"GET");
    }

    @Override
    protected String doInBackground(Object... params) {
        String jsonRet = null;
        InputStream is = null;
        DataOutputStream dos=null;
        // Stops at the first attempt that yields a non-null body, and an empty 200 body counts,
        // since it gives "". A non-200 code or any exception leaves jsonRet null and the loop
        // tries again.
        while (null == jsonRet && (retryCount < MAX_RETRY_TIME)) {
            // Cancellation is checked only between attempts; an attempt already running goes on
            // until it ends or times out.
            if (isCancelled()) {
                return null;
            }
            try {
                URL url = new URL((String) params[0]);  // 把字符串转换为URL请求地址
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();// 打开连接
                connection.setConnectTimeout(TIME_OUT);// 设置连接超时时间
                connection.setReadTimeout(TIME_OUT);
                // params holds {url, map} for doPost and {url, map, "GET"} for doGET, so the
                // length alone picks the method.
                if(params.length <= 2){//POST请求
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");//设置以Post方式提交数据
                    connection.setInstanceFollowRedirects(true); // 在连接中继续跟踪重定向
                    connection.setRequestProperty("Charset","UTF-8");
                    // setDoOutput(true) must come before connect for getOutputStream to be
                    // allowed. The body is then written as key=value pairs encoded in UTF-8.
                    connection.connect();//开始连接

                    //获取请求参数
                    Map<String,Object> param=(Map<String, Object>) params[1];
                    String paramStr=prepareParam(param);//拼接
                    Log.e("tag","请求参数："+paramStr);
                    dos = new DataOutputStream(connection.getOutputStream());
                    dos.write(paramStr.getBytes(StandardCharsets.UTF_8));//向服务面发送数据
                    dos.flush();
                    dos.close();
                    dos=null;
                }else{  //GET请求
                    connection.setUseCaches(false);
                    connection.setRequestMethod("GET");//设置以get方式提交数据
                    connection.setRequestProperty("Charset","UTF-8");
                    connection.connect();//开始连接
                }

                // Only 200 counts as success, so other 2xx codes are retried like failures.
                int responseCode=connection.getResponseCode(); //返回结果码: 200-请求成功 404-访问的页面不存在
                if(HttpURLConnection.HTTP_OK ==responseCode){//请求码等于200
                    is = connection.getInputStream();
                    byte[] pRespData = readStream(is);
                    jsonRet = new String(pRespData, StandardCharsets.UTF_8);
                    Log.e("tag","Post请求方式成功，返回数据如下："+jsonRet);
                }else{
                    Log.e("tag","Post方式请求失败:" + responseCode);
                    jsonRet = null;
                }

            } catch (ProtocolException e) {
                Log.e("tag","LrHttpAsyTask-ProtocolException");
                jsonRet = null;
            } catch (IOException e) {
                Log.e("tag","LrHttpAsyTask-IOException");
                jsonRet = null;
            } catch (Exception exp){
                Log.e("tag","LrHttpAsyTask-Exception"+exp.toString());
                jsonRet = null;
            }
            // Counted after every attempt, successful or not, so a success on the first try leaves
            // retryCount at 1.
            retryCount++;
        }
        return jsonRet;
    }


    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        // Any exception from the logging below is swallowed, so the callback dispatch after it
        // still runs.
        try {
            if (!TextUtils.isEmpty(result)) {

            } else {
                Log.e("tag",result);
            }
        } catch (Exception e) {
        }
        // A non-null result, even "", goes to onResponse and null goes to onCancel. Clearing
        // callBack afterwards means it is told at most once.
        if (callBack != null && !isCancelled()) {
            if (null != result) {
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
        Log.e("tag","onCancelled的callBack不为空");
        // AsyncTask calls this instead of onPostExecute once the task is cancelled. The null check
        // skips the callback if it was already cleared.
        if (callBack != null) {
            Log.e("tag",  "网络请求" + ":onCancelled()");
            callBack.onCancel();
            callBack = null;
        }
    }


}
