/*
 * Holds the platform SDK's session in one lazily created singleton. uid and unionChannel are plain
 * fields that callers set. App id, secret, channel, game version and user agent are read again on
 * each call, from QcSdkInfo, the manifest meta-data, the package info and the system properties.
 * The role setters store the server and role the game reports.
 */
package com.qc.qcsmallsdk.small;

import android.content.Context;

import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.utils.ApplicationUtils;
import com.qc.qcsmallsdk.utils.SysTools;

/**
 * The session of the platform SDK: app id and secret from the manifest, the device's uid from the
 * init answer, the channel and the role the game last reported.
 */
public class SmallManager {
    private static final String SDK_VERSION = "1.0.0";
    private static SmallManager instance;
    /**
     * Both start as "", so a getter called before its setter returns "" rather than null. The
     * setters accept any value, null included.
     */
    private String uid = "";
    private String unionChannel = "";
    private String serverId;
    private String roleId;
    private String roleName;
    private String roleLevel;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SmallManager getInstance() {
        if (instance == null) {
            instance = new SmallManager();
        }
        return instance;
    }

    public Context getContext() {
        // Null until ApplicationUtils.setApplication has run, and getSecret and getGameVersion go
        // through it.
        return ApplicationUtils.getApplication();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppId() {
        return QcSdkInfo.getAppId();
    }

    /** The app's sign secret (meta-data QC_SMALL_APP_KEY). */
    public String getSecret() {
        // Goes through SysTools.getMetaData, so it returns "" when the key is missing, and a
        // numeric meta-data value comes back as its text.
        return SysTools.getMetaData(getContext(), "QC_SMALL_APP_KEY");
    }

    public String getJunhaiChannel() {
        return QcSdkInfo.getChannelId();
    }

    public String getUnionChannel() {
        return unionChannel;
    }

    public void setUnionChannel(String unionChannel) {
        this.unionChannel = unionChannel;
    }

    public String getGameVersion() {
        return SysTools.getCurVersion(getContext());
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getUseragent() {
        // "" when the http.agent property is unset.
        return System.getProperty("http.agent", "");
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
