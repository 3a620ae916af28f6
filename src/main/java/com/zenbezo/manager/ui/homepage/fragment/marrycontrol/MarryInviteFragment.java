/*
 * Shows a store the beauticians it can invite, as a paged list that can be searched and filtered,
 * with an invite button on each row. On the first lazyLoad the open cities are fetched, and the
 * first city is selected. That city's filter options are then fetched and the first page of the
 * list is requested. requestInviteList builds one JSON body from the selected city, the search
 * text, the store id and any confirmed filter indices. The pull handlers only set the
 * isRefreshing/isLoadingMore flags, which each request copies and clears, and its callbacks decide
 * from the copies whether to replace or append. The three filter panels share screenConfirmed and
 * openScreenType, and a filter choice reaches a request only after its confirm button is pressed.
 */
package com.zenbezo.manager.ui.homepage.fragment.marrycontrol;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MarryInviteAdapter;
import com.zenbezo.manager.adapter.OpenCityAdapter;
import com.zenbezo.manager.adapter.ProjectScreenAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.MarryInviteModel;
import com.zenbezo.manager.model.OpenCityModel;
import com.zenbezo.manager.model.ProjectScreenAdapterModel;
import com.zenbezo.manager.model.ProjectScreenModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseFragment;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.BeauticianDetailsActivity;
import com.zenbezo.manager.ui.homepage.activity.recruit_marry.ProjectRecruitActivity;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.NoScrollGridView;
import com.zenbezo.manager.widget.pulltorefresh.PullToRefreshLayout;
import com.zenbezo.manager.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美容师店长端搜索页面，基类
 */
public class MarryInviteFragment extends BaseFragment{
    Unbinder unbinder;

    @BindView(R.id.mSearchEt)
    EditText mSearchEt;

    @BindView(R.id.mMainView)
    RelativeLayout mMainView;
    @BindView(R.id.mCityTv)
    TextView mCityTv;

    //城市选择
    private PopupWindow cityPopupWindow;
    /**
     * List inside the city popup; it gets its adapter and item listener only after the first
     * successful city response.
     */
    private ListView cityListView;
    //自定义的城市列表适配器
    private OpenCityAdapter cityAdapter;

    /**
     * Set as soon as the city request is sent, not when it succeeds; it stays false only when
     * lazyLoad finds no network, so a later call tries again.
     */
    private boolean dataLoaded=false;

    // 筛选显示隐藏
    @BindView(R.id.mScreenLayout)
    RelativeLayout mScreenLayout;
    // 服务类型筛选
    @BindView(R.id.mServiceTypeTv)
    TextView mServiceTypeTv;
    @BindView(R.id.mScreenProjectLayout)
    RelativeLayout mScreenProjectLayout;
    @BindView(R.id.mProjectGv)
    NoScrollGridView mProjectGv;

    /**
     * One flag shared by all three filter panels. A grid tap or a reset sets it false, and a
     * confirm sets it true. When a panel closes while it is false, that panel's adapter is set
     * back to its saved index.
     */
    private boolean screenConfirmed=true;
    /**
     * Confirmed index into projectScreenAdapter's items; -1 means no label is sent. While a panel
     * is open, the adapter's own selected position may differ from it.
     */
    private int selectedProjectIndex=-1;
    private int selectedStarsIndex=-1;
    private int selectedAreaIndex=-1;

    private int openScreenType=-1;  //0表示打开了服务类型项目，1表示打开了美容师级别项目，2表示打开了美容师所在地项目
    /**
     * These constants are the values openScreenType takes. resetScreenTab uses them as switch case
     * labels, which needs them to stay final with literal initialisers.
     */
    private final int screenTypeProject=0;
    private final int screenTypeStars=1;
    private final int screenTypeArea=2;

    // 美容师星级筛选
    @BindView(R.id.mScreenStarsLayout)
    RelativeLayout mScreenStarsLayout;
    @BindView(R.id.mStarsTv)
    TextView mStarsTv;
    @BindView(R.id.mStarsGv)
    NoScrollGridView mStarsGv;

    // 美容师所在地筛选
    @BindView(R.id.mScreenAreaLayout)
    RelativeLayout mScreenAreaLayout;
    @BindView(R.id.mAreaTv)
    TextView mAreaTv;
    @BindView(R.id.mAreaGv)
    NoScrollGridView mAreaGv;

