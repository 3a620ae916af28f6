/*
 * Builds the home screen as one RecyclerView split into stacked sections (income, notices, a
 * four-column function grid, a banner and a paged article list). A virtual layout manager and a
 * delegate adapter lay out the sections, and each section is filled from its own network request.
 * onViewInflated prepares the qualification dialog, the pull-to-refresh layout and the sections,
 * then calls loadData. loadData starts six independent requests whose callbacks push results into
 * the section adapters or into SessionStore. Taps on grid items, banner slides and the scan button
 * go through isQualified, which reads the store saved by loadStoreData and may show a dialog
 * instead of navigating. A scroll listener fades in the toolbar background and swaps its icons,
 * and a local broadcast receiver re-runs loadStoreData on request.
 */
package com.zenbezo.manager.ui.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.ItemClickListener;
import com.zenbezo.manager.event.FlagEvent;
import com.zenbezo.manager.event.RxBus;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.DayOrderAndAccountModel;
import com.zenbezo.manager.model.IndexArticleModel;
import com.zenbezo.manager.model.IndexDataModel;
import com.zenbezo.manager.model.IndexFunctionItemModel;
import com.zenbezo.manager.model.IndexNoticesModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StoreDataModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.SpeciaActivity;
import com.zenbezo.manager.ui.homepage.activity.EmployeeManageActivity;
import com.zenbezo.manager.ui.homepage.activity.MarketManagerActivity;
import com.zenbezo.manager.ui.homepage.activity.ScanActivity;
import com.zenbezo.manager.ui.homepage.activity.ServiceManagerActivity;
import com.zenbezo.manager.ui.homepage.activity.StockActivity;
import com.zenbezo.manager.ui.homepage.activity.TaskActivity;
import com.zenbezo.manager.ui.homepage.activity.activity_hall.ActivityDeatilsActivity;
import com.zenbezo.manager.ui.homepage.activity.activity_hall.ActivityHallActivity;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.RecruitMarryActivity;
import com.zenbezo.manager.ui.homepage.adapter.BannerAdapter;
import com.zenbezo.manager.ui.homepage.adapter.FunctionAdapter;
import com.zenbezo.manager.ui.homepage.adapter.IncomeAdapter;
import com.zenbezo.manager.ui.homepage.adapter.IndexArticleAdapter;
import com.zenbezo.manager.ui.homepage.adapter.NoticesAdapter;
import com.zenbezo.manager.ui.login.StoreAuthActivity;
import com.zenbezo.manager.ui.mine.activity.StoreAssetsActivity;
import com.zenbezo.manager.ui.mine.activity.financial.FinancialCheckActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DensityUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.PermissionUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.dialog.OkCancelDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Home tab fragment; its section adapters, paging state and toolbar fade state live in the fields
 * below and are driven by network callbacks and scroll events.
 */
public class HomePageFragment extends BaseFragment {

    private static final String TAG = "HomePageFragment";

