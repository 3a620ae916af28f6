/*
 * Reuses MarryInviteFragment for project recruitment and overrides listUrl and inviteUrl once the
 * parent setup has run.
 */
package com.zenbezo.manager.ui.homepage.fragment.project_recruit;

import android.view.View;

import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.MarryInviteFragment;
import com.zenbezo.manager.utils.RecruitSelection;

public class ProjectRecruitPeopleFragment extends MarryInviteFragment {

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        listUrl = ApiUrls.getInstance().peopleListUrl;
        // inviteUrl ends with the selected product-store ref id and a slash; ref id 7 gives
        // peopleInviteUrl + "7/".
        inviteUrl = ApiUrls.getInstance().peopleInviteUrl + RecruitSelection.getInstance().getProductStoreRefId() + "/";
    }
}
