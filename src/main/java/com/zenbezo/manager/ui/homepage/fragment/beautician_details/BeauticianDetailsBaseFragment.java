package com.zenbezo.manager.ui.homepage.fragment.beautician_details;

import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.BeauticianDetailsActivity;

/**
 * A tab of the beautician profile (BeauticianDetailsActivity), which calls refreshData when the
 * tab is shown or the profile has loaded.
 */
public abstract class BeauticianDetailsBaseFragment extends BaseFragment {

    public abstract void refreshData();

    protected BeauticianDetailsActivity getDetailsActivity() {
        return (BeauticianDetailsActivity) getActivity();
    }
}
