package com.zenbezo.manager.model;

public class CreateActivityTrainingOrderModel {

    /**
     * payStatus : false
     * orderNo : 1096844436
     * sourceName : MAYMT5
     * payType : null
     * courseBeauticianRefVo : null
     * isEnabled : true
     * signUpUserVosList : null
     * tradeAmount : 1
     * sourceId : 47
     * sourceRelId : null
     * sourceType : 3
     * updateTime : 1511235265580
     * actualTradeAmount : 1
     * id : 92
     * createTime : 1511235265518
     * tradeNo : null
     */

    public boolean payStatus;
    /**
     * Kept as text even though the sample value is all digits.
     */
    public String orderNo;
    public String sourceName;
    /**
     * The Object fields were null in the sample.
     */
    public Object payType;
    public Object courseBeauticianRefVo;
    public boolean isEnabled;
    public Object signUpUserVosList;
    public int tradeAmount;
    public int sourceId;
    public Object sourceRelId;
    public int sourceType;
    /**
     * updateTime and createTime are millisecond timestamps, hence long.
     */
    public long updateTime;
    public int actualTradeAmount;
    public int id;
    public long createTime;
    public Object tradeNo;
}
