/*
 * Builds the full backend URL of every endpoint as final string fields that share one base, chosen
 * when the instance is created. getInstance creates the single instance lazily. Creating it reads
 * the base, makes sure it ends in a slash, then evaluates every field in order. setEnvironment
 * stores the choice in SessionStore and clears the instance, so the next getInstance rebuilds all
 * URLs; references already held keep the old ones.
 */
package com.zenbezo.manager.http;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.SessionStore;

/**
 * Every backend address the app calls: a base read from a setting plus a path. The base is the
 * system property zenbezo.api.base when set, else the string resource of the chosen environment
 * (1 production: api_base_url, 0 mirror: api_base_url_mirror). Fields that callers append an id to
 * end in "/"; the others do not.
 */
public class ApiUrls {

    /**
     * Public so the base can be overridden with System.setProperty. It is read only when an
     * instance is built, so it must be set before the first getInstance, or be followed by
     * clear().
     */
    public static final String BASE_PROPERTY = "zenbezo.api.base";
    /**
     * These two values are what SessionStore keeps as the environment choice, and also the names
     * of the matching string resources; getEnvironment compares only against MIRROR.
     */
    private static final String MIRROR = "api_base_url_mirror";
    private static final String PRODUCTION = "api_base_url";

    /**
     * Guarded by the class lock: getInstance is static synchronized and clear synchronizes on
     * ApiUrls.class, so building and clearing cannot interleave.
     */
    private static ApiUrls instance;

    /**
     * Creates the instance on the first call and after each clear(); construction reads the base
     * once, so one instance keeps one base for its whole life.
     */
    public static synchronized ApiUrls getInstance() {
        if (instance == null) {
            instance = new ApiUrls();
        }
        return instance;
    }

    /**
     * Declared above every URL field because instance fields are initialised in textual order and
     * each URL concatenates this value. It always ends in a slash, so the paths below start
     * without one.
     */
    private final String base = readBase();

    // account and login
    public final String loginUrl = base + "api/account/login";
    public final String sendVerifyCodeUrl = base + "api/account/sendVerifyCode";
    public final String checkVerifyCodeUrl = base + "api/account/checkVerifyCode";
    public final String setLoginPwdUrl = base + "api/account/setLoginPassword";
    public final String setPayPasswordUrl = base + "api/account/setPayPassword";
    public final String updatePayPwdUrl = base + "api/account/updatePayPassword";
    /**
     * A caller appending an id gets base + "api/account/userInfo/" + id; updateUserInfoUrl below
     * takes nothing appended.
     */
    public final String userInfoUrl = base + "api/account/userInfo/";
    public final String updateUserInfoUrl = base + "api/account/updateUserInfo";
    public final String documentsUrl = base + "api/documents/list";

    // files
    public final String uploadUrl = base + "api/file/upload";
    /**
     * uploadUrl, uploadFile and uploadFileUrl hold the same path, so changing the upload path
     * means changing all three.
     */
    public final String uploadFile = base + "api/file/upload";
    public final String uploadFileUrl = base + "api/file/upload";
    public final String uploadHeadImgUrl = base + "api/file/uploadHeadImg";
    public final String uploadImageUrl = base + "api/file/uploadImage";
    public final String uploadFilesUrl = base + "api/file/uploadFiles";

    // store
    public final String storeInfoUrl = base + "api/store/info";
    public final String storeDataUrl = base + "api/store/data";
    public final String saveStoreInfoUrl = base + "api/store/save";
    public final String storeServiceListUrl = base + "api/store/serviceTypes";
    public final String storeAuthUrl = base + "api/store/auth";
    public final String storeAssetsUrl = base + "api/store/assets/";
    public final String cityListUrl = base + "api/region/cities";
    public final String openCityUrl = base + "api/region/openCities";

    // home page
    public final String indexDataUrl = base + "api/index/data";
    public final String indexNoticesUrl = base + "api/index/notices";
    public final String dayOrderAndAccountUrl = base + "api/index/dayOrderAndAccount/";
    public final String articleListUrl = base + "api/article/list";
    /**
     * articleDetailUrl, moreArticleUrl and helpUrl sit under h5/ instead of api/ but use the same
     * base, so switching environment moves them too.
     */
    public final String articleDetailUrl = base + "h5/article/";
    public final String moreArticleUrl = base + "h5/articles";
    public final String helpUrl = base + "h5/help";
    public final String noticeListUrl = base + "api/notice/list";
    public final String noticeDetailUrl = base + "h5/notice/";

