/*
 * Shows project push messages in a BaseQuickAdapter list. The time and title come from the message
 * itself, and the product details come from its custom field, parsed from JSON into a
 * MsgProjectModel. When parsing fails it yields null, and bindProject then shows blank product
 * fields.
 */
package com.zenbezo.manager.adapter;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MessageModel;
import com.zenbezo.manager.model.MsgProjectModel;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.PriceFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageProjectAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be MessageModel.ListBean; other types fail the cast.
        bindProject(helper, (MessageModel.ListBean) item);
    }

    public MessageProjectAdapter(@Nullable List data) {
        super(R.layout.message_project_item, data);
    }

    protected void bindProject(BaseViewHolder helper, MessageModel.ListBean item) {
        // createTime is formatted with this literal pattern, which puts a space before the comma
        // that separates date from time.
        helper.setText(R.id.it_sv_nt_time_tv, DateUtils.formatMillis(item.getCreateTime(), "yyyy/MM/dd ,HH:mm"));
        helper.setText(R.id.it_sv_nt_title_tv, item.getPushTitle());
        MsgProjectModel msgProjectModel = parseCustom(item.getCustom());
        // When custom can't be parsed, only the time and title are set. The product fields are
        // cleared so the recycled row shows nothing from its previous message.
        if (msgProjectModel != null) {
            helper.setText(R.id.tv_product_name, msgProjectModel.getProductName());
            helper.setText(R.id.tv_product_category, msgProjectModel.getCategoryName());
            helper.setText(R.id.tv_store_name, msgProjectModel.getStoreName());
            // Prices go through PriceFormatter and get a ¥ prefix. The commission is inserted into
            // the commission string resource, which serves as the format pattern.
            helper.setText(R.id.tv_product_price, "¥" + PriceFormatter.format(msgProjectModel.getProductPrice()));
            helper.setText(R.id.tv_commission, String.format(mContext.getString(R.string.commission), PriceFormatter.format(msgProjectModel.getCommission())));
            helper.setText(R.id.tv_project_type, msgProjectModel.getServerType());
        } else {
            helper.setText(R.id.tv_product_name, "");
            helper.setText(R.id.tv_product_category, "");
            helper.setText(R.id.tv_store_name, "");
            helper.setText(R.id.tv_product_price, "");
            helper.setText(R.id.tv_commission, "");
            helper.setText(R.id.tv_project_type, "");
        }
    }

    /**
     * Any exception while parsing or converting, such as malformed JSON, is caught and printed and
     * null is returned, so callers must check for null.
     */
    public MsgProjectModel parseCustom(String custom) {
        MsgProjectModel msgProjectModel = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(custom);
            msgProjectModel = JSON.toJavaObject(jsonObject, MsgProjectModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgProjectModel;
    }
}
