/*
 * Application class that takes all of its behaviour from QcSmallApplication and adds none.
 */
package com.lib.master.sdk;

import com.qc.qcsmallsdk.QcSmallApplication;

public class LRMasterApplication extends QcSmallApplication {
}
