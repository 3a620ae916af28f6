/*
 * Manages store requests across three pages (invite, affirm, result) and shows the number of
 * pending requests in the toolbar's right title. initViews sets the titles, starts the count
 * request for the store id in the session, then builds the pager and the parallel tab lists. Tab
 * clicks go through switchTab, and the right title opens MarryApplyActivity. Each time the window
 * regains focus, the invite page reloads, which also covers its first load.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.AffirmFragment;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.MarryBaseFragment;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.MarryInviteFragment;
import com.zenbezo.manager.ui.homepage.fragment.marrycontrol.ResultFragment;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MarryControlActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    //Tab切换
    private List<BaseFragment> fragments;
    private List<TextView> tabTextViews;
    private List<ImageView> tabImageViews;

    @Override
    protected void initViews() {
        // The count request starts before the pager exists; its callback only changes the right
        // title, so it never touches the fragments.
        App.getInstance().addActivity(this);
        setupToolbar("挂靠管理");
        // Plain label until the count arrives; it is fetched only here, so it does not change when
        // the user returns from MarryApplyActivity.
        setRightTitle("挂靠申请");
        setStatusBarStyle(Color.TRANSPARENT, true);
        applyStatusBarPadding(toolbar);

        //网络请求，获取挂靠申请数量
        loadApplyCount();

        //ViewPager + Fragment
        fragments = new ArrayList<>();
        fragments.add(new MarryInviteFragment());
        fragments.add(new AffirmFragment());
        fragments.add(new ResultFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps all pages alive, so the casts in switchTab and onWindowFocusChanged
        // operate on the fragments the pager shows.
        mViewPager.setOffscreenPageLimit(fragments.size());

        //Tab切换
        tabTextViews = new ArrayList<>();
        tabTextViews.add((TextView) findViewById(R.id.marry_invite_text));
        tabTextViews.add((TextView) findViewById(R.id.marry_affirm_text));
        tabTextViews.add((TextView) findViewById(R.id.marry_result_text));
        tabImageViews = new ArrayList<>();
        tabImageViews.add((ImageView) findViewById(R.id.marry_invite_image));
        tabImageViews.add((ImageView) findViewById(R.id.marry_affirm_image));
        tabImageViews.add((ImageView) findViewById(R.id.marry_result_image));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_marry_control;
    }


    //请求接口获取挂靠申请数量，显示在标题右侧
    private void loadApplyCount() {
        // Returns before the progress dialog, so an offline start leaves the plain title and no
        // dialog.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            return;
        }
        Integer storeId = SessionStore.getLoginModel().getStoreId();
        // The store id is appended to the end of applyCountUrl, for example the base URL followed
        // by 12 for store 12.
        String url = ApiUrls.getInstance().applyCountUrl + storeId;
        DialogUtils.showProgress(this);
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<Integer>>() {

            @Override
            public void onSuccess(Response<Integer> response) {
                DialogUtils.dismissProgressDialog();
                // A count of 5 gives the title "挂靠申请(5)"; any other code shows the server message
                // and keeps the plain title.
                if(response.getCode() == 200){
                    setRightTitle("挂靠申请(" + String.valueOf(response.getData()) + ")");
                }else{
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(msg);
            }
        });

    }


    /**
     * The three tab layouts map to pages 0 to 2; the right title opens MarryApplyActivity.
     */
    @OnClick({R.id.invite_layout, R.id.affirm_layout, R.id.result_layout, R.id.titleRight})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_layout:
                switchTab(0);
                break;
            case R.id.affirm_layout:
                switchTab(1);
                break;
            case R.id.result_layout:
                switchTab(2);
                break;
            case R.id.titleRight:
                startActivityChecked(MarryApplyActivity.class);
                break;
        }
    }

    private void switchTab(int position) {
        // Re-selecting the current tab does nothing; at start page 0 is current, so its first load
        // comes from onWindowFocusChanged.
        if (mViewPager.getCurrentItem() == position) {
            return;
        }

        // All tabs are reset before the chosen one is highlighted; both tab lists must have the
        // same length and order as fragments.
        for (int i = 0; i < tabTextViews.size(); i++) {
            tabTextViews.get(i).setTextColor(getColorRes(R.color.color_999999));
            tabImageViews.get(i).setVisibility(View.GONE);
        }
        tabTextViews.get(position).setTextColor(getColorRes(R.color.color_f29225));
        tabImageViews.get(position).setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(position);
        // The invite page loads through lazyLoad, while pages 1 and 2 go through loadData and must
        // extend MarryBaseFragment for the cast.
        if (position == 0) {
           ((MarryInviteFragment)fragments.get(0)).lazyLoad();
        }else{
            ((MarryBaseFragment) fragments.get(position)).loadData();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean visible) {
        // Fires on every focus gain, including the return from MarryApplyActivity, so the invite
        // page refreshes; the null check covers focus events before initViews.
        if(fragments != null && visible){
            ((MarryInviteFragment)fragments.get(0)).lazyLoad();
        }
    }
}
