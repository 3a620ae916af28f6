/*
 * Edits the logged-in store's data on the store data screen, then reopens the screen to check what
 * the backend kept. The setup logs in with the store888 account and grants location and external
 * storage permission before any screen opens. open builds the screen and waits for its service
 * grid. addPhoto walks the photo grid's add cell, the album dialog, the pick result and the crop,
 * writing the crop's output file itself. save taps submit, waits for the success toast and expects
 * the screen to finish. The photo grid's last cell is the add button, so photos counts one less
 * than the adapter.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MyStoreDataServiceModel;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's data edited from the mine tab (no extras). */
public class StoreDataTest extends BackendTestCase {

    @Before
    public void logIn() throws Exception {
        SessionStore.setLoginModel(MineAccountTest.login("store888"));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static StoreDataActivity open() throws Exception {
        StoreDataActivity data = Robolectric.buildActivity(StoreDataActivity.class).setup().get();
        GridView services = data.findViewById(R.id.gv_service);
        // The service grid fills once the store's data has loaded, so a non-empty grid marks the
        // screen as ready.
        waitFor(() -> services.getAdapter().getCount() > 0);
        return data;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The grid's cell at the position (its views carry the adapter's listeners). */
    private static View cell(Activity activity, int grid, int position) {
        GridView view = activity.findViewById(grid);
        // Passing no recycled view makes the adapter build a fresh cell bound to the current data,
        // detached from the grid.
        return view.getAdapter().getView(position, null, view);
    }

    private static int photos(Activity activity) {
        // Subtracts the add cell, so a store with no photos gives 0.
        return ((GridView) activity.findViewById(R.id.gv_photo)).getAdapter().getCount() - 1;
    }

    /** Adds a store photo through the add cell: album, then the crop writes the picture. */
    private static void addPhoto(StoreDataActivity data, int n) throws Exception {
        pass(1000);
        // Position photos(data) is the add cell at the end of the grid.
        cell(data, R.id.gv_photo, photos(data)).findViewById(R.id.iv_img).performClick();
        // The dialog's ll_xiangce option starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_xiangce).performClick();
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        // The picked image comes back as a media content URI ending in n, so each added photo has
        // its own source.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + n)));
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        // The crop's output path is taken from its EXTRA_OUTPUT extra; no crop screen runs, so the
        // test creates the file there.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Putting n in the last byte makes each photo file's content differ.
            stream.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) n});
        }
        // The crop reports OK with no data intent; the file written above is all it leaves behind.
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void save(StoreDataActivity data) throws Exception {
        pass(1000);
        // Clearing toasts first makes sure the awaited success text comes from this save and not
        // an earlier one.
        org.robolectric.shadows.ShadowToast.reset();
        click(data, R.id.tv_submit);
        waitFor(() -> "操作成功".equals(toast()));
        // A successful save closes the screen.
        assertTrue(data.isFinishing());
    }

    @Test
    public void storeDataWithAPlaceFoundOnTheMapIsSavedAndShownOnReopening() throws Exception {
        StoreDataActivity data = open();
        assertEquals("青柠美容生活馆", text(data, R.id.et_store_name));
        type(data, R.id.et_store_name, "青柠美容 文化广场店");
        type(data, R.id.et_store_area, "150");
        // Tapping service cell 1 selects it; on reopening cells 0 and 1 are both chosen, so cell 0
        // was chosen already.
        cell(data, R.id.gv_service, 1).findViewById(R.id.layout).performClick();
        addPhoto(data, 1);

        click(data, R.id.tv_store_addr);
        Intent pick = shadowOf(data).getNextStartedActivity();
        // The map picker is built from the started intent, and its result is handed back by hand
        // through receiveResult.
        LocationChooseActivity map = Robolectric.buildActivity(LocationChooseActivity.class, pick).setup().get();
        ListView places = map.findViewById(R.id.lv_poi);
        type(map, R.id.et_search, "西湖");
        // The search filters the place list: two matches for the broad term, one for the narrower
        // one.
        assertEquals(2, places.getAdapter().getCount());
        type(map, R.id.et_search, "文化广场");
        assertEquals(1, places.getAdapter().getCount());
        shadowOf(places).populateItems();
        shadowOf(places).performItemClick(0);
        // Feeds the map screen's own result code and intent into the store screen's pending
        // request.
        shadowOf(data).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("浙江省杭州市拱墅区中山北路西湖文化广场", text(data, R.id.tv_store_addr));
        save(data);

        // A fresh screen loads from the backend again, so the values below prove the save.
        StoreDataActivity again = open();
        assertEquals("青柠美容 文化广场店", text(again, R.id.et_store_name));
        assertEquals("150", text(again, R.id.et_store_area));
        assertEquals("浙江省杭州市拱墅区中山北路西湖文化广场", text(again, R.id.tv_store_addr));
        assertEquals(1, photos(again));
        GridView services = again.findViewById(R.id.gv_service);
        assertTrue(((MyStoreDataServiceModel) services.getAdapter().getItem(0)).isChoose());
        assertTrue(((MyStoreDataServiceModel) services.getAdapter().getItem(1)).isChoose());
    }

    @Test
    public void photosKeepTheirPlacesAndADeletedNewOneIsNotSaved() throws Exception {
        StoreDataActivity data = open();
        addPhoto(data, 1);
        save(data);

        StoreDataActivity again = open();
        assertEquals(1, photos(again));
        // The photo saved in the first round is kept to check it stays at position 0.
        String door = (String) ((GridView) again.findViewById(R.id.gv_photo)).getAdapter().getItem(0);
        addPhoto(again, 2);
        Thread.sleep(1000); // the crops are named by the second
        addPhoto(again, 3);
        // Cell 2 is the third photo, added in this round and never saved; deleting it leaves the
        // saved photo and the second new one.
        cell(again, R.id.gv_photo, 2).findViewById(R.id.rl_del).performClick();
        assertEquals(2, photos(again));
        save(again);

        StoreDataActivity last = open();
        assertEquals(2, photos(last));
        // The saved photo keeps its place ahead of the newly added one.
        assertEquals(door, ((GridView) last.findViewById(R.id.gv_photo)).getAdapter().getItem(0));
    }

    @Test
    public void aDeletedPhotoIsGoneAfterSaving() throws Exception {
        StoreDataActivity data = open();
        addPhoto(data, 1);
        save(data);
        StoreDataActivity again = open();
        assertEquals(1, photos(again));
        pass(1000);
        // Deletes the only saved photo, so the save must remove it on the backend, not only from
        // the grid.
        cell(again, R.id.gv_photo, 0).findViewById(R.id.rl_del).performClick();
        save(again);
        // A fresh screen then shows no photos.
        assertEquals(0, photos(open()));
    }
}
