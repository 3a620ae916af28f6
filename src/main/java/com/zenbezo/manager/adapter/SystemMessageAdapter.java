/*
 * Binds system-notification messages into R.layout.message_system_item with BaseQuickAdapter.
 * convert passes each row to bindItem, which logs the item and then sets the creation time,
 * formatted as yyyy/MM/dd ,HH:mm, and the push title.
 */
package com.zenbezo.manager.adapter;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MessageModel;
import com.zenbezo.manager.model.MsgSystemModel;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>说明：系统通知</p>
 */
public class SystemMessageAdapter extends BaseQuickAdapter<MessageModel.ListBean, BaseViewHolder> {
    public SystemMessageAdapter(@Nullable List<MessageModel.ListBean> data) {
        super(R.layout.message_system_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MessageModel.ListBean item) {
        // The log runs before the null check, so null items are logged too.
        LogLevelUtils.debug("zq", "item:" + item);
        if (item == null) {
            return;
        }
        holder.setText(R.id.it_sv_nt_time_tv, DateUtils.formatMillis(item.getCreateTime(), "yyyy/MM/dd ,HH:mm"));
        holder.setText(R.id.it_sv_nt_title_tv, item.getPushTitle());

        parseSystemModel(item.getCustom());
    }


    /**
     * 解析推送的自定义字段，失败时返回 null
     */
    public MsgSystemModel parseSystemModel(String str) {
        // Any exception from fastjson parsing or from mapping to MsgSystemModel is printed, and
        // the method then returns null.
        try {
            JSONObject jsonObject = JSONObject.parseObject(str);
            return JSON.toJavaObject(jsonObject, MsgSystemModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
