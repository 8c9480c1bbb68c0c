/*
 * Receives a 200 reply body, or onCancel when all attempts failed or the task was cancelled.
 */
package com.qc.qconekeylogin;

public interface QcHttpCallBack {

    void onResponse(String response);

    void onCancel();

}
