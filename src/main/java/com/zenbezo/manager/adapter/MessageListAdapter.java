/*
 * Shows chat conversations in a BaseQuickAdapter list. Each item is cast to HxUserBean and bound
 * to an avatar, nickname, last message, a smart-formatted time and an unread badge. A screen-wide
 * hideUnread flag, changed through setHideUnread, overrides the badge on every row.
 */
package com.zenbezo.manager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.chatlibrary.bean.HxUserBean;
import any.com.chatlibrary.utils.EaseUserUtils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be HxUserBean; anything else fails the cast here.
        bindUser(helper, (HxUserBean) item);
    }

    public MessageListAdapter(@Nullable List data) {
        super(R.layout.message_item_main_list, data);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new flag also reaches rows already on screen.
     */
    public void setHideUnread(boolean hideUnread) {
        this.hideUnread = hideUnread;
        notifyDataSetChanged();
    }

    protected void bindUser(BaseViewHolder helper, HxUserBean hxUserBean) {
        //头像
        String hxHeadImg = hxUserBean.hxUname;
        // The avatar is looked up by hxUname.
        ImageView imageView = (ImageView) helper.getView(R.id.it_message_icon_iv);
        EaseUserUtils.setUserAvatar(hxHeadImg, imageView);
        //显示未读消息数
        TextView unReadTv = (TextView) helper.getView(R.id.it_message_unread_tv);
        if (hideUnread) {
            unReadTv.setVisibility(View.GONE);
        } else {
            if (hxUserBean.unreadNum > 0) {
                // Concatenating with an empty string passes text; setText with a bare int would be
                // read as a string resource id.
                unReadTv.setText("" + hxUserBean.unreadNum);
                unReadTv.setVisibility(View.VISIBLE);
            } else {
                unReadTv.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.it_message_name_tv, EaseUserUtils.getNickName(hxUserBean.nickName));
        helper.setText(R.id.it_message_content_tv, hxUserBean.content);
        helper.setText(R.id.it_message_time_tv, DateUtils.formatSmart(hxUserBean.time));
    }


    /**
     * Builds a fresh list of two sample users, with unread counts 5 and 10, stamped with the
     * current time.
     */
    public List<HxUserBean> getMockList() {
        List<HxUserBean> hxUserBeans = new ArrayList<>();
        HxUserBean hxUserBean = new HxUserBean();
        hxUserBean.nickName = "any";
        hxUserBean.hxUname = "any";
        hxUserBean.unreadNum = 5;
        hxUserBean.time = System.currentTimeMillis();
        hxUserBean.content = "你明天休息吗？";
        hxUserBeans.add(hxUserBean);

        HxUserBean hxUserBeanT = new HxUserBean();
        hxUserBeanT.nickName = "anyT";
        hxUserBeanT.hxUname = "anyT";
        hxUserBeanT.unreadNum = 10;
        hxUserBeanT.time = System.currentTimeMillis();
        hxUserBeanT.content = "就你聪明呀！";
        hxUserBeans.add(hxUserBeanT);

        return hxUserBeans;
    }

    /**
     * False by default, so badges show until setHideUnread(true) is called.
     */
    private boolean hideUnread = false;
}
