package com.sdk.taptapshare.utils;

/**
 * Resources by name: getLayoutId/getId/getDrawableId/getStyleId come from the login module's helper.
 */
public class ResourceUtil extends com.qc.qcloginsdk.utils.ResourceUtil {
}
