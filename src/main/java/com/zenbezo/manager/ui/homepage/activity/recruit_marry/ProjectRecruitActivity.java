/*
 * Shows one recruit item that was chosen earlier through RecruitSelection: a header, a four-page
 * pager, a three-entry menu and a title-bar button. initViews reads the selection, fills the
 * header, starts the apply-count request and opens the page given by the "position" extra. Pages 0
 * to 2 are chosen through switchTab, and page 3 is opened through showApplyTab, which hides the
 * menu. currentIndex and initialPosition together decide whether back returns from page 3 to a
 * menu page or falls through to the default navigation. Each time the window regains focus, the
 * page on screen reloads.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.RecruitControlModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.project_recruit.AffirmFragment;
import com.zenbezo.manager.ui.homepage.fragment.project_recruit.ApplyFragment;
import com.zenbezo.manager.ui.homepage.fragment.project_recruit.ProjectBaseFragment;
import com.zenbezo.manager.ui.homepage.fragment.project_recruit.ProjectRecruitPeopleFragment;
import com.zenbezo.manager.ui.homepage.fragment.project_recruit.ResultFragment;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.RecruitSelection;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ProjectRecruitActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mTypeTv)
    TextView mTypeTv;

    @BindView(R.id.mNameTv)
    TextView mNameTv;

    @BindView(R.id.mStoreTv)
    TextView mStoreTv;

    @BindView(R.id.mPriceTv)
    TextView mPriceTv;

    @BindView(R.id.mSharedTv)
    TextView mSharedTv;

    @BindView(R.id.mIsHomeTv)
    TextView mIsHomeTv;

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.mMenuLayout)
    LinearLayout mMenuLayout;

    /**
     * Selected item from RecruitSelection. initViews leaves when it is null, so the later methods
     * read it without a check.
     */
    private RecruitControlModel.ListBean recruitItem;

    private List<BaseFragment> fragments;

    /**
     * Menu entries by page index 0 to 2. Page 3 has no entry, so these lists hold one element
     * fewer than fragments.
     */
    private List<TextView> menuTextViews;

    private List<ImageView> menuIconViews;

    /**
     * Page requested by the launching intent, or 0 without extras. It also decides back behaviour
     * in onNavigationClick.
     */
    private int initialPosition;

    /**
     * Last page picked through switchTab, used to return there when leaving page 3.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_project_recruit;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);

        setupToolbar("项目招募");
        setRightTitle("项目申请");
        setStatusBarStyle(0, true);

        recruitItem = RecruitSelection.getInstance().getSelectedBean();

        // With no selection there is nothing for the header or the count URL to read. The method
        // calls exitApp and returns before the pager is built, so fragments stays null.
        if(null == recruitItem){
            ToastUtils.show("获取数据失败");
            exitApp();
            return;
        }

        if(null != getIntent().getExtras()){
            // Bundle.getInt yields 0 when the key is absent, matching the field default.
            initialPosition = getIntent().getExtras().getInt("position");
        }

        // Page order matters: indexes 0 to 2 match the menu lists built below, and index 3 is the
        // page opened from the right title.
        fragments = new ArrayList<>();
        fragments.add(new ProjectRecruitPeopleFragment());
        fragments.add(new AffirmFragment());
        fragments.add(new ResultFragment());
        fragments.add(new ApplyFragment());

        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(baseFragmentAdapter);
        // A limit equal to the page count keeps every page in memory instead of destroying the
        // ones away from the current page.
        mViewPager.setOffscreenPageLimit(fragments.size());

        menuTextViews = new ArrayList<>();
        menuTextViews.add((TextView) findViewById(R.id.menu_people_tv));
        menuTextViews.add((TextView) findViewById(R.id.menu_affirm_tv));
        menuTextViews.add((TextView) findViewById(R.id.menu_result_tv));

        menuIconViews = new ArrayList<>();
        menuIconViews.add((ImageView) findViewById(R.id.menu_people_iv));
        menuIconViews.add((ImageView) findViewById(R.id.menu_affirm_iv));
        menuIconViews.add((ImageView) findViewById(R.id.menu_result_iv));

        refreshDisplay();
        loadApplyCount();

        // Page 3 has no menu entry, so it goes through showApplyTab. Any other value goes through
        // switchTab, which returns at once when the value equals the pager's current item (as 0
        // does on a fresh pager) and leaves the menu colours as the layout set them.
        if(initialPosition == 3){
            showApplyTab();
        }else {
            switchTab(initialPosition);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // fragments is null when initViews returned early, so this guard keeps the casts below
        // from running.
        if (mViewPager == null || fragments == null) { return; }
        // On regaining focus only the page now showing reloads: page 0 through lazyLoad, the
        // others through loadData.
        if(hasFocus){
            if(mViewPager.getCurrentItem() == 0){
                ((ProjectRecruitPeopleFragment)fragments.get(0)).lazyLoad();
            }else if(mViewPager.getCurrentItem() == 1){
                ((AffirmFragment)fragments.get(1)).loadData();
            }else if(mViewPager.getCurrentItem() == 2) {
                ((ResultFragment) fragments.get(2)).loadData();
            }else if(mViewPager.getCurrentItem() == 3){
                ((ApplyFragment) fragments.get(3)).loadData();
            }
        }
    }

    private void refreshDisplay(){
        mTypeTv.setText(recruitItem.categoryName);
        mNameTv.setText(recruitItem.serverName);
        mStoreTv.setText(recruitItem.storeName);

        // Prices are held in hundredths. For example, salePrice 1999 is divided by 100f and shows
        // as 19.99.
        mPriceTv.setText(formatPrice(recruitItem.salePrice), TextView.BufferType.SPANNABLE);
        // The commission uses the same hundredths rule: 500 shows as 5.0, because a whole float
        // value prints with one decimal.
        mSharedTv.setText("分成" + getStringRes(R.string.rmb) + recruitItem.parttimeCommission / 100f);

        // Store support wins when both flags are set. If neither is set, the text keeps what the
        // layout gives it.
        if(recruitItem.isSupportStore){
            mIsHomeTv.setText("到店");
        }else if(recruitItem.isSupportHome){
            mIsHomeTv.setText("上门");
        }
    }

    /**
     * Applies the TextSize_8 style only to index 0, the first character of the R.string.rmb text,
     * and leaves the amount in the view's own style.
     */
    private SpannableString formatPrice(int salePrice) {
        SpannableString spanString = new SpannableString(getStringRes(R.string.rmb) + salePrice / 100f);
        TextAppearanceSpan span = new TextAppearanceSpan(ProjectRecruitActivity.this, R.style.TextSize_8);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Fetches the application count for this store and product and shows it in the right title.
     * With no network it only shows a toast and keeps the plain title.
     */
    private void loadApplyCount(){

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            return;
        }

        int storeId = SessionStore.getLoginModel().getStoreId();

        DialogUtils.showProgress(this);
        // Both ids become path segments: storeId 12 and productId 34 give applyCountUrl + "12/34".
        String url = ApiUrls.getInstance().applyCountUrl + storeId + "/" + recruitItem.productId;
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<Integer>>() {
            @Override
            public void onSuccess(Response<Integer> returnObject) {

                DialogUtils.dismissProgressDialog();

                if (returnObject.getCode() == 200) {

                    setRightTitle("项目申请(" +String.valueOf(returnObject.getData()) + ")");

                    // When the screen opened straight onto page 3 the right title must stay
                    // hidden. This response can arrive after showApplyTab ran, so the title is
                    // hidden here as well.
                    if(initialPosition == 3){
                        setRightTitleVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.show(returnObject.getMessage());
                }

            }

            @Override
            public void onErrorMessage(String errorMessage) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(errorMessage);
            }
        });

    }

    /**
     * Product id of the selected item. It is valid only after initViews passed its null check.
     */
    public int getProductId() {
        return recruitItem.productId;
    }

    @Override
    @OnClick({R.id.menu_people_layout, R.id.menu_affirm_layout, R.id.menu_result_layout, R.id.titleRight})
    public void onClick(View v) {
        // The three menu layouts map to pages 0 to 2 in the same order as the menu lists, and the
        // right title opens page 3.
        switch (v.getId()) {
            case R.id.menu_people_layout:
                switchTab(0);
                break;
            case R.id.menu_affirm_layout:
                switchTab(1);
                break;
            case R.id.menu_result_layout:
                switchTab(2);
                break;
            case R.id.titleRight:
                showApplyTab();
                break;
            default:
                break;
        }
    }

    private void switchTab(int position) {
        // Reselecting the current page does nothing: no reload and no recolouring.
        if (position == mViewPager.getCurrentItem()) {
            return;
        }
        // Recorded before the page change so onNavigationClick can come back to it from page 3.
        currentIndex = position;
        // The menu is hidden only while page 3 shows, so this branch is the way back from it. It
        // restores the title bar and menu but skips recolouring, because showApplyTab never
        // touched the menu colours.
        if (mMenuLayout.getVisibility() == View.GONE) {
            mMenuLayout.setVisibility(View.VISIBLE);
            setupToolbar("项目招募");
            setRightTitleVisibility(View.VISIBLE);
            setStatusBarStyle(0, true);
        } else {
            for (int i = 0; i < menuTextViews.size(); i++) {
                menuTextViews.get(i).setTextColor(getColorRes(R.color.color_999999));
                menuIconViews.get(i).setVisibility(View.GONE);
            }
            menuTextViews.get(position).setTextColor(getColorRes(R.color.color_f29225));
            menuIconViews.get(position).setVisibility(View.VISIBLE);
            // Only pages 1 and 2 reload here, and the cast needs those fragments to be
            // ProjectBaseFragment. Page 0 reloads through lazyLoad when focus returns.
            if (position == 1 || position == 2) {
                ((ProjectBaseFragment) fragments.get(position)).loadData();
            }
        }
        // Set last, so the comparison at the top saw the page being left.
        mViewPager.setCurrentItem(position);
    }

    /**
     * switchTab undoes these view changes when leaving page 3.
     */
    private void showApplyTab() {
        mViewPager.setCurrentItem(3);
        setRightTitleVisibility(View.GONE);
        setupToolbar("项目申请");
        setStatusBarStyle(0, true);
        mMenuLayout.setVisibility(View.GONE);
        ((ProjectBaseFragment) fragments.get(3)).loadData();
    }

    @Override
    protected void onNavigationClick() {
        DebugLog.debug("position :::::" + mViewPager.getCurrentItem());
        // Back from page 3 returns to a menu page only when the screen opened on page 0 or without
        // extras. For example, opened plain, pick page 2, tap the right title and press back, and
        // switchTab(2) runs. If the screen opened with position 3, back goes to the default
        // handling.
        if (mViewPager.getCurrentItem() == 3 && initialPosition == 0) {
            switchTab(currentIndex);
        } else {
            super.onNavigationClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // A back key press goes through onNavigationClick and is reported as handled, so only that
        // method decides between returning to a menu page and the default navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onNavigationClick();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
