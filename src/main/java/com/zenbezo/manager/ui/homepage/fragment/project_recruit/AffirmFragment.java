/*
 * Project-recruit list with listType 1 and a plain MarryAffirmAdapter2. The adapter is assigned
 * before super, which attaches it to the list.
 */
package com.zenbezo.manager.ui.homepage.fragment.project_recruit;

import android.view.View;

import com.zenbezo.manager.adapter.MarryAffirmAdapter2;

public class AffirmFragment extends ProjectBaseFragment {

	@Override
	protected void onViewInflated(View view) {
		this.listType = 1;
		adapter = new MarryAffirmAdapter2(getActivity(), listType);
		super.onViewInflated(view);
	}

}
