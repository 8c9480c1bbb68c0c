package com.qc.qcsmallsdk.small.entity;

/**
 * A paid, undelivered order as the server lists it (money in fen).
 */
public class RepairOrderEntity {
    private String oid;
    private String cp_oid;
    private String product_id;
    private String money;

    public String getOId() {
        return oid;
    }

    public String getCpOId() {
        return cp_oid;
    }

    public String getProductId() {
        return product_id;
    }

    public String getMoney() {
        return money;
    }
}
