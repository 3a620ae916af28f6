/*
 * Marry-control result list: fixes listType at 2 and supplies a MarryAffirmAdapter whose click
 * callback opens a RefuseReasonDialog with that row's auditReason.
 */
package com.zenbezo.manager.ui.homepage.fragment.marrycontrol;

import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryAffirmAdapter;
import com.zenbezo.manager.widget.dialog.RefuseReasonDialog;

public class ResultFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View view) {
        this.listType = 2;
        adapter = new MarryAffirmAdapter(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row index comes from the clicked view's Integer tag.
                int position = (Integer) v.getTag();
                String reason = adapter.getItems().get(position).auditReason;
                new RefuseReasonDialog(getActivity(), R.style.dialog, reason).show();
            }
        }, listType);
        super.onViewInflated(view);
    }
}