    /**
     * Any component that sends a local broadcast with this action makes RefreshReceiver reload the
     * store data, and nothing else.
     */
    public static final String ACTION_REFRESH_DATA = "REFRESH_DATA_ACTION";

    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_scan)
    ImageView rlScan;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Section adapters in the order they are added in initRecyclerView, which is also their
     * top-to-bottom order on screen.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private NoticesAdapter noticesAdapter;
    private FunctionAdapter functionAdapter;
    private BannerAdapter bannerAdapter;
    private IncomeAdapter incomeAdapter;
    private IndexArticleAdapter articleAdapter;

    /**
     * Running sum of every vertical scroll delta since the listener was attached; loadData does
     * not reset it, so the toolbar fade follows the real scroll position across refreshes.
     */
    private int scrollY;
    /**
     * Opaque toolbar color; during the fade blendColor keeps its RGB and only replaces the alpha.
     */
    private int toolbarBackgroundColor;
    /**
     * Remembers which icon set is applied (0 light, 1 dark) so updateToolbarStyle swaps resources
     * and posts a FlagEvent only when the state flips; starting at 0 means early scroll events
     * below full opacity do nothing.
     */
    private int toolbarDark = 0;

    /**
     * One dialog shared by every qualification state; isQualified rewrites its texts and OK
     * visibility before each show.
     */
    private OkCancelDialog dialog;

    /**
     * Last article page received; onLoadMore reads its hasNextPage and nextPage. It is null until
     * the first article response arrives.
     */
    private IndexArticleModel articleModel;

    /**
     * Banner entries parsed from the banner template; OnBannerClick indexes it by slide position,
     * so it must stay aligned with the image list given to bannerAdapter.
     */
    private List<IndexFunctionItemModel> functionItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    /**
     * Order matters: the dialog must exist before any tap can reach isQualified, and the refresh
     * layout and adapters must exist before loadData, because its callbacks write into them. A
     * missing network only shows a toast, and loading still proceeds.
     */
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast("网络未连接");
        }
        initQualificationDialog();
        initRefreshLayout();
        initRecyclerView();
        loadData();
    }

    private void initRefreshLayout() {

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.ic_arrow_upward_gray_24dp);
        headerView.setTextColor(getResources().getColor(R.color.color_999999));
        headerView.setBackgroundColor(getResources().getColor(R.color.color_f1f1f1));
        refreshLayout.setHeaderView(headerView);

        LoadingView footerView = new LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        // Auto load-more requests the next page when the list reaches the bottom; each article
        // response turns load-more on or off.
        refreshLayout.setAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh reruns all six requests, but only the article callback calls
                // finishRefreshing, so the header closes when articles return or fail.
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With no page loaded yet or no next page, the footer is closed at once instead of
                // spinning with no request behind it.
                if (articleModel != null && articleModel.isHasNextPage()) {
                    loadArticles(articleModel.getNextPage());
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initRecyclerView() {

        myRecyclerview.addOnScrollListener(scrollListener);
        myRecyclerview.setBackgroundColor(getResources().getColor(R.color.white_fff));

        adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        myRecyclerview.setLayoutManager(layoutManager);


        // A SingleLayoutHelper with an item count of 1 makes its adapter a single full-width row.
        SingleLayoutHelper incomeHelper = new SingleLayoutHelper();
        incomeHelper.setItemCount(1);
        incomeAdapter = new IncomeAdapter(getActivity(), incomeHelper);
        adapters.add(incomeAdapter);

        SingleLayoutHelper noticesHelper = new SingleLayoutHelper();
        noticesHelper.setItemCount(1);
        noticesAdapter = new NoticesAdapter(getActivity(), noticesHelper);
        adapters.add(noticesAdapter);


        // Four columns. With autoExpand off, a last row with fewer than four items keeps column
        // width instead of stretching to fill the row.
        GridLayoutHelper functionHelper = new GridLayoutHelper(4);
        functionHelper.setAutoExpand(false);
        functionHelper.setVGap(DensityUtils.dpToPx(getActivity(), 10.0F));
        functionAdapter = new FunctionAdapter(getActivity(), functionHelper);
        functionAdapter.setItemClickListener(new ItemClickListener<IndexFunctionItemModel>() {
            @Override
            public void onItemClick(int position, IndexFunctionItemModel category, View view) {
                // The store stays null until loadStoreData succeeds, so early taps only show a
                // toast and do not open the dialog.
                if (SessionStore.getStore() == null) {
                    ToastUtils.show("数据获取中，请稍候");
                } else if (isQualified()) {
                    // Types are matched as strings ignoring case; a type not listed in this chain
                    // does nothing on tap.
                    if (category.getType().equalsIgnoreCase("19")) {//招聘嫁娶
                        ActivityUtils.startActivity(getActivity(), RecruitMarryActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("16")) {// 服务管理
                        ActivityUtils.startActivity(getActivity(), ServiceManagerActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("13")) { // 库存情况
                        ActivityUtils.startActivity(getActivity(), StockActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("18")) {//员工管理
                        ActivityUtils.startActivity(getActivity(), EmployeeManageActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("20")) { // 营销管理
                        ActivityUtils.startActivity(getActivity(), MarketManagerActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("14")) { // 活动大厅
                        ActivityUtils.startActivity(getActivity(), ActivityHallActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("15")) { // 任务大厅
                        ActivityUtils.startActivity(getActivity(), TaskActivity.class);
                    }
                    else if (category.getType().equalsIgnoreCase("17")) { // 财务核对
                        ActivityUtils.startActivity(getActivity(), FinancialCheckActivity.class);
                    }
                }
            }
        });
        adapters.add(functionAdapter);

        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
        bannerHelper.setItemCount(1);
        bannerAdapter = new BannerAdapter(getActivity(), bannerHelper);
        bannerAdapter.setBannerListener(bannerListener);
        adapters.add(bannerAdapter);

        LinearLayoutHelper articleHelper = new LinearLayoutHelper();
        articleAdapter = new IndexArticleAdapter(getActivity(), articleHelper);
        adapters.add(articleAdapter);

        // The delegate adapter joins the section adapters in list order into the single adapter
        // the RecyclerView sees.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        myRecyclerview.setAdapter(delegateAdapter);

        // The opaque target color for the scroll fade is kept here; the toolbar starts transparent
        // so the top section shows through it.
        toolbarBackgroundColor = getResources().getColor(R.color.white_fff);

        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Every request starts without waiting for the others, so callbacks can arrive in any order;
     * each one touches only its own section or SessionStore.
     */
    private void loadData() {

        loadFunctionItems();

        loadNotices();

        loadArticles(1);

        loadDayOrder();

        loadStoreData();

        loadUserInfo();

        // Register only once, refreshing calls this method again
        if (refreshReceiver == null) {
            // The receiver is kept in a field both for the null check above and so onDestroy can
            // unregister it.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_REFRESH_DATA);
            refreshReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Called with 1 by loadData and with articleModel's nextPage by load-more. The filter values
     * go in the JSON body, and the paging values go in the query string.
     */
    private void loadArticles(int pageNo) {
        JSONObject params = new JSONObject();
        try {
            params.put("articleType", 1);
            params.put("releaseStatus", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, pageNo 2 gives articleListUrl followed by "?pageNo=2&pageSize=5".
        String url = ApiUrls.getInstance().articleListUrl + "?pageNo=" + pageNo + "&pageSize=5";
        HttpManager.getInstance().post(getActivity(), url, params, new ResponseHandler<Response<IndexArticleModel>>() {
            @Override
            public void onSuccess(Response<IndexArticleModel> model) {
                if (200 == model.getCode()) {
                    articleModel = model.getData();
                    // A first page replaces the list and closes the refresh header, so a
                    // pull-to-refresh resets the articles to page one; any later page is appended
                    // and closes the load-more footer.
                    if (articleModel.isIsFirstPage()) {
                        articleAdapter.setArticles(articleModel.getList());
                        refreshLayout.finishRefreshing();
                    } else {
                        articleAdapter.addArticles(articleModel.getList());
                        refreshLayout.finishLoadmore();
                    }
                    // After the last page, load-more is disabled, so auto load-more stops firing
                    // at the bottom.
                    refreshLayout.setEnableLoadmore(articleModel.isHasNextPage());
                } else {
                    showToast(model.getMessage());
                    // This callback cannot tell whether a refresh or a load-more started the
                    // request, so both indicators are closed.
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                // Every response callback in this class dismisses the shared progress dialog,
                // whichever of the parallel requests finishes.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * The store id from the login session is appended straight onto the URL path; a 200 result
     * fills the income row.
     */
    private void loadDayOrder() {
        JSONObject params = new JSONObject();
        String url = ApiUrls.getInstance().dayOrderAndAccountUrl + SessionStore.getLoginModel().getStoreId();
        HttpManager.getInstance().get(getActivity(), url, params, new ResponseHandler<Response<DayOrderAndAccountModel>>() {
            @Override
            public void onSuccess(Response<DayOrderAndAccountModel> model) {
                if (200 == model.getCode()) {
                    incomeAdapter.setData(model.getData());
                } else {
                    showToast(model.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the notice list filtered by activityType in the body; a 200 result goes to the
     * notices row.
     */
    private void loadNotices() {
        JSONObject params = new JSONObject();
        try {
            params.put("activityType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().post(getActivity(), ApiUrls.getInstance().indexNoticesUrl, params, new ResponseHandler<Response<IndexNoticesModel>>() {
            @Override
            public void onSuccess(Response<IndexNoticesModel> model) {
                if (200 == model.getCode()) {
                    // Titles are taken in list order, so title i matches notice i passed to
                    // setNoticeList.
                    ArrayList<String> data = new ArrayList<>();
                    for (IndexNoticesModel.ListBean itemModel : model.getData().getList()) {
                        data.add(itemModel.getActivityTitle());
                    }
                    // The adapter gets both the full notice objects and the plain title list,
                    // which hold the same order.
                    noticesAdapter.setNoticeList(model.getData().getList());
                    noticesAdapter.setNotices(data);
                } else {
                    showToast(model.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * One response feeds two sections. The navigation-buttons template goes to the function grid,
     * and the INDEX_ONE template goes to the banner. Each template's content is a JSON array
     * string that fastjson parses into IndexFunctionItemModel lists.
     */
    private void loadFunctionItems() {
        JSONObject params = new JSONObject();
        HttpManager.getInstance().get(getActivity(), ApiUrls.getInstance().indexDataUrl, params, new ResponseHandler<Response<IndexDataModel>>() {
            @Override
            public void onSuccess(Response<IndexDataModel> model) {
                if (200 == model.getCode()) {

                    IndexDataModel data = model.getData();

                    //功能图标数据
                    String functionContent = data.getBaseHomeTemplateMap().getNAVIGATION_BUTTONS().getTemplateContent();
                    List<IndexFunctionItemModel> functionItem = JSONArray.parseArray(functionContent, IndexFunctionItemModel.class);

                    //banner图片数据
                    String bannerContent = data.getBaseHomeTemplateMap().getINDEX_ONE().getTemplateContent();
                    // Stored in a field rather than a local because banner clicks need the full
                    // entries later, not just their image URLs.
                    functionItems = JSONArray.parseArray(bannerContent, IndexFunctionItemModel.class);

                    // Image i is the url of functionItems entry i, so a clicked slide position
                    // maps back to the same entry.
                    List<String> bannerdata = new ArrayList<>();
                    for (IndexFunctionItemModel functionItemModel : functionItems){
                        bannerdata.add(functionItemModel.getUrl());

                    }
                    functionAdapter.setItems(functionItem);
                    bannerAdapter.setImages(bannerdata);
                }
                else {
                    showToast(model.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * The session's mobile number is appended to the URL. A 200 result replaces the user info in
     * SessionStore and then tells App that it changed.
     */
    private void loadUserInfo() {
        JSONObject params = new JSONObject();
        HttpManager.getInstance().get(getActivity(),
                ApiUrls.getInstance().userInfoUrl + SessionStore.getLoginModel().getMobile(),
                params, new ResponseHandler<Response<UserInfoModel>>() {
                    @Override
                    public void onSuccess(Response<UserInfoModel> model) {
                        if (200 == model.getCode()) {
                            SessionStore.setUserInfo(model.getData());
                            App.getInstance().onUserInfoUpdated();
                        } else {
                            showToast(model.getMessage());
                        }
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Sets the texts for the unqualified case up front. Cancel only closes the dialog, and OK
     * opens store authentication and then closes it.
     */
    private void initQualificationDialog() {
        dialog = new OkCancelDialog(getActivity());
        dialog.setCancelText("先逛逛");
        dialog.setOkText("去认证");
        dialog.setDialogContent("需要资质认证，才能继续后续操作哦~");
        dialog.setOnDialogClickListener(new OkCancelDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onOk() {
                ActivityUtils.startActivity(getActivity(), StoreAuthActivity.class);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the store and member ids from the session. A 200 result saves the store into
     * SessionStore, which is what lets grid, banner and scan taps get past the null-store check.
     * RefreshReceiver also calls this method.
     */
    private void loadStoreData() {
        JSONObject params = new JSONObject();
        try {
            params.put("storeId", SessionStore.getLoginModel().getStoreId());
            params.put("memberId", SessionStore.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().post(getContext(), ApiUrls.getInstance().storeDataUrl, params, new ResponseHandler<Response<StoreDataModel>>() {
            @Override
            public void onSuccess(Response<StoreDataModel> model) {
                if (200 == model.getCode()) {
                    LogLevelUtils.debug(TAG, "model.getData().getStore getQualificationStatus:" + model
                            .getData().getStore().getQualificationStatus());
                    SessionStore.setStore(model.getData().getStore());
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Position indexes functionItems. Type "5" opens a web page with the entry's src, and type
     * "22" passes the entry's id to the details screen. The other types open fixed screens, and
     * unlisted types do nothing.
     */
    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (SessionStore.getStore() == null) {
                ToastUtils.show("数据获取中，请稍候");
            } else if (isQualified()) {
                String type = functionItems.get(position).getType();
                if (type.equalsIgnoreCase("5")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", functionItems.get(position).getSrc());
                    ActivityUtils.startActivity(getActivity(), SpeciaActivity.class, bundle);
                }else if (type.equalsIgnoreCase("19")) {//招聘嫁娶
                    ActivityUtils.startActivity(getActivity(), RecruitMarryActivity.class);
                }else if(type.equalsIgnoreCase("16")) {
                    ActivityUtils.startActivity(getActivity(), ServiceManagerActivity.class);// 服务管理
                }
                else if(type.equalsIgnoreCase("13")) {
                    ActivityUtils.startActivity(getActivity(), StockActivity.class);// 库存情况
                }else if(type.equalsIgnoreCase("18")) {
                    ActivityUtils.startActivity(getActivity(), EmployeeManageActivity.class);// 员工管理
                }else if(type.equalsIgnoreCase("20")) {
                    ActivityUtils.startActivity(getActivity(), MarketManagerActivity.class);// 营销管理
                }else if(type.equalsIgnoreCase("22")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",functionItems.get(position).getId());
                    ActivityUtils.startActivity(getActivity(), ActivityDeatilsActivity.class,bundle);// 活动详情
                }
                else if(type.equalsIgnoreCase("15")) {
                    ActivityUtils.startActivity(getActivity(), TaskActivity.class);//任务大厅
                }
                else if(type.equalsIgnoreCase("17")) {
                    ActivityUtils.startActivity(getActivity(), StoreAssetsActivity.class);
                }
            }
        }
    };

    /**
     * 滚动监听，随滚动距离调整标题栏透明度
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example: if the toolbar bottom is at 200 px and scrollY reaches 50, alpha is 0.25,
            // the background alpha is 63 and the light icons stay. From 200 on, the toolbar is
            // opaque and switches to dark icons.
            scrollY += dy;
            // The toolbar's bottom edge serves as the fade distance, so the fade completes once
            // the list has scrolled by the toolbar's height.
            final int bannerHeight = toolbar.getBottom();
            if (scrollY <= bannerHeight) {
                float alpha = scrollY / (float) bannerHeight;
                toolbar.setBackgroundColor(blendColor(toolbarBackgroundColor, (int) (alpha * 255)));
                updateToolbarStyle(alpha);
            } else {
                toolbar.setBackgroundColor(toolbarBackgroundColor);
                updateToolbarStyle(1f);
            }
        }
    };

    /**
     * Keeps the RGB of color and replaces its alpha. Callers here always pass a value from 0 to
     * 255.
     */
    public static int blendColor(int color, int alpha) {
        return Color.argb(alpha, Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    /**
     * Only a fraction of exactly 1 selects the dark icons and black title, and any smaller
     * fraction selects the white set. Each flip also posts a FlagEvent (true for dark) on RxBus
     * for other subscribers.
     */
    private void updateToolbarStyle(float fraction) {
        if (fraction == 1f) {
            if (toolbarDark != 1) {
                ivHelp.setImageResource(R.drawable.question);
                rlScan.setImageResource(R.drawable.scan);
                toolbarTitle.setTextColor(getResources().getColor(R.color.black));
                toolbarDark = 1;
                RxBus.getInstance().post(new FlagEvent(true));
            }
        } else {
            if (toolbarDark != 0) {
                ivHelp.setImageResource(R.drawable.question_white);
                rlScan.setImageResource(R.drawable.scan_white);
                toolbarTitle.setTextColor(getResources().getColor(R.color.white_fff));
                toolbarDark = 0;
                RxBus.getInstance().post(new FlagEvent(false));
            }
        }
    }

    /**
     * Scan requires qualification, then a network, then the camera permission, checked in that
     * order. Help opens the help URL in a web page and skips the qualification check.
     */
    @Override
    @OnClick({R.id.rl_scan, R.id.iv_help})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_scan:
                if (isQualified()) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        showToast("网络未连接");
                    } else
                        checkCameraPermission();
                }
                break;
            case R.id.iv_help:
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.getInstance().helpUrl);
                ActivityUtils.startActivity(getActivity(), SpeciaActivity.class, bundle);

                break;
        }
    }

    /**
     * Asks for CAMERA through RxPermissions. onNext with true opens the scan screen, and false
     * shows a dialog telling the user to enable the permission in system settings.
     */
    private void checkCameraPermission() {
        RxPermissions.getInstance(getActivity())
                .request("android.permission.CAMERA")
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        LogLevelUtils.debug(TAG, "RxPermissions onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogLevelUtils.debug(TAG, "RxPermissions onError");
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        LogLevelUtils.debug(TAG, "RxPermissions onNext");
                        if (granted) {
                            startActivityChecked(ScanActivity.class);
                        } else {
                            PermissionUtils.showPermissionDeniedDialog(getActivity(),
                                    "在设置-应用-" + getString(R.string.app_name) + "-权限中开启相机权限，" +
                                            "以正常使用App功能");
                        }
                    }
                });
    }

    /**
     * Returns true only when the status is 2. Statuses 0, 1 and 3 show a version of the shared
     * dialog and return false. A null store or any other status returns false without a dialog.
     */
    private boolean isQualified() {
        if (SessionStore.getStore() != null) {
            if (SessionStore.getStore().getQualificationStatus() == 0) {
                // The cancel text and OK visibility are set again in each branch because the
                // dialog is shared; otherwise the hidden OK button or texts from the last shown
                // state would carry over.
                dialog.setCancelText("先逛逛");
                dialog.setOkText("去认证");
                dialog.setOkVisibility(View.VISIBLE);
                dialog.setDialogContent("需要资质认证，才能继续后续操作哦~");
                dialog.show();
                return false;
            } else if (SessionStore.getStore().getQualificationStatus() == 1) {
                dialog.setCancelText("关闭");
                dialog.setOkVisibility(View.GONE);
                dialog.setDialogContent("您提交的资料申请正在审核中，\n我们会在3个工作日内处理完，\n请耐心等待哦！");
                dialog.show();
                return false;
            } else if (SessionStore.getStore().getQualificationStatus() == 3) {
                dialog.setCancelText("关闭");
                dialog.setOkText("重新认证");
                dialog.setOkVisibility(View.VISIBLE);
                // The rejection reason from the stored store is placed into the message, for
                // example "由于" + reason + the rest of the sentence.
                dialog.setDialogContent("由于" + SessionStore.getStore().getQualificationReason()
                        + "，您提交的资质认证审核失败，请重新认证");
                dialog.show();
                return false;
            } else if (SessionStore.getStore().getQualificationStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that loadData registered on its first run.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Null until the first loadData call; once it is set, later refreshes skip registering the
     * receiver again.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Reloads only the store data, so isQualified sees the latest store without a full screen
     * refresh.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared ignoring case, although the filter registered in loadData
            // only delivers this one action.
            if (intent.getAction().equalsIgnoreCase(ACTION_REFRESH_DATA)) {
                loadStoreData();
            }
        }
    }
}
