/*
 * Lists logistics entries from PostModel.LinkedListBean in R.layout.item_post, with each row
 * showing the entry's context text and ftime. The row at position 0 is coloured color_f29225 and
 * all other rows dark_gray_999, so the entry the list puts first is the one highlighted.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.PostModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * <p>说明：物流信息适配器</p>
 */
public class PostAdapter extends ItemAdapter<PostModel.LinkedListBean> {

    public PostAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_post;
    }

    @Override
    public ItemHolder<PostModel.LinkedListBean> createHolder(int viewType) {
        return new PostViewHolder();
    }

    private class PostViewHolder extends ItemHolder<PostModel.LinkedListBean> {

        private TextView contentText;
        private TextView timeText;

        @Override
        public void initView(View contentView, int position) {
            contentText = contentView.findViewById(R.id.item_post_content_text);
            timeText = contentView.findViewById(R.id.item_post_time_text);
        }

        @Override
        public void bind(PostModel.LinkedListBean data, int position) {
            // Both colours are set on every bind, so a reused row that was once at position 0
            // loses the highlight.
            if (position== 0) {
                // 第一条高亮显示
                contentText.setTextColor(resolveColor(R.color.color_f29225));
                timeText.setTextColor(resolveColor(R.color.color_f29225));
            } else {
                contentText.setTextColor(resolveColor(R.color.dark_gray_999));
                timeText.setTextColor(resolveColor(R.color.dark_gray_999));
            }
            contentText.setText(data.context);
            timeText.setText(data.ftime);
        }
    }

    /**
     * Looks the colour resource up through the adapter's context on each call.
     */
    private int resolveColor(int colorResId) {
        return context.getResources().getColor(colorResId);
    }
}
