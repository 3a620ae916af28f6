/*
 * Tests AddressActivity the way the order screen uses it, opened for a result from
 * CommitOrderActivity. Setup builds the order screen and waits for its postage. It taps the
 * address row, keeps the intent started for a result, and builds the book from that intent, which
 * starts with one stored address. The tests add, validate, set as default, delete, edit and choose
 * addresses, and the chosen address is handed back to the order screen through that same intent.
 * The region picker dialog is also tested alone.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.MyAddressAdapter;
import com.zenbezo.manager.widget.NoScrollViewPager;
import com.zenbezo.manager.widget.dialog.AddressDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressActivityTest extends StockTestCase {

    private CommitOrderActivity commit;
    /**
     * Kept so the book's result can be returned against the exact request the order screen made.
     */
    private Intent opened;
    private AddressActivity book;
    private ListView list;

    /** The book opened from the order screen, as a user choosing the address does. */
    @Before
    public void openTheBook() throws Exception {
        loginOwner();
        commit = Robolectric.buildActivity(CommitOrderActivity.class, commitTwoMasks()).setup().get();
        waitFor(() -> text(commit, R.id.ac_commit_order_postage_text).equals("¥10.0"));
        click(commit, R.id.ac_commit_order_address_layout);
        opened = shadowOf(commit).getNextStartedActivityForResult().intent;
        book = Robolectric.buildActivity(AddressActivity.class, opened).setup().get();
        list = book.findViewById(R.id.fg_my_address_listview);
        // Every test relies on this single starting address sitting in row 0.
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * The latest dialog must be an AlertDialog; anything else throws ClassCastException.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addSetDefaultDeleteAndChoose() throws Exception {
        click(book, R.id.fg_my_address_insert_text);
        // Tapping the insert text moves the pager to page 1, the form. A successful save returns
        // it to page 0.
        assertEquals(1, ((NoScrollViewPager) book.findViewById(R.id.ac_address_viewpager)).getCurrentItem());
        assertEquals("新增地址", text(book, R.id.fg_add_address_title_text));
        waitFor(() -> book.findViewById(R.id.fg_add_address_city_layout).isClickable());
        pass(1000);
        // The save checks fields in this order: name, phone format, then city. The number
        // 12800000002 is refused and 13800000002 accepted.
        click(book, R.id.fg_add_address_save_text);
        assertEquals("请输入您的姓名", toast());
        type(book, R.id.fg_add_address_name_edit, "周雨桐");
        type(book, R.id.fg_add_address_phone_edit, "12800000002");
        pass(1000);
        click(book, R.id.fg_add_address_save_text);
        assertEquals("请输入正确的手机号码", toast());
        type(book, R.id.fg_add_address_phone_edit, "13800000002");
        pass(1000);
        click(book, R.id.fg_add_address_save_text);
        assertEquals("请选择您所在的城市", toast());
        pass(1000);
        click(book, R.id.fg_add_address_city_layout);
        // Confirming the picker unchanged takes its initial selection.
        inDialog("确定").performClick();
        assertEquals("浙江省-杭州市-西湖区", text(book, R.id.fg_add_address_city_text));
        type(book, R.id.fg_add_address_address_edit, "学院路1号");
        type(book, R.id.fg_add_address_num_edit, "3幢");
        pass(1000);
        click(book, R.id.fg_add_address_save_text);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("添加地址成功", toast());
        assertEquals(0, ((NoScrollViewPager) book.findViewById(R.id.ac_address_viewpager)).getCurrentItem());
        // The list's details join the region without dashes, then the street, then the door
        // number.
        assertEquals("浙江省杭州市西湖区学院路1号3幢", text(row(list, 1), R.id.item_my_address_details_text));

        clickIn(row(list, 1), R.id.item_my_address_default_layout);
        confirm();
        waitFor(() -> "设置默认地址成功".equals(toast()));
        // the list comes again with the new default marked
        waitFor(() -> ((MyAddressAdapter) list.getAdapter()).getSelectedPosition() == 1);

        // Deleting row 0, the original address, leaves only the new one.
        clickIn(row(list, 0), R.id.item_my_address_del_text);
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除地址成功", toast());

        // Choosing a row finishes the book with RESULT_OK, and that result is handed to the order
        // screen.
        shadowOf(list).performItemClick(0);
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        shadowOf(commit).receiveResult(opened, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        // The order screen shows the chosen details, a line break, then the name.
        assertTrue(text(commit, R.id.ac_commit_order_address_text).startsWith("浙江省杭州市西湖区学院路1号3幢\n周雨桐"));
        assertTrue(!commit.isFinishing());
    }

    @Test
    public void editAnAddress() throws Exception {
        clickIn(row(list, 0), R.id.item_my_address_edit_text);
        assertEquals("编辑地址", text(book, R.id.fg_add_address_title_text));
        assertEquals("林晓青", text(book, R.id.fg_add_address_name_edit));
        assertEquals("浙江省-杭州市-西湖区", text(book, R.id.fg_add_address_city_text));
        // the street lies between the region and the door number of the stored address
        assertEquals("文三路88号", text(book, R.id.fg_add_address_address_edit));
        assertEquals("2楼201", text(book, R.id.fg_add_address_num_edit));
        type(book, R.id.fg_add_address_name_edit, "林青");
        pass(1000);
        click(book, R.id.fg_add_address_save_text);
        waitFor(() -> "编辑地址成功".equals(toast()));
        // The list's row 0 shows the new name, while the details stay the same.
        waitFor(() -> "林青".equals(text(row(list, 0), R.id.item_my_address_name_text)));
        assertEquals("浙江省杭州市西湖区文三路88号2楼201", text(row(list, 0), R.id.item_my_address_details_text));
    }

    @Test
    public void thePickerDialogReadsTheRegionAsset() {
        String[] chosen = new String[1];
        // The listener concatenates province, city, area and cityId into one string.
        AddressDialog dialog = new AddressDialog(book, (province, city, area, provinceId, cityId, countyId, townId) ->
                chosen[0] = province + city + area + cityId, R.style.auth_dialog);
        dialog.show();
        // Confirming without a selection returns the picker's initial region.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("浙江省杭州市西湖区330100", chosen[0]);
    }
}
