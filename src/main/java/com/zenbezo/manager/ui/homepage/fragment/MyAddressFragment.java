/*
 * Shows the address list held by AddressActivity.instance in a ListView, or an empty-state image
 * and text when that list is empty. The fragment keeps no copy of its own: onViewInflated and
 * reloadAddresses both read getAddressList() from the activity, then mark the first address
 * flagged as default as the adapter's selected row. The adapter gets three row listeners for
 * set-default, edit and delete. Each reads the row index from the clicked view's tag and hands it
 * to the activity, with set-default and delete first asking for confirmation in a custom dialog.
 * Every call goes through the static AddressActivity.instance, so that instance must be set before
 * the view is inflated.
 */
package com.zenbezo.manager.ui.homepage.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MyAddressAdapter;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.AddressActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.StatusBarUtils;

public class MyAddressFragment extends BaseFragment {

    /**
     * Spacer at the top of the screen whose height is set to the status bar height in
     * onViewInflated.
     */
    @BindView(R.id.fg_my_address_top_padding_layout) RelativeLayout mTopPaddingLayout;
    // no data view
    @BindView(R.id.iv_nodata) ImageView mNoDataIv;
    @BindView(R.id.tv_nodata_des) TextView mNoDataTv;
    // 地址列表
    @BindView(R.id.fg_my_address_listview) ListView mAddressListView;

    /**
     * Created in onViewInflated; reloadAddresses and the dialog callbacks assume it is already
     * set.
     */
    private MyAddressAdapter addressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_my_address;
    }

    @Override
    protected void onViewInflated(View view) {
        // 初始化adapter
        addressAdapter = new MyAddressAdapter(AddressActivity.instance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index comes from the clicked view's tag and is cast to int, so a tag
                // that is not an Integer fails here with a ClassCastException.
                final int position = (int) v.getTag();
                DialogUtils.showCustomDialog(AddressActivity.instance,
                        "确定设为默认地址？",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both buttons call dismissProgressDialog before acting; the
                                // confirm button then passes the captured row index to the
                                // activity.
                                DialogUtils.dismissProgressDialog();
                                AddressActivity.instance.setDefaultAddress(position);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissProgressDialog();
                            }
                        });

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// 编辑地址
                AddressActivity.instance.editAddress((int) v.getTag());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final so the dialog's confirm callback, which runs later, still
                // deletes the row that was tapped.
                final int position = (int) v.getTag();
                DialogUtils.showCustomDialog(AddressActivity.instance,
                        "确定删除？",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissProgressDialog();
                                // If the row being deleted is the selected one, the selection is
                                // cleared to -1 first. This keeps the selection from carrying over
                                // to whichever row moves into that index once the list shrinks.
                                if (position == addressAdapter.getSelectedPosition()) {
                                    addressAdapter.setSelectedPosition(-1);
                                }
                                AddressActivity.instance.deleteAddress(position);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.dismissProgressDialog();
                            }
                        });
            }
        });
        mNoDataIv.setBackgroundResource(R.drawable.searchresult_none);
        mNoDataTv.setText("您没有添加过地址，快去添加吧~");
        mAddressListView.setAdapter(addressAdapter);
        // Items are loaded first, then the default is selected, then empty-state visibility is set
        // from the item count. For example, an empty list hides the ListView and shows the no-data
        // image and text.
        addressAdapter.setItems(AddressActivity.instance.getAddressList());
        selectDefaultAddress();
        updateEmptyView(addressAdapter.getItems().size() != 0);
        // Resizes the top spacer to the status bar height so the content sits below the status
        // bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this.getActivity()));
        mTopPaddingLayout.setLayoutParams(params);
    }

    /**
     * sync selected position
     */
    private void selectDefaultAddress() {
        // Selects the first item whose isDefault equals 1 and stops there. With flags [0, 1, 1],
        // row 1 is selected. If no item is flagged, the adapter's previous selection is left as it
        // was.
        for (int i = 0; i < addressAdapter.getItems().size(); i++) {
            if (addressAdapter.getItems().get(i).isDefault == 1) {
                addressAdapter.setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Re-reads the list from the activity and refreshes the empty view and default selection. It
     * does nothing when AddressActivity.instance is null.
     */
    public void reloadAddresses() {
        if (AddressActivity.instance != null) {
            addressAdapter.setItems(AddressActivity.instance.getAddressList());
            updateEmptyView(addressAdapter.getItems().size() != 0);
            selectDefaultAddress();
        }
    }

    @Override
    @OnClick({R.id.fg_my_address_insert_text, R.id.fg_my_address_back_image})
    public void onClick(View view) {
        // Back calls goBack on the activity. The insert text switches the activity to tab 1.
        switch (view.getId()) {
            case R.id.fg_my_address_back_image:
                AddressActivity.instance.goBack();
                break;
            case R.id.fg_my_address_insert_text:
                AddressActivity.instance.switchTab(1);
                break;
        }
    }

    /**
     * Toggles between the list and the empty-state image and text; exactly one of the two is
     * visible afterwards.
     */
    private void updateEmptyView(boolean hasData) {
        if (hasData) {
            mAddressListView.setVisibility(View.VISIBLE);
            mNoDataTv.setVisibility(View.GONE);
            mNoDataIv.setVisibility(View.GONE);
        } else {
            mAddressListView.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.VISIBLE);
            mNoDataIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on a row body passes its position to the activity's selectAddress. It is skipped when
     * the activity instance is gone.
     */
    @OnItemClick(R.id.fg_my_address_listview)
    public void onItemClick(int position) {
        if (AddressActivity.instance != null) {
            AddressActivity.instance.selectAddress(position);
        }
    }
}