    // 筛选器适配器
    private ProjectScreenAdapter projectScreenAdapter;
    /**
     * Star and area options use the same adapter class as projects, each with its own instance and
     * selection.
     */
    private ProjectScreenAdapter starsScreenAdapter;
    private ProjectScreenAdapter areaScreenAdapter;

    //带搜索框的列表页面部分
    @BindView(R.id.mListView)
    PullableListView mListView;
    /**
     * List endpoint, visible to subclasses. When it equals productInviteListUrl, requestInviteList
     * also sends a productId read from the host activity.
     */
    protected String listUrl;
    //刷新布局
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    //自定义的列表页Adapter
    protected MarryInviteAdapter inviteAdapter;
    @BindView(R.id.mNoDataLayout)
    RelativeLayout mNoDataLayout;

    /**
     * Read from the login session. When it is null a toast is shown, but setup goes on and the
     * value is still sent and built into inviteUrl.
     */
    private Integer storeId;
    //邀请单个美容师的链接
    protected String inviteUrl;

    /**
     * Row of the last invite tap. removeInvitedItem reads it when the invite response arrives, so
     * at that point it must still index the invited row.
     */
    private int clickedPosition=-1;
    /**
     * Total from the last successful list response; onLoadMore compares pageNo*pageSize against it
     * to decide whether another page exists.
     */
    private int totalCount=0;
    protected int listType;

    /**
     * 1-based page number put into the list URL's query string.
     */
    private int pageNo=1;
    private int pageSize=10;
    //区别是否是从下拉和上拉触发
    private boolean isRefreshing=false;
    /**
     * Has meaning only together with isRefreshing: both true means load-more, and isRefreshing
     * alone means pull-down.
     */
    private boolean isLoadingMore=false;

    //搜素框的icon
    private Drawable searchIcon;

