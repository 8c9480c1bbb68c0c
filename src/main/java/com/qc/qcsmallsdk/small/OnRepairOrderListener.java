package com.qc.qcsmallsdk.small;

import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;

import java.util.List;

/**
 * Paid orders that were never delivered, found at init: code 2 with the orders, 1 with the error.
 */
public interface OnRepairOrderListener {
    void onRepair(int code, String msg, List<RepairOrderEntity> list);
}
