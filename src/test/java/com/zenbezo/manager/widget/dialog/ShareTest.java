/*
 * Checks the share sheet opened from the settings screen. Without the messaging app installed, a
 * tap shows the not-installed tip and leaves the sheet open. Once that package is installed, a tap
 * sends an ACTION_SEND text containing a link, shows the success tip and closes the sheet.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.zenbezo.manager.AppTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.ui.mine.activity.SetActivity;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTestCase {

    @Test
    public void shareNeedsWeChatThenSendsTheLinkAndCloses() {
        // A logged-in session with a member id and store id is stored before the settings screen
        // starts.
        SessionStore.setLoginModel(new Gson().fromJson("{\"memberId\":1001,\"storeId\":1}", LoginModel.class));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_share_app).performClick();
        pass(0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat_friend).performClick();
        pass(0);
        assertEquals(set.getString(R.string.share_wechat_no_install_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // Registers a package under that name with Robolectric's package manager, after which the
        // same kind of tap is expected to share.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(set.getPackageManager()).installPackage(weChat);
        pass(1000);
        sheet.findViewById(R.id.wechat_moments).performClick();
        pass(0);
        // The share is an ACTION_SEND intent whose text carries the link.
        Intent sent = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        assertEquals(set.getString(R.string.share_success_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
