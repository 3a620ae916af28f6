/*
 * Configures the list of type 2 for project recruitment: its adapter's click handler opens a
 * dialog showing the tapped row's audit reason, and the base fragment then finishes inflation.
 */
package com.zenbezo.manager.ui.homepage.fragment.project_recruit;

import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryAffirmAdapter2;
import com.zenbezo.manager.model.ProjectBaseModel;
import com.zenbezo.manager.widget.dialog.RefuseReasonDialog;

/**
 * 项目招募
 */
public class ResultFragment extends ProjectBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        listType = 2;
        adapter = new MarryAffirmAdapter2(getActivity(), listType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be an Integer row index; any other tag makes this cast throw.
                int position = (int) v.getTag();
                RefuseReasonDialog dialog = new RefuseReasonDialog(getActivity(), R.style.dialog,
                        ((ProjectBaseModel.ListBean) adapter.getItems().get(position)).auditReason);
                dialog.show();
            }
        });
        super.onViewInflated(view);
    }
}
