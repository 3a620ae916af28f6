/*
 * Hosts the activity hall: a banner of featured activities above three tabbed pages. The tab
 * titles, tab icons and fragments sit in three lists in the same order, so index 0, 1 or 2 picks
 * one tab in all of them. Tab taps and pager swipes both go through selectTab, and each newly
 * selected page is asked to lazyLoad. loadTopActivities fills the banner and activityIds in the
 * same order, so a banner tap at position i opens the details screen for activityIds.get(i).
 */
package com.zenbezo.manager.ui.homepage.activity.activity_hall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.TopActivityModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.activity_hall.ActivityHallBaseFragment;
import com.zenbezo.manager.ui.homepage.fragment.activity_hall.ApplyedFragment;
import com.zenbezo.manager.ui.homepage.fragment.activity_hall.FinishedFragment;
import com.zenbezo.manager.ui.homepage.fragment.activity_hall.ListFragment;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.PeopleChooser;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.GlideImageLoader;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHallActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ac_activity_hall_viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ac_activity_hall_banner)
    Banner mBanner;
    /**
     * The three lists are parallel: index i in tabTitles, tabIcons and fragments is the same tab.
     */
    private List<TextView> tabTitles;
    private List<ImageView> tabIcons;
    private List<BaseFragment> fragments;
    private int currentTab = -1;
    private boolean refreshed = false;
    private List<Integer> activityIds;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_activity_hall;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("活动大厅");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);
        tabTitles = new ArrayList<>();
        tabTitles.add((TextView) findViewById(R.id.ac_activity_hall_list_text));
        tabTitles.add((TextView) findViewById(R.id.ac_activity_hall_applyed_text));
        tabTitles.add((TextView) findViewById(R.id.ac_activity_hall_finished_text));
        tabIcons = new ArrayList<>();
        tabIcons.add((ImageView) findViewById(R.id.ac_activity_hall_list_image));
        tabIcons.add((ImageView) findViewById(R.id.ac_activity_hall_applyed_image));
        tabIcons.add((ImageView) findViewById(R.id.ac_activity_hall_finished_image));
        fragments = new ArrayList<>();
        fragments.add(new ListFragment());
        fragments.add(new ApplyedFragment());
        fragments.add(new FinishedFragment());
        // The adapter pages through the fragments list in order, so pager position i is
        // fragments.get(i).
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // With a limit equal to the page count (3), every page stays alive beside the current one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        loadTopActivities();
        // Banner slides change every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", activityIds.get(position));
                startActivityWithExtras(ActivityDeatilsActivity.class, bundle);
            }
        });
        // Loads people into the shared PeopleChooser; onDestroy resets it when this screen goes
        // away.
        PeopleChooser.getInstance().loadPeople();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus, such as on returning from the details screen, the
        // first tab's ListFragment is asked to lazyLoad again.
        if (fragments != null && hasFocus) ((ListFragment) fragments.get(0)).lazyLoad();
    }

    @OnClick({R.id.ac_activity_hall_list_layout, R.id.ac_activity_hall_applyed_layout,
            R.id.ac_activity_hall_finished_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_activity_hall_list_layout:
                selectTab(0, true);
                break;
            case R.id.ac_activity_hall_applyed_layout:
                selectTab(1, true);
                break;
            case R.id.ac_activity_hall_finished_layout:
                selectTab(2, true);
                break;
        }
    }

    /**
     * Highlights the title and shows the icon for index and grays out the others; toPage also
     * moves the pager, for calls that start from a tab tap.
     */
    private void selectTab(int index, boolean toPage) {
        if (currentTab == index) return;
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == index) {
                tabTitles.get(i).setTextColor(getResources().getColor(R.color.color_f29225));
                tabIcons.get(i).setVisibility(View.VISIBLE);
            } else {
                tabTitles.get(i).setTextColor(getResources().getColor(R.color.c_999999));
                tabIcons.get(i).setVisibility(View.GONE);
            }
        }
        // Calls from onPageSelected pass false, because the pager is already on that page.
        if (toPage) mViewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab row in step with swipes, then lets the shown fragment load its data.
        selectTab(position, false);
        ( (ActivityHallBaseFragment)fragments.get(position)).lazyLoad();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //获取顶部活动
    private void loadTopActivities() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }

        // The request body is {"type":1}; putting an int under a non-null key does not raise
        // JSONException in practice, so the catch only logs.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed in both callbacks, on success whatever the code and on
        // error.
        DialogUtils.showProgress(this);
        String url = ApiUrls.getInstance().topActivityUrl;
        HttpManager.getInstance().postJson(this, url, object, new ResponseHandler<Response<List<TopActivityModel>>>() {
            @Override
            public void onSuccess(Response<List<TopActivityModel>> response) {
                if (response.getCode() == 200) {
                    List<TopActivityModel> models = response.getData();
                    // An empty or missing list hides the banner instead of starting it with no
                    // images.
                    if (models == null || models.size() == 0) mBanner.setVisibility(View.GONE);
                    else {
                        // Ids and image URLs are added in one loop so banner position i matches
                        // activityIds.get(i).
                        activityIds = new ArrayList<>();
                        List<String> imagesUrl = new ArrayList<>();
                        for (TopActivityModel model : models) {
                            activityIds.add(model.id);
                            imagesUrl.add(model.bannerImg);
                        }
                        mBanner.setImages(imagesUrl).setImageLoader(new GlideImageLoader()).start();
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                ToastUtils.show(errorMessage);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and tab click handler after the base class has set up the
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PeopleChooser.reset();
    }
}
