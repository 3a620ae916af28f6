/*
 * Binds service-notification messages into R.layout.item_message_list_service with
 * BaseQuickAdapter. convert hands each row to bindItem, which sets the creation time and push
 * title and then parses the item's custom JSON string into an MsgServiceModel through
 * parseServiceModel. A parsed model fills the tag, product name, needed minutes, appointment time
 * and product image. A null result takes the clearing branch instead.
 */
package com.zenbezo.manager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MessageModel;
import com.zenbezo.manager.model.MsgServiceModel;
import com.zenbezo.manager.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import any.com.loadbitmap.ImageLoader2;

/**
 * <p>说明：消息中心 - 服务通知</p>
 */
public class MessageServiceAdapter extends BaseQuickAdapter<MessageModel.ListBean, BaseViewHolder> {
    public MessageServiceAdapter(@Nullable List<MessageModel.ListBean> data) {
        super(R.layout.item_message_list_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MessageModel.ListBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.it_sv_nt_time_tv, DateUtils.formatMillis(item.getCreateTime(), "yyyy/MM/dd ,HH:mm"));
        holder.setText(R.id.it_sv_nt_title_tv, item.getPushTitle());
        // If custom fails to parse, only time and title are set, and the other views are cleared.
        MsgServiceModel custom = parseServiceModel(item.getCustom());
        if (custom != null) {
            // orderType 1 picks the first tag label and any other value picks the second.
            holder.setText(R.id.it_sv_nt_tag_tv, custom.getOrderType() == 1 ? "上门" : "到店");
            holder.setText(R.id.it_sv_nt_name_tv, custom.getProductName());
            // serverNeedTime is appended as a plain number in front of the minutes suffix.
            holder.setText(R.id.it_sv_nt_need_time_tv, custom.getServerNeedTime() + "分钟");
            holder.setText(R.id.it_sv_nt_subscribe_time_tv, DateUtils.formatMillis(custom.getAppointTime(), "yyyy-MM-dd HH:mm"));
            ImageView imageView = holder.getView(R.id.it_sv_nt_img_iv);
            ImageLoader2.loadImage(custom.getProductImg(), imageView);
        } else {
            // Each view is reset to empty because rows are recycled. Without this, a failed parse
            // would show the previous message's tag, name, times and image.
            holder.setText(R.id.it_sv_nt_tag_tv, "");
            holder.setText(R.id.it_sv_nt_name_tv, "");
            holder.setText(R.id.it_sv_nt_need_time_tv, "");
            holder.setText(R.id.it_sv_nt_subscribe_time_tv, "");
            ImageView imageView = holder.getView(R.id.it_sv_nt_img_iv);
            // Clearing through Glide cancels any load still pending for this ImageView before the
            // drawable is nulled, so a late image cannot land on this row.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
        }

    }

    /**
     * 解析推送的自定义字段，失败时返回 null
     */
    public MsgServiceModel parseServiceModel(String str) {
        // Any exception from parsing or from mapping to MsgServiceModel is caught and printed, and
        // the method then falls through to return null. bindItem treats null as having no custom
        // data.
        try {
            JSONObject jsonObject = JSONObject.parseObject(str);
            return JSON.toJavaObject(jsonObject, MsgServiceModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
