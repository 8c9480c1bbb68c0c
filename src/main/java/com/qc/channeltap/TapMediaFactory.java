/*
 * Creates the media reporting implementation. It tries candidate class names in a fixed order and
 * returns an instance of the first one that loads.
 */
package com.qc.channeltap;

import com.qc.qcsmallsdk.QcMediaApi;

public class TapMediaFactory {

    /**
     * Order is priority: when several of these classes are present, the earliest entry wins.
     */
    private static final String[] CLASSARRAY = {
            "com.qc.ttchannel.TtchannelLogicMedia", //TT渠道
            "com.qc.toutiao.ToutiaoLogicMedia", //TT转化
            "com.qc.gdtchannel.GdtChannelLogicMedia", //广点通渠道
            "com.qc.gdt.GdtLogicMedia",  //广点通转化
            "com.qc.pdd.PddLogicMedia", //拼多多
            "com.qc.kuaishou.KuaishouLogicMedia", //快手
            "com.qc.bdocpc.BdOcpcLogicMedia", //百度ocpc
            "com.qc.uc.UCLogicMedia" //UC信息流
    };

    static QcMediaApi createMediaApi() {
        QcMediaApi mediaApi = null;
        // A class that is missing, inaccessible or not instantiable is logged and skipped. If
        // every entry fails, the method returns null, so callers must handle null.
        for (String className : CLASSARRAY) {
            try {
                mediaApi = (QcMediaApi) Class.forName(className).newInstance();
                return mediaApi;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return mediaApi;
    }
}
