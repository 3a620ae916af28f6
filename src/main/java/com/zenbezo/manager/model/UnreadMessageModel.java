/*
 * Groups three message categories, each as one data object plus an int size, rather than a list of
 * messages. The three data classes declare the same eighteen fields but are separate types, so
 * code that reads them has to handle each type on its own or copy between them.
 */
package com.zenbezo.manager.model;

public class UnreadMessageModel {

    public SystemBean system;
    public ServiceBean service;
    public ProjectBean project;

    public static class SystemBean {

        /**
         * data and size are set independently; nothing ties size to whether data is null.
         */
        public DataBeanXX data;
        public int size;

        public static class DataBeanXX {

            public String pushText;
            public String pushTitle;
            public String deviceToken;
            public String custom;
            /**
             * target, updateTime, forwardUrl and pushTicker are Object while createTime is a long,
             * so the two timestamps differ in type and the Object ones need checks before casting.
             */
            public Object target;
            public int deviceType;
            public long createTime;
            public String msgCode;
            public int id;
            /**
             * readStatus is a String, not a boolean, so comparing it needs string equality.
             */
            public String readStatus;
            public Object updateTime;
            public int memberId;
            public int templateId;
            public String forwardType;
            public String param;
            public int msgType;
            public Object forwardUrl;
            public Object pushTicker;
        }
    }

    public static class ServiceBean {

        public DataBeanX data;
        public int size;

        public static class DataBeanX {

            public String pushText;
            public String pushTitle;
            public String deviceToken;
            public String custom;
            public Object target;
            public int deviceType;
            public long createTime;
            public String msgCode;
            public int id;
            public String readStatus;
            public Object updateTime;
            public int memberId;
            public int templateId;
            public String forwardType;
            public String param;
            public int msgType;
            public Object forwardUrl;
            public Object pushTicker;
        }
    }

    public static class ProjectBean {

        public DataBean data;
        public int size;

        public static class DataBean {

            public String pushText;
            public String pushTitle;
            public String deviceToken;
            public String custom;
            public Object target;
            public int deviceType;
            public long createTime;
            public String msgCode;
            public int id;
            public String readStatus;
            public Object updateTime;
            public int memberId;
            public int templateId;
            public String forwardType;
            public String param;
            public int msgType;
            public Object forwardUrl;
            public Object pushTicker;
        }
    }
}
