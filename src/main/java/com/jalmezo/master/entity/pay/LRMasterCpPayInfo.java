/*
 * Mutable order record that the game fills through setters before handing it to the pay calls.
 * Every field starts as null or 0, and no value is checked.
 */
package com.jalmezo.master.entity.pay;

import com.jalmezo.master.entity.user.LRMasterCpUserInfo;

/**
 * The game's (CP's) order: product, amount in yuan as text, zone and the role paying.
 */
public class LRMasterCpPayInfo {
    /**
     * Stored by reference, so later changes to the role object also show up in this order.
     */
    private LRMasterCpUserInfo cpUserInfo;
    private String developerUrl;
    /**
     * Kept as text; LRMasterApi.convertAmount accepts this form and returns an int.
     */
    private String amount;
    private int ratio;
    private String productName;
    private String productDesc;
    private String productId;
    private String appName;
    /**
     * Set independently of the role's own zoneId in LRMasterCpUserInfo, so the two can differ.
     */
    private String zoneId;
    private String zoneName;
    /**
     * The game's order id; LRMasterGotPayInfo carries it back alongside the server's own orderId.
     */
    private String cpOrderId;
    private String extraData;
    private String productNameNoCount;
    /**
     * 0 when never set.
     */
    private int count;
    /**
     * Free text passed along as is, separate from extraData.
     */
    private String extend;

    public LRMasterCpUserInfo getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(LRMasterCpUserInfo cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public String getDeveloperUrl() {
        return developerUrl;
    }

    public void setDeveloperUrl(String developerUrl) {
        this.developerUrl = developerUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setProductNameNoCount(String productNameNoCount) {
        this.productNameNoCount = productNameNoCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
