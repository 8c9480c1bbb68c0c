/*
 * Holds one game order, filled in through setters and turned by toParams into the parameter map of
 * the order-create request. Setters only store values and toParams only reads them, so the map
 * reflects the latest set values. Unset strings go out as null and unset levels as 0.
 */
package com.qc.qcsmallsdk.buy.entity;

import java.util.HashMap;

/**
 * A game's order as the channel hands it to QdSDK.buy (amount in fen).
 */
public class PayOrderInfo {
    private String cpOrderID;
    private String productName;
    private String productID;
    private String amount;
    private String roleID;
    private String roleName;
    private String serverID;
    private String serverName;
    private String productCount;
    private String desc;
    private String notifyUrl;
    private String extend;
    private int roleLevel;
    private int vipLevel;

    /** The order's fields under the keys of the order request. */
    public HashMap<String, Object> toParams() {
        // A new map on each call, so QdSDK.buy can add uid to it without changing this object or
        // earlier maps.
        HashMap<String, Object> p = new HashMap<>();
        p.put("cp_oid", cpOrderID);
        p.put("product_name", productName);
        p.put("product_id", productID);
        // The amount goes out under money as the exact string the game set; nothing here parses or
        // checks it.
        p.put("money", amount);
        p.put("role_id", roleID);
        p.put("role_name", roleName);
        // Role level and vip level are the only int values in the map; every other value is a
        // string or null.
        p.put("role_level", roleLevel);
        p.put("vip_level", vipLevel);
        p.put("server_id", serverID);
        p.put("server_name", serverName);
        p.put("count", productCount);
        p.put("desc", desc);
        p.put("notify_url", notifyUrl);
        p.put("extend", extend);
        return p;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
