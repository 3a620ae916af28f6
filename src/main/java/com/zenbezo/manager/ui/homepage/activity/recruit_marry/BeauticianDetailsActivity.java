/*
 * Shows one beautician's profile (avatar, nickname, star rating, satisfaction and follower count)
 * above a two-page pager of MessageFragment and CommentFragment. initViews builds the pager and
 * the parallel tab text and indicator lists, then reads the "id" extra and, if present, posts it
 * as JSON to fetch the details. A 200 response fills the header, stores the model for
 * getBeautician, and refreshes the message page. Tab clicks arrive through onClick, and switchTab
 * moves the pager, restyles the tabs and refreshes the chosen fragment.
 */
package com.zenbezo.manager.ui.homepage.activity.recruit_marry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BeauticianModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.BaseFragmentAdapter;
import com.zenbezo.manager.ui.homepage.fragment.beautician_details.BeauticianDetailsBaseFragment;
import com.zenbezo.manager.ui.homepage.fragment.beautician_details.CommentFragment;
import com.zenbezo.manager.ui.homepage.fragment.beautician_details.MessageFragment;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeauticianDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mHeadIv)
    ImageView mHeadIv;
    @BindView(R.id.mNameTv)
    TextView mNameTv;
    @BindView(R.id.mDesTv)
    TextView mDesTv;

    //Tab切换
    private List<BaseFragment> fragments;
    /**
     * Index-aligned with fragments and tabImageViews: 0 is the message tab and 1 the comment tab,
     * and switchTab relies on all three lists having the same length and order.
     */
    private List<TextView> tabTextViews;
    private List<ImageView> tabImageViews;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mStarsBar)
    ScaleRatingBar mStarsBar;

    /**
     * Stays 0 when the intent carries no "id" extra; in that case no request is ever sent.
     */
    private int beauticianId;
    /**
     * Null until a 200 response with non-null data arrives, so getBeautician returns null before
     * then.
     */
    private BeauticianModel beautician;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_beautician_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("邦女郎");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);


        //ViewPager + Fragment
        fragments = new ArrayList<>();
        fragments.add(new MessageFragment());
        fragments.add(new CommentFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // With a limit of 2 (the page count), both fragments stay alive while the user switches
        // tabs, so their views are not rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());
        //Tab切换
        tabTextViews = new ArrayList<>();
        tabTextViews.add((TextView) findViewById(R.id.message_tv));
        tabTextViews.add((TextView) findViewById(R.id.comment_tv));
        tabImageViews = new ArrayList<>();
        tabImageViews.add((ImageView) findViewById(R.id.message_iv));
        tabImageViews.add((ImageView) findViewById(R.id.comment_iv));
        //初始化数据
        Bundle bundle = getIntent().getExtras();
        // Without an "id" extra the header keeps its layout defaults and the message page gets no
        // refresh from this activity.
        if (bundle != null && bundle.containsKey("id")) {
            beauticianId = bundle.getInt("id");
            loadBeauticianDetails();
        }
    }

    //网络请求->获取服务者资料
    private void loadBeauticianDetails() {
        // Returns before the progress dialog is shown, so an offline start leaves no dialog to
        // dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The request body is {"beauticianId": <id>}, for example {"beauticianId": 15}.
            json.put("beauticianId", beauticianId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss this dialog first, so it closes on success, on a server error
        // code and on a transport error.
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().beauticianDetailUrl, json, new ResponseHandler<Response<BeauticianModel>>() {
            @Override
            public void onSuccess(Response<BeauticianModel> response) {
                DialogUtils.dismissProgressDialog();
                // A non-200 code shows the server's message; a 200 with null data changes nothing
                // on screen.
                if (response.getCode() == 200) {
                    BeauticianModel beauticianModel = response.getData();
                    if (beauticianModel != null) {
                        // Stored before MessageFragment.refreshData runs below, so getBeautician
                        // already returns this model by then.
                        beautician = beauticianModel;
                        //头像
                        ImageLoader2.loadCircleImage(beauticianModel.beautician.headImgUrl, mHeadIv);

                        //美容师名称
                        mNameTv.setText(beauticianModel.beautician.beauticianNickName);

                        //美容星级
                        float stars = beauticianModel.beautician.beauticianStar/20f;
                        // beauticianStar is divided by 20, so a value of 90 shows as 4.5 stars and
                        // 100 shows as 5.
                        mStarsBar.setRating(stars);

                        //美容者满意度,粉丝数
                        mDesTv.setText("满意度：" + beauticianModel.beautician.satisfaction+"%" + "   粉丝:" + beauticianModel.beautician.followerNumber);

                        // 加载美容师消息信息
                        ((MessageFragment) fragments.get(0)).refreshData();

                    }
                } else {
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
     * Returns the id read from the intent, or 0 when none was passed.
     */
    public int getBeauticianId() {
        return beauticianId;
    }

    public BeauticianModel getBeautician() {
        return beautician;
    }

    /**
     * ButterKnife routes clicks on the two tab layouts here; each id maps to the page index with
     * the same position in the lists.
     */
    @OnClick({R.id.message_layout, R.id.comment_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_layout:
                switchTab(0);
                break;
            case R.id.comment_layout:
                switchTab(1);
                break;
        }
    }

    private void switchTab(int position) {
        // Clicking the tab that is already shown does nothing, so it never refreshes twice; at
        // start page 0 is current, so its first refresh comes from the details response rather
        // than from here.
        if (mViewPager.getCurrentItem() == position) {
            return;
        }
        mViewPager.setCurrentItem(position);
        // Every tab is reset to grey with its indicator hidden before the chosen one is
        // highlighted, so exactly one tab looks selected.
        for (int i = 0; i < tabTextViews.size(); i++) {
            tabTextViews.get(i).setTextColor(getColorRes(R.color.color_333333));
            tabImageViews.get(i).setVisibility(View.GONE);
        }
        tabTextViews.get(position).setTextColor(getColorRes(R.color.color_f29225));
        tabImageViews.get(position).setVisibility(View.VISIBLE);
        ((BeauticianDetailsBaseFragment)fragments.get(position)).refreshData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and attaches the @OnClick
        // listeners through the generated binding class.
        ButterKnife.bind(this);
    }
}
