/*
 * Lists employee grades by name, with edit and delete buttons shown only on the selected row.
 * Click listeners are attached once per holder. onBind refreshes each button's position tag and
 * sets the edit area's visibility from the selection flag it receives.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.EmployeeLevelModel;
import com.zenbezo.manager.ui.ItemAdapter;

public class EmployeeLevelAdapter extends ItemAdapter<EmployeeLevelModel.ListBean> {

    /**
     * Shared handlers for the edit and delete buttons of every row. Either may be null, and a null
     * handler is not attached.
     */
    private View.OnClickListener editListener;
    private View.OnClickListener deleteListener;

    public EmployeeLevelAdapter(Context context, View.OnClickListener editListener, View.OnClickListener deleteListener) {
        super(context);
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_level_control;
    }


    @Override
    public ItemHolder<EmployeeLevelModel.ListBean> createHolder(int viewType) {
        return new EmployeeLevelHolder();
    }

    private class EmployeeLevelHolder extends ItemHolder<EmployeeLevelModel.ListBean> {

        TextView nameView;
        TextView editView;
        TextView deleteView;
        LinearLayout editLayout;

        @Override
        public void initView(View parent, int viewType) {
            nameView = parent.findViewById(R.id.name_tv);
            editView = parent.findViewById(R.id.edit_tv);
            deleteView = parent.findViewById(R.id.delete_tv);
            editLayout = parent.findViewById(R.id.edit_layout);
            if (editListener != null) {
                editView.setOnClickListener(editListener);
            }
            if (deleteListener != null) {
                deleteView.setOnClickListener(deleteListener);
            }
        }

        @Override
        public void onBind(EmployeeLevelModel.ListBean model, int position,boolean isSelected) {
            // Tags are rewritten on every bind, so a reused holder reports its current position to
            // the shared listeners.
            editView.setTag(position);
            deleteView.setTag(position);
            // Setting both states keeps a reused row from showing the edit area of an item
            // selected earlier.
            if (isSelected){
                editLayout.setVisibility(View.VISIBLE);
            }else {
                editLayout.setVisibility(View.GONE);
            }
            nameView.setText(model.gradeName);
        }
    }

}
