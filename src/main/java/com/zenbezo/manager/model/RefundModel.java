/*
 * Serializable refund record whose getters for text fields replace missing values with the
 * placeholder "暂无", while the setters and the stored fields keep the raw values.
 */
package com.zenbezo.manager.model;

import com.zenbezo.manager.utils.StringUtils;

import java.io.Serializable;

public class RefundModel implements Serializable {

    private String returnNo;
    private long applyTime;
    /**
     * Boxed Double, so unlike the primitive fields it can be null, and the getter returns it
     * unchanged.
     */
    private Double returnAmount;
    private String reason;
    private String remark;
    private int returnStatus;
    private String operationTime;

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    /**
     * Returns the placeholder when StringUtils.isEmpty reports the value empty or when it is the
     * literal text "null"; reason and remark below apply only the emptiness check, so a stored
     * "null" there is returned as is.
     */
    public String getOperationTime() {
        return !StringUtils.isEmpty(operationTime) && !"null".equals(operationTime) ? operationTime : "暂无";
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public Double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(Double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? "暂无" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return StringUtils.isEmpty(remark) ? "暂无" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
