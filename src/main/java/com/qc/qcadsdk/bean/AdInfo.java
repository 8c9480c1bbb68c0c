/*
 * Pairs a cached ad object with the ILibAdInterface implementation it belongs to, so a cache entry
 * carries both the ad and the code that handles it; both fields can be replaced through setters.
 */
package com.qc.qcadsdk.bean;

import com.qc.qcsmallsdk.ad.ILibAdInterface;

/**
 * 缓存广告对象
 */
public class AdInfo {
    private ILibAdInterface adInterface;
    private Object adObj; // 广告对象

    public AdInfo(ILibAdInterface adInterface, Object adObj) {
        setAdInterface(adInterface);
        setAdObj(adObj);
    }

    public Object getAdObj() {
        return adObj;
    }

    public void setAdObj(Object adObj) {
        this.adObj = adObj;
    }

    public ILibAdInterface getAdInterface() {
        return adInterface;
    }

    public void setAdInterface(ILibAdInterface adInterface) {
        this.adInterface = adInterface;
    }
}
