package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the task hall: the store's staff with their bookings of the chosen day.
 */
public class TaskModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One staff member: id (a string, as the task screens pass it on), name, avatar, number of
     * bookings, and the bookings themselves.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String imgUrl;
        private int num;
        private List<BeauticianOrderBean> beauticianOrder;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNum() {
            return num;
        }

        public List<BeauticianOrderBean> getBeauticianOrder() {
            return beauticianOrder;
        }

        /**
         * One booking. type 0: to-store, 1: on-door. status 2: not started, 3: in progress,
         * 4 and 5: done. product_name is the JSON key. The times are read as strings (Gson also
         * takes a JSON number into them).
         */
        public static class BeauticianOrderBean {

            private String product_name;
            private String serverStartTime;
            private String serverEndTime;
            private int type;
            private int status;

            public String getProduct_name() {
                return product_name;
            }

            public String getServerStartTime() {
                return serverStartTime;
            }

            public String getServerEndTime() {
                return serverEndTime;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
