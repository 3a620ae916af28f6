/*
 * Process-wide holder for the recruitment list entry the user picked, created lazily on the first
 * getInstance. clearInstance drops the holder and its selection, so the next getInstance starts
 * empty.
 */
package com.zenbezo.manager.utils;

import com.zenbezo.manager.model.RecruitControlModel;

/**
 * 存储招聘的选择信息
 */
public class RecruitSelection {
    private static RecruitSelection instance;
    private RecruitControlModel.ListBean selectedBean;

    private RecruitSelection() {
    }

    public static RecruitSelection getInstance() {
        if (instance == null) {
            instance = new RecruitSelection();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public RecruitControlModel.ListBean getSelectedBean() {
        return selectedBean;
    }

    public void setSelectedBean(RecruitControlModel.ListBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    public int getProductStoreRefId() {
        // With nothing selected, both id getters return 0 instead of failing.
        return selectedBean != null ? selectedBean.productStoreRefId : 0;
    }

    public int getProductId() {
        return selectedBean != null ? selectedBean.productId : 0;
    }
}
