package com.qc.qcsmallsdk.taptap.antiaddiction;

/**
 * Callback of the TapTap anti-addiction module's pay limit check (com.qc.tapantiaddiction, not
 * part of this build); only its type is used here.
 */
public interface AntiAdditionPayLimitCallBack {
}
