/*
 * Bundles a beautician id with two lists behind getters and setters: orderTimeVoSet holds start
 * and end times as strings, while tbeans holds TimeStringBean entries. The two lists are set
 * independently, so nothing here keeps them in step.
 */
package com.zenbezo.manager.model;

import java.util.List;

public class OrderBeauticianBusyBean {

    private int beauticianId;
    private List<OrderTimeVoSetBean> orderTimeVoSet;
    private List<TimeStringBean> tbeans;

    public void setTbeans(List<TimeStringBean> tbeans) {
        this.tbeans = tbeans;
    }

    public List<TimeStringBean> getTbeans() {
        return tbeans;
    }

    public int getBeauticianId() {
        return beauticianId;
    }

    public void setBeauticianId(int beauticianId) {
        this.beauticianId = beauticianId;
    }

    public List<OrderTimeVoSetBean> getOrderTimeVoSet() {
        return orderTimeVoSet;
    }

    public void setOrderTimeVoSet(List<OrderTimeVoSetBean> orderTimeVoSet) {
        this.orderTimeVoSet = orderTimeVoSet;
    }

    /**
     * Start and end are kept as raw strings; no parsing or ordering check happens here, so an end
     * before the start is stored as given.
     */
    public static class OrderTimeVoSetBean {

        private String serverStartTime;
        private String serverEndTime;

        public String getServerStartTime() {
            return serverStartTime;
        }

        public void setServerStartTime(String serverStartTime) {
            this.serverStartTime = serverStartTime;
        }

        public String getServerEndTime() {
            return serverEndTime;
        }

        public void setServerEndTime(String serverEndTime) {
            this.serverEndTime = serverEndTime;
        }
    }
}
