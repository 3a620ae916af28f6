/*
 * Drives the service screens under Robolectric against the test backend, with the store owner
 * logged in before each test. The tests cover the manager's two tabs of services, one service's
 * details, and putting an off-shelf service back on with chosen staff. Where one screen starts
 * another, the test reads the started intent, builds the next activity from it and hands results
 * back by hand with receiveResult. The shownList helper waits on a tab's fragment before its rows
 * are read, since the lists fill only after the backend answers.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.ui.homepage.fragment.ServiceManagerFragment;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Services by tab, a service's details, and putting a service on the shelves with its staff.
 */
public class ServicesTest extends BackendTestCase {

    /**
     * The store owner of the seed, as the login leaves him in the session; the app's addresses are
     * built anew for this class's backend (ApiUrls keeps the base it read first).
     */
    static void loginOwner() throws Exception {
        // The field is looked up by the name instance and cleared; this works only because the
        // field is static, so set takes null as its target, and a rename in ApiUrls would throw
        // NoSuchFieldException here.
        java.lang.reflect.Field urls = com.zenbezo.manager.http.ApiUrls.class.getDeclaredField("instance");
        urls.setAccessible(true);
        urls.set(null, null);
        // The session gets a fixed login parsed by Gson instead of a backend login call, so the
        // ids here (brand 1, store 1, member 1001) must match what the backend serves for that
        // owner.
        SessionStore.setLoginModel(new com.google.gson.Gson().fromJson("{\"brandId\":1,\"mobile\":\"13800000000\","
                + "\"beauticianId\":1,\"beauticianType\":1,\"beauticianStatus\":1,\"storeName\":\"青柠美容生活馆\",\"storeId\":1,"
                + "\"memberId\":1001,\"qualificationStatus\":2}", LoginModel.class));
    }

    /**
     * Runs before every test, so each one starts with fresh addresses and the owner in the
     * session.
     */
    @Before
    public void login() throws Exception {
        loginOwner();
    }

    /**
     * The tab index picks a fragment by its position in the fragment manager's list, 0 for the
     * first tab and 1 for the second as the tests use it. The wait ends only once the adapter has
     * at least one row, so a tab with no rows is never returned.
     */
    private static ListView shownList(ServiceManagerActivity activity, int tab) throws Exception {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        ListView list = fragment.getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void onShelfTabListsTakesOffAndOpensDetails() throws Exception {
        // setup() takes the activity through create, start and resume, which lets the first tab's
        // fragment start loading its list.
        ServiceManagerActivity activity = Robolectric.buildActivity(ServiceManagerActivity.class).setup().get();
        ListView list = shownList(activity, 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("深层补水面部护理", ((ProductModel.ListBean) list.getAdapter().getItem(0)).getServerName());

        // getView with a null convertView inflates a fresh row, whose tv_right button is then
        // clicked directly.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("下架", ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
        row.findViewById(R.id.tv_right).performClick();
        // Taking the first service off leaves 2 of the 3 rows; the wait needs both the toast and
        // the new count.
        waitFor(() -> "下架成功".equals(toast()) && list.getAdapter().getCount() == 2);

        // After the removal, row 0 is the service with id 2, so the details intent carries that
        // id.
        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("id", 0));

        // the service taken off now waits on the second tab
        click(activity, R.id.tv_unservice);
        // tv_unservice switches to the second tab; its count of 3 includes the service just taken
        // off.
        ListView offShelf = shownList(activity, 1);
        assertEquals(3, offShelf.getAdapter().getCount());
    }

    @Test
    public void detailsShowTheService() throws Exception {
        // The details screen gets id 2, isBrand 1 and saleStatus "1"; with these extras the
        // tv_service_price row is expected visible.
        Intent intent = new Intent().putExtra("id", 2).putExtra("isBrand", 1).putExtra("saleStatus", "1");
        ServiceDetailsActivity activity = Robolectric.buildActivity(ServiceDetailsActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class)).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        waitFor(() -> "肩颈舒缓SPA".equals(name.getText().toString()));
        assertEquals("¥228.0", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_service_price).getVisibility());

        // Id 99 is not in the backend's data, so the screen shows the toast and its rl_error
        // layout; this intent carries no isBrand or saleStatus extras.
        Intent missing = new Intent(activity, ServiceDetailsActivity.class).putExtra("id", 99);
        ServiceDetailsActivity none = Robolectric.buildActivity(ServiceDetailsActivity.class, missing).setup().get();
        waitFor(() -> "项目不存在".equals(toast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_error).getVisibility());
    }

    @Test
    public void putOnShelvesWithChosenStaff() throws Exception {
        ServiceManagerActivity manager = Robolectric.buildActivity(ServiceManagerActivity.class).setup().get();
        // The first tab is waited on before switching, so the manager's first load has finished.
        shownList(manager, 0);
        click(manager, R.id.tv_unservice);
        ListView offShelf = shownList(manager, 1);
        ProductModel.ListBean nails = (ProductModel.ListBean) offShelf.getAdapter().getItem(0);
        assertEquals("精致美甲", nails.getServerName());
        // On an off-shelf row, tv_right starts OnShelvesActivity instead of acting in place.
        offShelf.getAdapter().getView(0, null, offShelf).findViewById(R.id.tv_right).performClick();
        Intent start = shadowOf(manager).getNextStartedActivity();
        assertEquals(OnShelvesActivity.class.getName(), start.getComponent().getClassName());

        OnShelvesActivity shelves = Robolectric.buildActivity(OnShelvesActivity.class, start).setup().get();
        click(shelves, R.id.tv_submit);
        assertEquals("请选择服务人员", toast());

        click(shelves, R.id.rl_tostore_peoople);
        Intent choose = shadowOf(shelves).getNextStartedActivity();
        // The rl_tostore_peoople row starts the staff chooser with type 0.
        assertEquals(0, choose.getIntExtra("type", -1));
        ChooseBeauticianActivity chooser = Robolectric.buildActivity(ChooseBeauticianActivity.class, choose).setup().get();
        ListView staff = chooser.findViewById(R.id.listView);
        // The chooser lists 4 staff; picking row 1 makes the submit text count one.
        waitFor(() -> staff.getAdapter().getCount() == 4);
        shadowOf(staff).performItemClick(1);
        assertEquals("确定（1）", ((TextView) chooser.findViewById(R.id.tv_submit)).getText().toString());
        click(chooser, R.id.tv_submit);
        // The chooser's result code is 999; Robolectric does not pass it between separately built
        // activities, so the test hands the code and result intent to the shelves screen itself.
        assertEquals(999, shadowOf(chooser).getResultCode());

        shadowOf(shelves).receiveResult(choose, 999, shadowOf(chooser).getResultIntent());
        assertEquals("已选1人", ((TextView) shelves.findViewById(R.id.tv_tostore_people)).getText().toString());
        pass(1000);
        click(shelves, R.id.tv_submit);
        waitFor(() -> "上架成功".equals(toast()));
        // A successful put-on sets result code 998 and an add extra of "success" for the screen
        // that started it.
        assertEquals(998, shadowOf(shelves).getResultCode());
        assertEquals("success", shadowOf(shelves).getResultIntent().getStringExtra("add"));

        ServiceManagerActivity again = Robolectric.buildActivity(ServiceManagerActivity.class).setup().get();
        // A fresh manager lists 4 services on the first tab, one more than the 3 it lists at the
        // start of the first test.
        assertEquals(4, shownList(again, 0).getAdapter().getCount());
    }
}