    /**
     * Layout resource id handed to BaseFragment for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fg_marry_invite;
    }

    /**
     * Wires the screen after inflation. The adapters and the city popup are created before the
     * text watcher is added, because every edit sends a list request that reads them.
     */
    @Override
    protected void onViewInflated(View view) {

        // getStoreId returns an Integer, so the null check here is possible.
        storeId=SessionStore.getLoginModel().getStoreId();
        if(storeId==null){
            ToastUtils.show("登录异常，请重新登录");
        }

        listUrl= ApiUrls.getInstance().inviteListUrl;
        // Ends with a slash so sendInvite only has to append the beautician id. With storeId 7 and
        // id 42, the request goes to inviteUrlBase + "7/42".
        inviteUrl=ApiUrls.getInstance().inviteUrlBase+storeId+"/";

        // setCompoundDrawables draws a drawable only with the bounds already set on it, so the
        // icon gets its intrinsic minimum size here once and is reused.
        searchIcon=getResources().getDrawable(R.drawable.search);
        //设置icon的大小
        searchIcon.setBounds(0,0,searchIcon.getMinimumWidth(),searchIcon.getMinimumHeight());

        mRefreshLayout.setOnRefreshListener(refreshListener);
        // The button's tag must hold an Integer row index. The id is looked up in the adapter's
        // current items at the time of the tap.
        inviteAdapter = new MarryInviteAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请按钮点击事件
                clickedPosition=(Integer) v.getTag();
                sendInvite(((MarryInviteModel.ListBean) inviteAdapter.getItems().get(clickedPosition)).id);
            }
        });
        mListView.setAdapter(inviteAdapter);

        // 初始化筛选的adapter
        initScreenAdapters();
        //城市选择
        initCityPopup();

        //搜索框文字变化监听
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, so each keystroke sends a new request without a loading dialog.
            // The pull flags are false at that point, so the request goes back to page 1. The icon
            // is only put back when the box becomes empty; nothing in this listener removes it.
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){  //如果内容为空
                    mSearchEt.setCompoundDrawables(searchIcon,null,null,null);
                }
                //搜索框搜索时，只需要更新数据，不需要显示loading框
                requestInviteList(false);
            }
        });
    }

    // 初始化项目筛选器Adapter
    protected void initScreenAdapters() {
        // Created before any options arrive, so the fill methods and resetScreenSelection always
        // have an adapter to call.
        projectScreenAdapter=new ProjectScreenAdapter(getActivity());
        areaScreenAdapter=new ProjectScreenAdapter(getActivity());
        starsScreenAdapter=new ProjectScreenAdapter(getActivity());
        mProjectGv.setAdapter(projectScreenAdapter);
        mAreaGv.setAdapter(areaScreenAdapter);
        mStarsGv.setAdapter(starsScreenAdapter);
    }


    //初始化城市列表Popup
    protected void initCityPopup(){
        //城市选择
        View popupView=LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_open_city_list,null);
        // Fills the screen and is focusable; taps outside the list land on the main view below and
        // close it.
        cityPopupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        cityListView= popupView.findViewById(R.id.popupwindow_city_listview);

        // Taps on the popup background close it without changing the city; taps on city rows go to
        // the item listener set in initCityAdapter.
        popupView.findViewById(R.id.popupwindow_city_list_main_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPopupWindow.dismiss();
            }
        });
    }

    /**
     * ButterKnife binding happens after the base class has built the view; the bound fields stay
     * null until this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    /**
     * unbind nulls the bound views, which is why the list callbacks check mRefreshLayout for null
     * before touching the UI.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 只在首次调用时加载数据，避免返回页面时重复加载
     */
    public void lazyLoad() {
        // Without a network only a toast is shown and dataLoaded stays false, so the next call
        // tries again.
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            ToastUtils.show("网络错误");
        }else{
            if(!dataLoaded){  //第一次打开页面时，请求开通城市列表
                loadCityList();
                dataLoaded=true;
            }
        }
    }

    //加载城市列表
    protected void loadCityList(){
        // Hook for subclasses; by default it fetches the open cities.
        requestOpenCities();
    }

    //自动请求首个开通城市的内容（即默认选中第一个）
    private void requestOpenCities(){
        // The open-city request sends an empty JSON body.
        JSONObject object=new JSONObject();
        HttpManager.getInstance().postJson(getActivity(), ApiUrls.getInstance().openCityUrl, object, new ResponseHandler<Response<List<OpenCityModel>>>() {
            @Override
            public void onSuccess(Response<List<OpenCityModel>> response) {
                // On success with at least one city, the first city is shown and selected. That
                // city's filter options and first list page are requested next. A non-200 code
                // only shows the server message.
                if(200==response.getCode()){
                    List<OpenCityModel> models=response.getData();
                    if(models==null||models.size()==0){
                        ToastUtils.show("暂未查到开通城市");
                    }else{
                        mCityTv.setText(models.get(0).cityName);  //选中第一个城市
                        // The adapter is created lazily. Until the first success cityAdapter is
                        // null, and requestInviteList and the city button both treat that as
                        // "cities not loaded yet".
                        if(cityAdapter==null){
                            initCityAdapter();
                        }
                        // The items must be set before the next two calls, because both read the
                        // selected city through cityAdapter.getItems() and getSelectedPosition().
                        cityAdapter.setItems(models);
                        loadScreenOptions();
                        // 默认请求加载内容
                        requestInviteList(true);
                    }
                }else{
                    ToastUtils.show(response.getMessage());
                }
                // Runs on both branches of a success response, so the dialog is closed whatever
                // the code is.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String error) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(error);
            }
        });
    }

    //初始化城市列表Adapter
    private void initCityAdapter(){
        cityAdapter=new OpenCityAdapter(getActivity());
        cityListView.setAdapter(cityAdapter);
        // Position 0 matches the first city's name, which the caller has just put into mCityTv.
        cityAdapter.setSelectedPosition(0);
        // A city tap updates the label, closes the popup and records the selection before anything
        // is reloaded. The saved filter indices point into the previous city's option lists, so
        // they are cleared before the new options load and before the new list is requested.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCityTv.setText(((OpenCityModel) cityAdapter.getItems().get(position)).cityName);
                cityPopupWindow.dismiss();
                cityAdapter.setSelectedPosition(position);
                resetScreenSelection();
                loadScreenOptions();
                // 切换城市后需要重新加载内容
                requestInviteList(true);
            }
        });
    }

    /**
     * Clears both the saved indices and the adapters' highlights, so no stale filter value is sent
     * for the new city. screenConfirmed and any open panel are left as they are.
     */
    private void resetScreenSelection() {
        selectedProjectIndex=-1;
        selectedAreaIndex=-1;
        selectedStarsIndex=-1;
        projectScreenAdapter.setSelectedPosition(selectedProjectIndex);
        areaScreenAdapter.setSelectedPosition(selectedAreaIndex);
        starsScreenAdapter.setSelectedPosition(selectedStarsIndex);
    }

    // 加载筛选项内容
    private void loadScreenOptions(){
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            ToastUtils.show("网络错误");
        }else{
            // Takes the cityId of the selected city. With cityId 3 the request goes to
            // projectScreenUrl + "3".
            String url=ApiUrls.getInstance().projectScreenUrl+ ((OpenCityModel) cityAdapter.getItems().get(cityAdapter.getSelectedPosition())).cityId;
            DialogUtils.showProgress(getActivity());
            HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<ProjectScreenModel>>() {
                @Override
                public void onSuccess(Response<ProjectScreenModel> response) {
                    DialogUtils.dismissProgressDialog();
                    if(response.getCode()==200){
                        ProjectScreenModel screenModel=response.getData();
                        // A null payload leaves the previous options in place; null lists inside
                        // it are turned into empty grids by the fill methods.
                        if(screenModel!=null){
                            fillProjectOptions(screenModel.labelList);
                            fillAreaOptions(screenModel.areaList);
                            fillStarsOptions(screenModel.beauticianStarList);
                        }
                    }else{
                        ToastUtils.show(response.getMessage());
                    }
                }

                @Override
                public void onErrorMessage(String error) {
                    DialogUtils.dismissProgressDialog();
                    ToastUtils.show(error);
                }
            });
        }
    }

    /**
     * Copies each server label's text and value into adapter models. The confirmed index later
     * picks the value that is sent as "label". A null list becomes an empty grid.
     */
    private void fillProjectOptions(List<ProjectScreenModel.LabelListBean> labelList) {
        if(labelList==null){
            labelList=new ArrayList<>();
        }
        List<ProjectScreenAdapterModel> screenModels=new ArrayList<>();
        for(ProjectScreenModel.LabelListBean labelListBean: labelList){
            ProjectScreenAdapterModel model=new ProjectScreenAdapterModel();
            model.text=labelListBean.text;
            model.value=labelListBean.value;
            screenModels.add(model);
        }
        projectScreenAdapter.setItems(screenModels);
    }

    /**
     * Same conversion for areas; the confirmed area's value is sent as "areaId".
     */
    private void fillAreaOptions(List<ProjectScreenModel.AreaIdListBean> areaIdList) {
        if(areaIdList==null){
            areaIdList=new ArrayList<>();
        }
        List<ProjectScreenAdapterModel> screenModels=new ArrayList<>();
        for(ProjectScreenModel.AreaIdListBean areaIdListBean: areaIdList){
            ProjectScreenAdapterModel model=new ProjectScreenAdapterModel();
            model.text=areaIdListBean.text;
            model.value=areaIdListBean.value;
            screenModels.add(model);
        }
        areaScreenAdapter.setItems(screenModels);
    }

    /**
     * Same conversion for star levels; the confirmed star's value is sent as "beauticianStar".
     */
    private void fillStarsOptions(List<ProjectScreenModel.BeauticianStarListBean> beauticianStarList) {
        if(beauticianStarList==null){
            beauticianStarList=new ArrayList<>();
        }
        List<ProjectScreenAdapterModel> screenModels=new ArrayList<>();
        for(ProjectScreenModel.BeauticianStarListBean beauticianStarListBean: beauticianStarList){
            ProjectScreenAdapterModel model=new ProjectScreenAdapterModel();
            model.text=beauticianStarListBean.text;
            model.value=beauticianStarListBean.value;
            screenModels.add(model);
        }
        starsScreenAdapter.setItems(screenModels);
    }


    //刷新监听
    private PullToRefreshLayout.OnRefreshListener refreshListener=new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Without a network the pull indicator is finished with code 1 and no flags are set.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show("网络错误");
                pullToRefreshLayout.refreshFinish(1);
            } else {
                // Pull-down shows the list area again and restarts from page 1 as a refresh, not a
                // load-more.
                mNoDataLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                isLoadingMore = false;
                isRefreshing=true;
                pageNo=1;
                requestInviteList(true);  //请求数据
            }
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.show("网络错误");
                pullToRefreshLayout.loadMoreFinish(1);
            } else {
                // With pageNo 2 and pageSize 10, 20 < totalCount 25, so page 3 is requested. With
                // a total of 20 nothing is requested, and the indicator is finished with code 2.
                if(pageNo*pageSize<totalCount){
                    isLoadingMore = true;
                    isRefreshing=true;
                    // The page is moved forward before the request. finishFailedPull moves it back
                    // if the request fails, so pageNo stays at the last page that loaded.
                    pageNo++;
                    requestInviteList(true);  //请求数据
                }else{
                    mRefreshLayout.loadMoreFinish(2);
                }
            }
        }
    };

    //加载列表内容
    private void requestInviteList(final boolean showLoading){
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            ToastUtils.show("网络错误");
        }else{
            // Without a loaded city list there is no cityId to send. Any pull indicator is
            // finished with code 1, but the flags stay set until the next request that gets past
            // this check.
            if(cityAdapter==null){
                ToastUtils.show("数据获取中，请稍候");
                if(isRefreshing){
                    if(isLoadingMore){
                        mRefreshLayout.loadMoreFinish(1);
                    }else{
                        mRefreshLayout.refreshFinish(1);
                    }
                }
            }else{
                JSONObject object=new JSONObject();
                try {
                    // inputCond is the raw search text and may be empty.
                    object.put("cityId",((OpenCityModel) cityAdapter.getItems().get(cityAdapter.getSelectedPosition())).cityId);
                    object.put("inputCond",mSearchEt.getText().toString());
                    object.put("storeId",storeId);
                    // Each filter is sent only when its confirmed index is not -1. With
                    // selectedStarsIndex 2, the value of the third star option is sent.
                    if(selectedProjectIndex!=-1){
                        object.put("label", ((ProjectScreenAdapterModel) projectScreenAdapter.getItems().get(selectedProjectIndex)).value);
                    }
                    if(selectedAreaIndex!=-1){
                        object.put("areaId", ((ProjectScreenAdapterModel) areaScreenAdapter.getItems().get(selectedAreaIndex)).value);
                    }
                    if(selectedStarsIndex!=-1){
                        object.put("beauticianStar", ((ProjectScreenAdapterModel) starsScreenAdapter.getItems().get(selectedStarsIndex)).value);
                    }
                    // Only for the product invite list endpoint. In that case the host activity
                    // must be a ProjectRecruitActivity, or the cast throws.
                    if(TextUtils.equals(listUrl, ApiUrls.getInstance().productInviteListUrl)){
                        object.put("productId",((ProjectRecruitActivity)getActivity()).getProductId());
                    }
                } catch (JSONException e) {
                    // The request still goes out with whatever fields were put before the
                    // exception.
                    e.printStackTrace();
                }

                // Only the pull handlers set these flags; any other call starts again from page 1.
                final boolean refreshing=isRefreshing;
                final boolean loadingMore=isLoadingMore;
                // The flags are cleared at once, so a later request, for example from typing, is
                // not taken for a pull. The callbacks use the copies.
                isRefreshing=false;
                isLoadingMore=false;
                if(!refreshing){
                    pageNo=1;
                }
                // With pageNo 3 the URL is listUrl + "?pageNo=3&pageSize=10", so listUrl must not
                // carry a query string of its own.
                String url=listUrl+"?pageNo="+pageNo+"&pageSize="+pageSize;
                // Only the search box watcher passes false; every other caller shows the dialog.
                if(showLoading){
                    DialogUtils.showProgress(getActivity());
                }

                HttpManager.getInstance().postJson(getActivity(), url, object, new ResponseHandler<Response<MarryInviteModel>>() {
                    @Override
                    public void onSuccess(Response<MarryInviteModel> response) {
                        if(showLoading){
                            DialogUtils.dismissProgressDialog();
                        }
                        // The dialog is closed before this check so it does not stay open after
                        // the view is destroyed.
                        if(mRefreshLayout==null){
                            return;
                        }
                        if(response.getCode()==200){
                            MarryInviteModel inviteModel=response.getData();
                            // A missing list shows the no-data layout even for a load-more, and
                            // any pull indicator is finished as failed.
                            if(inviteModel==null||inviteModel.list==null){
                                mNoDataLayout.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                                finishFailedPull(refreshing,loadingMore);
                            }else{
                                // The total is stored before branching, so the next onLoadMore
                                // uses the latest count.
                                totalCount=inviteModel.total;
                                // Only the pull handlers set these flags, copied when the request
                                // started. While loadingMore is true the page is appended to the
                                // list; otherwise it replaces the list.
                                if(refreshing){
                                    if(loadingMore){
                                        appendInvites(inviteModel.list);
                                    }else{
                                        showInvites(inviteModel.list);
                                        // Only pull-down has an indicator to finish here; a plain
                                        // request has none.
                                        mRefreshLayout.refreshFinish(0);
                                    }
                                }else{
                                    showInvites(inviteModel.list);
                                }
                            }
                        }else{
                            ToastUtils.show(response.getMessage());
                            finishFailedPull(refreshing,loadingMore);
                        }
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        if(showLoading){
                            DialogUtils.dismissProgressDialog();
                        }
                        ToastUtils.show(error);
                        if(mRefreshLayout!=null){
                            finishFailedPull(refreshing,loadingMore);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing for requests that were not pulls. A failed load-more undoes the page increment:
     * when page 3 fails, pageNo goes back to 2 and the next pull asks for page 3 again.
     */
    private void finishFailedPull(boolean refreshing, boolean loadingMore){
        if(refreshing){
            if(loadingMore){
                pageNo--;
                mRefreshLayout.loadMoreFinish(1);
            }else{
                mRefreshLayout.refreshFinish(1);
            }
        }
    }

    /**
     * An empty page adds nothing and finishes the load-more with code 2; otherwise the rows are
     * appended and it finishes with 0.
     */
    private void appendInvites(List<MarryInviteModel.ListBean> inviteList){
        if(inviteList.size()==0){
            mRefreshLayout.loadMoreFinish(2);
        }else{
            inviteAdapter.addItems(inviteList);
            mRefreshLayout.loadMoreFinish(0);
        }
    }

    /**
     * For an empty result the list area is hidden but the adapter keeps its old rows; otherwise
     * the rows replace the adapter's items.
     */
    private void showInvites(List<MarryInviteModel.ListBean> inviteList){
        if(inviteList.size()==0){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            inviteAdapter.setItems(inviteList);
        }
    }

    /**
     * ButterKnife routes these views here. Each tab click toggles its own panel, each reset only
     * changes the adapter's highlight, and each confirm saves the index, reloads the list and
     * closes the panel.
     */
    @OnClick({R.id.mCityTv,
            R.id.fg_marry_control_base_project_layout,
            R.id.fg_marry_control_base_stars_layout,
            R.id.fg_marry_control_base_area_layout,
            R.id.fg_marry_control_base_project_screen_reset_text,
            R.id.fg_marry_control_base_project_screen_confirm_text,
            R.id.fg_marry_control_base_stars_screen_reset_text,
            R.id.fg_marry_control_base_stars_screen_confirm_text,
            R.id.fg_marry_control_base_area_screen_reset_text,
            R.id.fg_marry_control_base_area_screen_confirm_text
    })
    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.mCityTv:  //显示城市列表Popup
                // The popup only opens once the city list has loaded and the adapter exists.
                if(cityAdapter!=null){
                    cityPopupWindow.showAtLocation(mMainView, Gravity.CENTER,0,0);
                }
                break;
            case R.id.fg_marry_control_base_project_layout:  //点击服务类型筛选
                // 如果筛选条件已显示，则关闭
                if(mScreenProjectLayout.getVisibility()==View.VISIBLE){
                    mScreenProjectLayout.setVisibility(View.GONE);
                    mScreenLayout.setVisibility(View.GONE);
                    // 如果没有确认选择项目，则恢复到上次选择
                    if(!screenConfirmed){
                        projectScreenAdapter.setSelectedPosition(selectedProjectIndex);
                    }
                    mServiceTypeTv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    openScreenType=-1;
                }else{
                    // 如果筛选条件不显示则出现
                    mScreenLayout.setVisibility(View.VISIBLE);
                    // resetScreenTab must run before openScreenType is overwritten, because it
                    // reads the old value to find which panel to close.
                    mScreenProjectLayout.setVisibility(View.VISIBLE);
                    // 需要先关闭其它选项
                    resetScreenTab();
                    openScreenType=screenTypeProject;
                    mServiceTypeTv.setTextColor(getActivity().getResources().getColor(R.color.color_f29225));
                }
                break;
            case R.id.fg_marry_control_base_stars_layout:
                if(mScreenStarsLayout.getVisibility()==View.VISIBLE){
                    mScreenStarsLayout.setVisibility(View.GONE);
                    mScreenLayout.setVisibility(View.GONE);
                    // 如果没有确认选择，则恢复到上次选择
                    if(!screenConfirmed){
                        starsScreenAdapter.setSelectedPosition(selectedStarsIndex);
                    }
                    mStarsTv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    openScreenType=-1;
                }else{
                    mScreenLayout.setVisibility(View.VISIBLE);
                    mScreenStarsLayout.setVisibility(View.VISIBLE);
                    // 需要先关闭其它选项
                    resetScreenTab();
                    openScreenType=screenTypeStars;
                    mStarsTv.setTextColor(getActivity().getResources().getColor(R.color.color_f29225));
                }
                break;
            case R.id.fg_marry_control_base_area_layout:  //点击美容师所在地筛选
                if(mScreenAreaLayout.getVisibility()==View.VISIBLE){
                    mScreenAreaLayout.setVisibility(View.GONE);
                    mScreenLayout.setVisibility(View.GONE);
                    // 如果没有确认选择，则恢复到上次选择
                    if(!screenConfirmed){
                        areaScreenAdapter.setSelectedPosition(selectedAreaIndex);
                    }
                    mAreaTv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    openScreenType=-1;
                }else{
                    mScreenLayout.setVisibility(View.VISIBLE);
                    mScreenAreaLayout.setVisibility(View.VISIBLE);
                    // 需要先关闭其它选项
                    resetScreenTab();
                    openScreenType=screenTypeArea;
                    mAreaTv.setTextColor(getActivity().getResources().getColor(R.color.color_f29225));
                }
                break;
            case R.id.fg_marry_control_base_project_screen_reset_text:  //点击重置服务类型
                // Marking the panel unconfirmed means closing it without confirm puts back the
                // saved index.
                screenConfirmed=false;
                // 取消选中，重置选择，但不更新列表
                projectScreenAdapter.setSelectedPosition(-1);
                break;
            case R.id.fg_marry_control_base_project_screen_confirm_text:  // 使用此服务类型筛选
                // The saved index may be -1 after a reset, which removes this filter from the
                // request. The list is requested while openScreenType is still this panel. Because
                // screenConfirmed is now true, resetScreenTab only hides the panel and resets its
                // colour.
                screenConfirmed=true;
                // 更新上次选择，并更新列表，选择确认了要重走这一步，重置时不需要
                selectedProjectIndex=projectScreenAdapter.getSelectedPosition();
                requestInviteList(true);
                // 确认选择后恢复筛选图标
                resetScreenTab();
                mScreenLayout.setVisibility(View.GONE);
                openScreenType=-1;
                break;
            case R.id.fg_marry_control_base_stars_screen_reset_text:
                screenConfirmed=false;
                // 取消选中，重置选择，但不更新列表
                starsScreenAdapter.setSelectedPosition(-1);
                break;
            case R.id.fg_marry_control_base_stars_screen_confirm_text:  //使用此级别筛选
                // Same confirm steps for star level: save the index, reload, close the panel.
                screenConfirmed=true;
                // 更新上次选择，并更新列表
                selectedStarsIndex=starsScreenAdapter.getSelectedPosition();
                requestInviteList(true);
                // 确认选择后恢复筛选图标
                resetScreenTab();
                mScreenLayout.setVisibility(View.GONE);
                openScreenType=-1;
                break;
            case R.id.fg_marry_control_base_area_screen_reset_text:
                screenConfirmed=false;
                // 取消选中，重置选择，但不更新列表
                areaScreenAdapter.setSelectedPosition(-1);

                break;
            case R.id.fg_marry_control_base_area_screen_confirm_text:  //使用此地区筛选
                // Same confirm steps for area: save the index, reload, close the panel.
                screenConfirmed=true;
                // 更新上次选择，并更新列表
                selectedAreaIndex=areaScreenAdapter.getSelectedPosition();
                requestInviteList(true);
                // 确认选择后恢复筛选图标
                resetScreenTab();
                mScreenLayout.setVisibility(View.GONE);
                openScreenType=-1;
                break;
        }
    }

    // 关闭当前打开的筛选区域，未确认时恢复上次选择
    private void resetScreenTab(){
        // Hides only the panel named by openScreenType and resets its tab colour. The overlay and
        // openScreenType itself are left to the callers.
        if(openScreenType!=-1){
            switch(openScreenType){
                case screenTypeProject:
                    if(!screenConfirmed){
                        projectScreenAdapter.setSelectedPosition(selectedProjectIndex);
                    }
                    mServiceTypeTv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mScreenProjectLayout.setVisibility(View.GONE);
                    break;
                case screenTypeStars:
                    if(!screenConfirmed){
                        starsScreenAdapter.setSelectedPosition(selectedStarsIndex);
                    }
                    mStarsTv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mScreenStarsLayout.setVisibility(View.GONE);
                    break;
                case screenTypeArea:
                    if(!screenConfirmed){
                        areaScreenAdapter.setSelectedPosition(selectedAreaIndex);
                    }
                    mAreaTv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mScreenAreaLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A tap on a list row while a filter panel is open only closes the panel. A tap on a grid cell
     * moves that grid's highlight and marks it unconfirmed, without a request.
     */
    @OnItemClick({
            R.id.mListView,
            R.id.mProjectGv,
            R.id.mStarsGv,
            R.id.mAreaGv
    })
    public void onItemClick(AdapterView<?> parent,int position){
        switch(parent.getId()){
            case R.id.mListView:
                // 如果条件筛选显示的时候，点击使之消失
                if(openScreenType!=-1){
                    resetScreenTab();
                    mScreenLayout.setVisibility(View.GONE);
                    openScreenType=-1;
                    return;
                }
                // 跳转到美容师详情页
                Bundle bundle=new Bundle();
                // Passes the beautician id of the tapped row under the key "id".
                bundle.putInt("id",((MarryInviteModel.ListBean) inviteAdapter.getItems().get(position)).id);
                startActivityWithExtras(BeauticianDetailsActivity.class,bundle);
                break;
            case R.id.mProjectGv:
                screenConfirmed=false;
                projectScreenAdapter.setSelectedPosition(position);
                break;
            case R.id.mStarsGv:
                screenConfirmed=false;
                starsScreenAdapter.setSelectedPosition(position);
                break;
            case R.id.mAreaGv:
                screenConfirmed=false;
                areaScreenAdapter.setSelectedPosition(position);
                break;
        }
    }

    //发送邀请，并在店长端标记已邀请
    private void sendInvite(final int id){
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            ToastUtils.show("网络错误");
            return;
        }
        String url=inviteUrl+id;
        DialogUtils.showProgress(getActivity());
        HttpManager.getInstance().postJson(getActivity(), url, new JSONObject(), new ResponseHandler<Response>() {
            @Override
            public void onSuccess(Response response) {
                DialogUtils.dismissProgressDialog();
                if(response.getCode()==200){
                    ToastUtils.show("邀请成功，等待美容师回复");
                    //列表中删除掉该条数据
                    removeInvitedItem();
                }else{
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String error) {
                ToastUtils.show(error);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    //列表中删除已邀请的对应item
    private void removeInvitedItem(){
        // Copies the adapter's items and removes by index, since clickedPosition is an int and
        // List.remove(int) removes by position. The copy is then set back on the adapter.
        List<MarryInviteModel.ListBean> beans=new ArrayList<>();
        beans.addAll(inviteAdapter.getItems());
        beans.remove(clickedPosition);
        inviteAdapter.setItems(beans);
    }

}
