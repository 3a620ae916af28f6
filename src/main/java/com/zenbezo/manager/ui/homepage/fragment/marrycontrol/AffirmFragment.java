/*
 * Shows the list items of listType 1. Each row's single button opens a RefuseReasonDialog with
 * that row's auditReason, and the adapter receives only one click listener, unlike the two-button
 * subclasses.
 */
package com.zenbezo.manager.ui.homepage.fragment.marrycontrol;

import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryAffirmAdapter;
import com.zenbezo.manager.model.MarryAffirmModel;
import com.zenbezo.manager.widget.dialog.RefuseReasonDialog;

/**
 * 已确认
 */
public class AffirmFragment extends MarryBaseFragment {


    @Override
    protected void onViewInflated(View view) {
        // Set before the adapter is built, since the adapter and the base list request both use
        // it.
        listType = 1;
        adapter = new MarryAffirmAdapter(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the row index that selects which auditReason is shown.
                int position = (int) v.getTag();
                RefuseReasonDialog dialog = new RefuseReasonDialog(getActivity(), R.style.dialog, ((MarryAffirmModel.ListBean) adapter.getItems().get(position)).auditReason);
                dialog.show();
            }
        }, listType);
        mListView.setAdapter(adapter);
        super.onViewInflated(view);
    }
}
