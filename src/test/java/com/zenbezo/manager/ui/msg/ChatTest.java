package com.zenbezo.manager.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zenbezo.manager.AppTestCase;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.msg.activity.MessageChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import any.com.chatlibrary.fragment.MyChatMessageFragment;
import any.com.emoji.utils.EmojiUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestCase {

    @Test
    public void chatByTheOrdersLinkSendsAndReceivesInOrder() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("open_manager://chat_manager?myChat=zb_13800000000&toChat=customer1&shopName=" + Uri.encode("补水护理") + "&shopPrice=19900&shopUrl=files/a.png"));
        link.setPackage("com.zenbezo.manager");
        // Checks that the manifest routes this link, pinned to the app's package, to the chat
        // activity before building it, so a broken intent filter fails here rather than inside the
        // screen steps.
        assertEquals(MessageChatActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity chat = Robolectric.buildActivity(MessageChatActivity.class, link).setup().get();
        pass(100);
        // The chat fragment sits in the message_chat_main_fl container; its emoji, send and
        // activity-result hooks are called directly below.
        MyChatMessageFragment fragment = (MyChatMessageFragment) ((android.support.v4.app.FragmentActivity) chat).getSupportFragmentManager().findFragmentById(R.id.message_chat_main_fl);
        EditText input = chat.findViewById(R.id.ft_message_chat_content_et);
        RecyclerView list = chat.findViewById(R.id.ft_message_chat_rv);

        chat.findViewById(R.id.ft_message_chat_emoji_iv).performClick();
        pass(100);
        android.view.View send = chat.findViewById(R.id.emoji_send_tv);
        // With the emoji panel open and the input empty, the panel's send button starts disabled
        // and any text enables it.
        assertTrue(!send.isEnabled());
        input.setText("x");
        assertTrue(send.isEnabled());

        input.setText("你好");
        // The editor action sends the text, which must become the conversation's first message.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The first emoji entry is added and sent through the panel's send hook; the check below
        // only expects the stored text to start with "[".
        fragment.onEmojiClick(EmojiUtils.getEmojiEntries().get(0));
        fragment.onClickSendTv();
        File photo = new File(chat.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Hands the fragment a result with request code 188 and RESULT_OK whose data is the cached
        // file's Uri; the file holds only four signature bytes and must become the third message,
        // of type IMAGE.
        fragment.onActivityResult(188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        pass(100);
        // the order's service as a product card, from the media panel
        chat.findViewById(R.id.ft_message_chat_media_iv).performClick();
        pass(100);
        chat.findViewById(R.id.ft_message_chat_bottom_shop).performClick();
        pass(100);

        // The reply is built as a send to the store account and then given customer1 as sender, so
        // the conversation keyed by customer1 gets a fifth message, which is checked to have the
        // RECEIVE direction.
        EMMessage reply = EMMessage.createTxtSendMessage("您好，请问几点到店？", "zb_13800000000");
        reply.setFrom("customer1");
        EMClient.getInstance().chatManager().sendMessage(reply);
        pass(100);

        List<EMMessage> all = EMClient.getInstance().chatManager().getConversation("customer1").getAllMessages();
        // Expected order: text, emoji text, image, product card carrying the shop name in its
        // em_is_json_expression attribute, then the received reply; the list's adapter must show
        // the same five.
        assertEquals(5, all.size());
        assertEquals("你好", ((EMTextMessageBody) all.get(0).getBody()).getMessage());
        assertTrue(((EMTextMessageBody) all.get(1).getBody()).getMessage().startsWith("["));
        assertEquals(EMMessage.Type.IMAGE, all.get(2).getType());
        assertTrue(all.get(3).getStringAttribute("em_is_json_expression", "").contains("补水护理"));
        assertEquals(EMMessage.Direct.RECEIVE, all.get(4).direct());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aVoiceClipIsSentWhenHeldASecondAndNotSlidOff() {
        // customer2 keeps this conversation apart from the first test's, so the single expected
        // message is the voice clip.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("open_manager://chat_manager?myChat=zb_13800000000&toChat=customer2"));
        Activity chat = Robolectric.buildActivity(MessageChatActivity.class, link).setup().get();
        // Switches the input to voice mode, which exposes the hold-to-speak view.
        chat.findViewById(R.id.ft_message_chat_speak_iv).performClick();
        android.view.View speak = chat.findViewById(R.id.ft_message_chat_speak_tv);

        // Half a second is too short and gives only the toast; two seconds released 50 px above
        // the view sends nothing either; only the last hold, two seconds released inside, is
        // stored, with a length of 2.
        hold(speak, 500, 10);
        assertEquals("录音时间太短", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        hold(speak, 2000, -50);
        hold(speak, 2000, 10);

        List<EMMessage> all = EMClient.getInstance().chatManager().getConversation("customer2").getAllMessages();
        assertEquals(1, all.size());
        assertEquals(EMMessage.Type.VOICE, all.get(0).getType());
        assertEquals(2, ((com.hyphenate.chat.EMVoiceMessageBody) all.get(0).getBody()).getLength());
    }

    /** Presses the view, lets the time pass and lets go at the height y (negative: above it). */
    private static void hold(android.view.View view, long millis, float y) {
        // Both events share this down time, and the release's event time is that plus millis, so
        // the view sees a press lasting millis.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pass(millis);
        // x stays 10 while y sets where the finger leaves; a negative y lands above the view.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + millis, android.view.MotionEvent.ACTION_UP, 10, y, 0));
        pass(100);
    }

    @Test
    public void aReceivedFileOrStickerIsListedAndRead() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("open_manager://chat_manager?myChat=zb_13800000000&toChat=customer3"));
        Activity chat = Robolectric.buildActivity(MessageChatActivity.class, link).setup().get();
        pass(100);
        RecyclerView list = chat.findViewById(R.id.ft_message_chat_rv);
        File doc = new File(chat.getCacheDir(), "doc.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write(new byte[]{'%', 'P', 'D', 'F'});
        }
        // A file message given customer3 as sender arrives as incoming; the list must then show
        // one row reading [文件] and the conversation must count no unread messages while the chat
        // is open.
        EMMessage file = EMMessage.createFileSendMessage(doc.getPath(), "zb_13800000000");
        file.setFrom("customer3");
        EMClient.getInstance().chatManager().sendMessage(file);
        pass(100);
        assertEquals(1, list.getChildCount());
        assertEquals("[文件]", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.chat_it_message_tv)).getText().toString());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("customer3").getUnreadMsgCount());
        // The sticker built by EaseCommonUtils, again given customer3 as sender, is checked at
        // adapter position 0, where its text must read [微笑].
        EMMessage sticker = any.com.chatlibrary.utils.EaseCommonUtils.createExpressionMessage("zb_13800000000", "微笑", null);
        sticker.setFrom("customer3");
        EMClient.getInstance().chatManager().sendMessage(sticker);
        pass(100);
        assertEquals("[微笑]", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_it_message_tv)).getText().toString());
    }

    @Test
    public void aLinkWithoutAPriceOpensTheChatWithNoCard() {
        any.com.chatlibrary.hxapp.HxMainApp.getInstance().setIOpenShopView(null); // left by another test's chat
        // This link has shopName and shopUrl but no shopPrice; tapping the shop entry in the media
        // panel must then end in the 无商品 toast.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("open_manager://chat_manager?myChat=zb_13800000000&toChat=customer1&shopName=" + Uri.encode("补水护理") + "&shopUrl=files/a.png"));
        Activity chat = Robolectric.buildActivity(MessageChatActivity.class, link).setup().get();
        pass(100);
        chat.findViewById(R.id.ft_message_chat_media_iv).performClick();
        pass(100);
        chat.findViewById(R.id.ft_message_chat_bottom_shop).performClick();
        pass(100);
        assertEquals("无商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
