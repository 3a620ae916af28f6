/*
 * Shows addresses in R.layout.item_my_address through ItemAdapter, with optional click handlers
 * for the default, edit and delete controls. initView looks up the views, tags each clickable view
 * with its position and attaches whichever listeners were passed in. onBind fills the receiver,
 * phone and address text, picks the default-marker background from isScrolling, and re-tags the
 * clickable views. The tags let one listener shared by every row read the row index from the
 * clicked view.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MyAddressModel;
import com.zenbezo.manager.ui.ItemAdapter;

public class MyAddressAdapter extends ItemAdapter<MyAddressModel.ListBean> {

    private View.OnClickListener defaultClickListener;
    private View.OnClickListener editClickListener;
    private View.OnClickListener deleteClickListener;

    /**
     * This constructor leaves all three listeners null, so initView attaches no click handlers at
     * all.
     */
    public MyAddressAdapter(Context context) {
        super(context);
    }

    public MyAddressAdapter(Context context, View.OnClickListener defaultClickListener, View.OnClickListener editClickListener, View.OnClickListener deleteClickListener) {
        super(context);
        this.defaultClickListener = defaultClickListener;
        this.editClickListener = editClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_address;
    }

    @Override
    public ItemHolder<MyAddressModel.ListBean> createHolder(int viewType) {
        return new AddressViewHolder();
    }

    private class AddressViewHolder extends ItemHolder<MyAddressModel.ListBean> {

        private LinearLayout defaultLayout;
        private TextView nameText, phoneText, detailsText;
        private ImageView defaultImage;
        private TextView editText, deleteText;

        @Override
        public void initView(View contentView, int position) {
            defaultLayout = contentView.findViewById(R.id.item_my_address_default_layout);
            nameText = contentView.findViewById(R.id.item_my_address_name_text);
            phoneText = contentView.findViewById(R.id.item_my_address_phone_text);
            detailsText = contentView.findViewById(R.id.item_my_address_details_text);
            defaultImage = contentView.findViewById(R.id.item_my_address_is_default_image);
            editText = contentView.findViewById(R.id.item_my_address_edit_text);
            deleteText = contentView.findViewById(R.id.item_my_address_del_text);
            defaultLayout.setTag(position);
            editText.setTag(position);
            deleteText.setTag(position);

            // Each listener is attached only when it is non-null, and the same instance serves
            // every row.
            if (null != defaultClickListener)
                defaultLayout.setOnClickListener(defaultClickListener);
            if (null != editClickListener)
                editText.setOnClickListener(editClickListener);
            if (null != deleteClickListener)
                deleteText.setOnClickListener(deleteClickListener);
        }

        @Override
        public void onBind(MyAddressModel.ListBean data, int position, boolean isScrolling) {
            // The marker's background depends only on isScrolling, not on any field of data. It is
            // set on both paths, so a reused row never keeps the other drawable.
            if (isScrolling) {
                defaultImage.setBackgroundResource(R.drawable.ic_radiobtn_selector);
            } else {
                defaultImage.setBackgroundResource(R.drawable.shape_oval_stroke_f29225);
            }
            Log.d(getClass().toString(), "receiver ::::::::::::::::::::;" + data.receiver);
            nameText.setText(data.receiver);
            phoneText.setText(data.phone);
            detailsText.setText(data.address);

            // Re-tagging keeps each tag equal to the position being bound, even when the view was
            // first set up in initView for a different position.
            defaultLayout.setTag(position);
            editText.setTag(position);
            deleteText.setTag(position);
        }
    }
}