    // messages and push
    public final String messageListUrl = base + "api/message/list";
    public final String unreadMessagesUrl = base + "api/message/unread";
    public final String pushTokenUrl = base + "api/push/token";
    public final String tokenOfflineUrl = base + "api/push/tokenOffline";

    // staff, levels, shifts, appointments
    public final String staffListUrl = base + "api/staff/list";
    public final String staffDetailUrl = base + "api/staff/detail/";
    public final String staffSaveUrl = base + "api/staff/save";
    public final String addStaff = base + "api/staff/add";
    public final String employeeListUrl = base + "api/employee/list";
    public final String relieveStoreEmployeeUrl = base + "api/employee/relieveStore/";
    public final String relieveMarryEmployeeUrl = base + "api/employee/relieveAffiliated/";
    public final String employeeLevelListUrl = base + "api/employeeLevel/list";
    public final String addEmployeeLevelUrl = base + "api/employeeLevel/add";
    public final String updateEmployeeLevelUrl = base + "api/employeeLevel/update";
    public final String deleteEmployeeLevelUrl = base + "api/employeeLevel/delete/";
    public final String beauticianDetailUrl = base + "api/beautician/detail";
    public final String beauticianCommentUrl = base + "api/beautician/comments";
    public final String beauticianBusyUrl = base + "api/beautician/busy";
    public final String workListUrl = base + "api/work/list/";
    public final String addWorkUrl = base + "api/work/add";
    public final String taskListUrl = base + "api/task/list";
    public final String taskDetailsUrl = base + "api/task/detail";

    // services and coupons
    public final String productListUrl = base + "api/product/list";
    public final String onShelvesUrl = base + "api/product/onShelves";
    public final String putOnShelvesUrl = base + "api/product/putOnShelves";
    public final String takeOffShelvesUrl = base + "api/product/takeOffShelves";
    public final String serviceDetailsUrl = base + "api/product/detail";
    public final String submitServicesUrl = base + "api/customerService/submit";
    public final String couponListUrl = base + "api/coupon/list";
    public final String couponServiceUrl = base + "api/coupon/services";
    public final String storeCouponAdd = base + "api/coupon/add";

    // customer orders, refunds, comments
    public final String orderListUrl = base + "api/order/list";
    public final String orderDetailUrl = base + "api/order/detail";
    public final String memberInfoUrl = base + "api/member/info";
    public final String changeBeauticianUrl = base + "api/order/changeBeautician";
    public final String verifyCodeUrl = base + "api/order/verifyCode";
    public final String verifyOrderCodeUrl = base + "api/order/verifyOrderCode";
    public final String refundDetailUrl = base + "api/refund/detail";
    public final String refundAuditUrl = base + "api/refund/audit";
    public final String agreeRefundUrl = base + "api/refund/agree";
    public final String refuseUrl = base + "api/refund/refuse";
    public final String consultRecordUrl = base + "h5/consultRecord/";
    public final String commentListUrl = base + "api/comment/list";
    public final String replyCommentUrl = base + "api/comment/reply";

    // stock purchase, stock orders, addresses, payment
    public final String stockListUrl = base + "api/stock/list";
    public final String stockHeadUrl = base + "api/stock/categories";
    public final String stockDetailUrl = base + "api/stock/detail/";
    public final String stockConsumeUrl = base + "api/stock/consume";
    public final String myStockUrl = base + "api/stock/mine/";
    public final String submitOrderUrl = base + "api/stockOrder/submit";
    public final String postageUrl = base + "api/stockOrder/postage";
    public final String stockOrderList = base + "api/stockOrder/list";
    /**
     * stockOrderList and urlStockOrderList build the same string, so both must change together if
     * the path changes.
     */
    public final String urlStockOrderList = base + "api/stockOrder/list";
    public final String cancelOrderUrl = base + "api/stockOrder/cancel/";
    public final String confirmReceiptUrl = base + "api/stockOrder/confirmReceipt/";
    public final String logisticsUrl = base + "api/stockOrder/logistics";
    public final String addressListUrl = base + "api/address/list";
    public final String addAddressUrl = base + "api/address/add";
    public final String editAddressUrl = base + "api/address/edit";
    public final String deleteAddressUrl = base + "api/address/delete";
    public final String setDefaultAddressUrl = base + "api/address/setDefault";
    public final String alipayUrl = base + "api/pay/alipay";
    public final String wechatPayUrl = base + "api/pay/wechat";

    // activity hall
    public final String activityListUrl = base + "api/activity/list";
    public final String topActivityUrl = base + "api/activity/top";
    public final String activityDetailUrl = base + "api/activity/detail/";
    public final String activityConditionUrl = base + "api/activity/condition/";
    public final String applyDetailsUrl = base + "api/activity/applyDetails";
    public final String activitySignUpUrl = base + "api/activity/signUp";
    public final String activityPeopleUrl = base + "api/activity/people/";
    public final String addStoreFriendUrl = base + "api/activity/addStoreFriend";

