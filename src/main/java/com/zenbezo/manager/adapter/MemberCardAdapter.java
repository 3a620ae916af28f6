/*
 * Backs a list of member cards with rows inflated from item_membercard, using the view-holder
 * pattern. A new row looks up its five text views once and stores them as the view's tag, and a
 * reused row reads them back.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.TaskModel;

public class MemberCardAdapter extends DataListAdapter<TaskModel.ListBean> {
    private TaskAdapter.OnTaskClickListener listener;

    public void setListener(TaskAdapter.OnTaskClickListener listener) {
        this.listener = listener;
    }

    public MemberCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to reuse, so the layout is inflated with no
        // parent and the holder is attached.
        if (convertView == null) {
            CardViewHolder holder = new CardViewHolder();
            convertView = View.inflate(context, R.layout.item_membercard, null);
            holder.cardNameTv = convertView.findViewById(R.id.tv_card_name);
            holder.discountTv = convertView.findViewById(R.id.tv_discount);
            holder.priceTv = convertView.findViewById(R.id.tv_price);
            holder.scopeTv = convertView.findViewById(R.id.tv_scope);
            holder.timeTv = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            CardViewHolder holder = (CardViewHolder) convertView.getTag();
        }
        final TaskModel.ListBean data = items.get(position);
        return convertView;
    }

    class CardViewHolder {
        private TextView cardNameTv;
        private TextView discountTv;
        private TextView priceTv;
        private TextView timeTv;
        private TextView scopeTv;
    }

    /**
     * A callback with no arguments for a card tap.
     */
    public interface OnCardClickListener {
        void onCardClick();
    }
}
