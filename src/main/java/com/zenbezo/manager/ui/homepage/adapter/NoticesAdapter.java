/*
 * Supplies a one-row section to a vlayout DelegateAdapter that scrolls notice titles in a
 * MarqueeView and opens a notice's detail page when one is tapped. The caller passes the titles
 * through setNotices, which redraws the row, and the matching notice models through setNoticeList.
 * The click handler reads the model at the tapped index, so both lists must line up index by
 * index, and setNoticeList must have run before any tap.
 */
package com.zenbezo.manager.ui.homepage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.model.IndexNoticesModel;
import com.zenbezo.manager.ui.SpeciaActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class NoticesAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private ArrayList<String> notices;
    private List<IndexNoticesModel.ListBean> noticeList;

    public NoticesAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticesHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticesHolder((NoticesHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The section is always one row, the whole marquee, however many notices there are.
        return 1;
    }

    public class NoticesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.marqueeView)
        MarqueeView marqueeView;

        public NoticesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public NoticesHolder createNoticesHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.homepage_item_2, parent, false);
        return new NoticesHolder(itemView);
    }

    public void bindNoticesHolder(NoticesHolder holder, int position) {
        // Until setNotices supplies a list, the row is bound with no marquee content and no click
        // listener.
        if (notices != null) {
            holder.marqueeView.startWithList(notices);
            holder.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    Bundle bundle = new Bundle();
                    // The inner position shadows the adapter position and is the marquee item
                    // index. The URL is the notice base URL with the id appended, so a notice with
                    // id 42 gives the base followed by 42.
                    bundle.putString("url", ApiUrls.getInstance().noticeDetailUrl + noticeList.get(position).getId());
                    ActivityUtils.startActivity(context, SpeciaActivity.class, bundle);
                }
            });
        }

    }

    public void setNotices(ArrayList<String> notices) {
        this.notices = notices;
        // Redraws the single row, so bindNoticesHolder restarts the marquee with the new titles.
        notifyDataSetChanged();
    }

    public void setNoticeList(List<IndexNoticesModel.ListBean> noticeList) {
        // No redraw here, because this list is read only when an item is clicked.
        this.noticeList = noticeList;
    }
}