    // recruiting and affiliation; peopleListUrl is the product invite list (MarryInviteFragment
    // compares the two)
    public final String recruitListUrl = base + "api/recruit/list/";
    public final String applyCountUrl = base + "api/recruit/applyCount/";
    public final String productInviteListUrl = base + "api/recruit/inviteList";
    /**
     * Its value equals productInviteListUrl's, since both append the same path to the same base.
     */
    public final String peopleListUrl = base + "api/recruit/inviteList";
    public final String peopleInviteUrl = base + "api/recruit/invite/";
    public final String projectScreenUrl = base + "api/recruit/projectScreen/";
    public final String marryListUrl = base + "api/affiliate/list";
    public final String agreeApplyUrl = base + "api/affiliate/agreeApply/";
    public final String refuseApplyUrl = base + "api/affiliate/refuseApply/";
    public final String auditPassUrl = base + "api/affiliate/auditPass/";
    public final String auditRefuseUrl = base + "api/affiliate/auditRefuse/";
    public final String relievePassUrl = base + "api/affiliate/relievePass/";
    public final String relieveRefuseUrl = base + "api/affiliate/relieveRefuse/";
    public final String inviteListUrl = base + "api/affiliate/inviteList";
    public final String inviteUrlBase = base + "api/affiliate/invite/";

    // statistics
    public final String businessStatisticsUrl = base + "api/statistics/business";
    public final String employeeStatisticsUrl = base + "api/statistics/employee";
    public final String employeeRankUrl = base + "api/statistics/employeeRank";
    public final String projectStatisticsUrl = base + "api/statistics/project";
    public final String projectRankUrl = base + "api/statistics/projectRank";
    public final String projectListUrl = base + "api/statistics/projectList";
    public final String projectSummaryUrl = base + "api/statistics/projectSummary";
    public final String turnoverUrl = base + "api/statistics/turnover";
    public final String employeeStatisticsListUrl = base + "api/statistics/employeeList";

    // finance
    public final String financialListUrl = base + "api/finance/list";
    public final String uncheckedFinancialUrl = base + "api/finance/unchecked/";
    public final String confirmReconciliationUrl = base + "api/finance/confirm/";
    public final String financialDetailUrl = base + "api/finance/detail/";
    public final String financialDetailsUrl = base + "api/finance/details";
    public final String financialMonthlyDetailsUrl = base + "api/finance/monthlyDetails";
    public final String withdrawUrl = base + "api/finance/withdraw";
    public final String withdrawDetailsUrl = base + "api/finance/withdrawDetail/";
    public final String financialNoticesUrl = base + "api/finance/notices";

    /**
     * Private so that getInstance is the only way to build one.
     */
    private ApiUrls() {
    }

    private String readBase() {
        // The system property wins over the stored environment whenever it is non-empty, so
        // setEnvironment changes nothing while the property is set.
        String url = System.getProperty(BASE_PROPERTY);
        if (url == null || url.isEmpty()) {
            // App.getInstance() is dereferenced here, so the first getInstance must come after
            // App.onCreate has set the instance. Environment 0 picks the mirror resource and
            // anything else picks production.
            url = App.getInstance().getString(getEnvironment() == 0 ? R.string.api_base_url_mirror : R.string.api_base_url);
        }
        // Adds a missing trailing slash so paths join cleanly: a base ending in "v1" becomes
        // "v1/", and one already ending in "/" is kept as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 0 mirror, 1 production (the default). The choice is kept under SessionStore's "url" key as
     * the name of the base resource.
     */
    public int getEnvironment() {
        // The constant is the receiver, so a null stored value gives false and the result 1; any
        // value other than MIRROR, null included, means production.
        return MIRROR.equals(SessionStore.getUrl()) ? 0 : 1;
    }

    /**
     * Keeps the choice and drops this instance, so the next getInstance() builds the new URLs.
     */
    public void setEnvironment(int environment) {
        // Only 0 selects the mirror; every other value stores PRODUCTION.
        SessionStore.setUrl(environment == 0 ? MIRROR : PRODUCTION);
        // Only the singleton reference is dropped; this object's URLs stay as they were, so
        // callers that kept it still see the old base.
        clear();
    }

    public void clear() {
        // Uses the same lock as the static synchronized getInstance, so a concurrent build either
        // finishes before the reference is cleared or starts after it.
        synchronized (ApiUrls.class) {
            instance = null;
        }
    }
}
