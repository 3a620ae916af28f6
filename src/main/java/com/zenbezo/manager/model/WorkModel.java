package com.zenbezo.manager.model;

import java.util.List;

/**
 * One shift of the store: its schedule (storeSchedule) and the staff on it (beauticianRefList).
 */
public class WorkModel {

    private StoreScheduleBean storeSchedule;
    private List<BeauticianRefList> beauticianRefList;

    public StoreScheduleBean getStoreSchedule() {
        return storeSchedule;
    }

    public List<BeauticianRefList> getBeauticianRefList() {
        return beauticianRefList;
    }

    /**
     * The shift's schedule. scheduleType is a string code ("1": early, "2": middle, "3": late);
     * workingHours and offWorkingHours are time texts.
     */
    public static class StoreScheduleBean {

        private String scheduleType;
        private String workingHours;
        private String offWorkingHours;

        public String getScheduleType() {
            return scheduleType;
        }

        public String getWorkingHours() {
            return workingHours;
        }

        public String getOffWorkingHours() {
            return offWorkingHours;
        }
    }

    /**
     * One staff member on the shift.
     */
    public static class BeauticianRefList {

        private String beauticianName;

        public String getBeauticianName() {
            return beauticianName;
        }
    }
}
