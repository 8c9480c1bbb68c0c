/*
 * Keeps one shared instance holding two ad lists, one for rewarded video and one for interstitial,
 * created lazily on first request.
 */
package com.qc.qcadsdk.api;

import com.qc.qcadsdk.bean.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告缓存
 */
public class QcAdCache {

    private static QcAdCache lrAdCache;

    // 缓存广告数最大容量
    public static int CACHE_NUM = 1;

    private final List<AdInfo> rewardCacheList = new ArrayList<>();
    private final List<AdInfo> interCacheList = new ArrayList<>();

    public static QcAdCache getInstance() {
        if (lrAdCache == null) {
            lrAdCache = new QcAdCache();
        }
        return lrAdCache;
    }

    /**
     * 激励视频
     */
    public List<AdInfo> getRewardCacheList() {
        // Returns the live list, not a copy, so callers' additions and removals change the cache
        // directly.
        return rewardCacheList;
    }

    /**
     * 插屏视频
     */
    public List<AdInfo> getInterCacheList() {
        return interCacheList;
    }
}
