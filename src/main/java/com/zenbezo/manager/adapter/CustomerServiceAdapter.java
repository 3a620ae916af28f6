/*
 * Lists customer service staff in getView rows, each showing a name and a selected or unselected
 * mark taken from the model's state flag. Rows are inflated once and their views are cached in a
 * holder kept in the row's tag.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.CustomerServiceModel;
import com.zenbezo.manager.utils.StringUtils;

public class CustomerServiceAdapter extends DataListAdapter<CustomerServiceModel> {
    public CustomerServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        final CustomerServiceHolder holder;
        // Only a new row is inflated and looked up; a recycled one supplies its holder through
        // getTag.
        if (convertView == null) {
            holder = new CustomerServiceHolder();
            convertView = View.inflate(context, R.layout.item_customerservice_set, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.headImage= convertView.findViewById(R.id.iv_head);
            holder.chooseImage= convertView.findViewById(R.id.iv_choose);
            convertView.setTag(holder);
        } else {
            holder = (CustomerServiceHolder) convertView.getTag();
        }
         CustomerServiceModel mModel = items.get(position);
        // An empty name clears the text, so a reused row does not keep the previous name.
        if (!StringUtils.isEmpty(mModel.getName())) {
            holder.nameView.setText(mModel.getName());
        } else {
            holder.nameView.setText("");
        }
        // Both branches set the background, so a recycled row shows the current item's state
        // rather than the last one it displayed.
        if (mModel.isState()){
            holder.chooseImage.setBackgroundResource(R.drawable.ic_item_selector);
        }else {
            holder.chooseImage.setBackgroundResource(R.drawable.ic_item_unselector);
        }
        return convertView;
    }
    class CustomerServiceHolder {
        private ImageView headImage;
        private TextView nameView;
        private ImageView chooseImage;
    }
}
