package com.zenbezo.manager.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the order screens' tests: the store owner logged in through the stand-in's password
 * login, and helpers to host the orders tab and read its lists.
 */
public abstract class OrderTestCase extends BackendTestCase {

    @Before
    public void logIn() throws Exception {
        String body = "{\"loginType\":1,\"userName\":\"13800000000\",\"password\":\"" + StringUtils.md5("store888")
                + "\",\"ip\":\"127.0.0.1\",\"loginCustomer\":2,\"source\":2}";
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("zenbezo.api.base")
                + "api/account/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        String answer;
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            answer = scanner.useDelimiter("\\A").next();
        }
        Gson gson = new Gson();
        LoginModel login = gson.fromJson(gson.toJsonTree(gson.fromJson(answer, java.util.Map.class).get("data")), LoginModel.class);
        SessionStore.setLoginModel(login);
        // the home tab keeps the user's profile; the to-store order list reads its store id
        SessionStore.setUserInfo(gson.fromJson("{\"storeId\":" + login.getStoreId() + "}", UserInfoModel.class));
    }

    /** The orders tab in a plain host activity, as MainActivity shows it. */
    protected static FragmentActivity hostOrders() throws Exception {
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = hostController.get();
        OrderFragment orders = new OrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        return activity;
    }

    /** The host of the orders tab, for going away from it and back. */
    protected static org.robolectric.android.controller.ActivityController<FragmentActivity> hostController;

    /** The list of the tab page of that class that is shown now, once loaded. */
    protected static ListView shownList(FragmentActivity host, Class<? extends Fragment> tab) throws Exception {
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            list[0] = null;
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                    list[0] = f.getView().findViewById(com.zenbezo.manager.R.id.listView);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && !progressShowing();
        });
        // the tab loads twice when first shown (its first load, then onResume's); the first
        // answer already hides the progress dialog, and a later one would replace what the test
        // loads next
        answered(host);
        return list[0];
    }

    /** The texts of one row view and its children. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Row views of the list, laid out. */
    protected static List<View> rows(ListView list) {
        shadowOf(list).populateItems();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row showing the text (e.g. the customer), or null. */
    protected static View row(ListView list, String text) {
        for (View row : rows(list)) {
            for (String t : texts(row)) {
                if (t.contains(text)) {
                    return row;
                }
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the positive button of the latest alert dialog (framework or support). */
    protected static void confirmAlert() {
        Dialog dialog = latestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        pass(0);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
