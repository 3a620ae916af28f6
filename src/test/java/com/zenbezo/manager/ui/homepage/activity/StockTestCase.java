package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the stock purchase tests: the store owner logged in through the stand-in's login, and
 * taps on list rows.
 */
public abstract class StockTestCase extends BackendTestCase {

    /** Lets the answers still on their way arrive, so that no progress dialog outlives the test. */
    @After
    public void letAnswersArrive() throws Exception {
        waitFor(() -> !progressShowing());
    }

    /** Logs the store owner in (13800000000, password store888) as LoginHelper would. */
    protected static void loginOwner() throws Exception {
        JsonObject answer = call("POST", "api/account/login", "{\"loginType\":1,\"userName\":\"13800000000\","
                + "\"password\":\"adfa627224c0a5c60b34b5a9e1da5c5a\"}");
        SessionStore.setLoginModel(new Gson().fromJson(answer.get("data"), LoginModel.class));
    }

    /** A call to the stand-in as the app makes it; its answer {code, message, data}. */
    protected static JsonObject call(String method, String path, String json) throws Exception {
        URL url = new URL(System.getProperty("zenbezo.api.base") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The order_data StockActivity hands CommitOrderActivity: two masks. */
    protected static Intent commitTwoMasks() {
        return new Intent(RuntimeEnvironment.getApplication(), CommitOrderActivity.class).putExtra("order_data",
                "[{\"id\":1,\"name\":\"玻尿酸补水面膜\",\"imageUrl\":\"files/stock/mask.png\",\"count\":2,\"price\":3900}]");
    }

    /** The clickable view of the latest dialog that shows this text. */
    protected static View inDialog(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    /**
     * A screen of the stock purchase; the test is skipped while the build leaves it out
     * (StockActivity, its pages and StockConsumeActivity reach the orders screens'
     * OrderDetailsActivity, and compile only with them).
     */
    protected static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName("com.zenbezo.manager.ui.homepage.activity." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            assumeTrue(name + " is not in this build", false);
            return null;
        }
    }

    /** The text of a view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view of the screen. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The laid-out row at this position of a list (populated first). */
    protected static View row(AdapterView<?> list, int position) {
        if (list instanceof android.widget.ListView) {
            shadowOf((android.widget.ListView) list).populateItems();
        } else {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Clicks a view of a list row and lets the click through. */
    protected static void clickIn(View row, int id) {
        pass(1000);
        row.findViewById(id).performClick();
        pass(0);
    }
}
