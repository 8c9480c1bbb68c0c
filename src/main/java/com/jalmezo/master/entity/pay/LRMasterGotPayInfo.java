package com.jalmezo.master.entity.pay;

/**
 * The order the server made for a pay request (LRMasterGotPayOrderTask): its id, the game's
 * order id, the amount in fen and the server's status (ret).
 */
public class LRMasterGotPayInfo {
    private int status;
    private String orderId;
    private String cpOrderId;
    private String money;

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
