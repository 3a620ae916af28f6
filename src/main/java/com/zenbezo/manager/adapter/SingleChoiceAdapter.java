/*
 * Fills Android's built-in single-choice list row with one text per item and checks the row when
 * the holder is told its position is selected.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.zenbezo.manager.ui.ItemAdapter;

/**
 * A list of texts of which one is checked: the adapter's selected position.
 */
public class SingleChoiceAdapter extends ItemAdapter<String> {

    public SingleChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return android.R.layout.simple_list_item_single_choice;
    }

    @Override
    public ItemHolder<String> createHolder(int viewType) {
        return new ChoiceHolder();
    }

    private class ChoiceHolder extends ItemHolder<String> {

        CheckedTextView textView;

        @Override
        public void initView(View contentView, int position) {
            // text1 is the id of the CheckedTextView inside the built-in single-choice layout
            // returned by getItemLayoutId.
            textView = contentView.findViewById(android.R.id.text1);
        }

        @Override
        public void onBind(String item, int position, boolean isSelected) {
            textView.setText(item);
            textView.setChecked(isSelected);
        }
    }
}
