package any.com.chatlibrary.hxapp;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * The chat library's single hold on the chat SDK: sets it up, logs the app's chat user in, and keeps
 * what the chat screens share (the conversation on screen, the host that supplies and opens
 * product cards).
 */
public class HxMainApp {
    private static final HxMainApp INSTANCE = new HxMainApp();

    private String toChatName;
    private IOpenShopView iOpenShopView;

    private HxMainApp() {
    }

    public static HxMainApp getInstance() {
        return INSTANCE;
    }

    /** Sets up the chat SDK; call once from the application. */
    public void init(Context context) {
        EMClient.getInstance().init(context.getApplicationContext(), new EMOptions());
    }

    /**
     * Logs imUser in to the chat service; the callback hears the outcome. The app knows only the
     * chat user name (the backend hands out no chat password), so the name is given as password.
     */
    public void saveLogin(String imUser, EMCallBack callBack) {
        EMClient.getInstance().login(imUser, imUser, callBack);
    }

    /** Whether a chat user is logged in. */
    public boolean isConnected() {
        return EMClient.getInstance().isConnected();
    }

    /** One line for a conversation list: the text of a text message, else its kind in brackets. */
    public String getLastMessage(EMMessage message) {
        if (message == null || message.getType() == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                String text = ((EMTextMessageBody) message.getBody()).getMessage();
                return TextUtils.isEmpty(text) ? "" : text;
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    /** The user whose conversation is on screen, or null; no notification is shown for it. */
    public void setToChatName(String toChatName) {
        this.toChatName = toChatName;
    }

    public String getToChatName() {
        return toChatName;
    }

    public void setIOpenShopView(IOpenShopView iOpenShopView) {
        this.iOpenShopView = iOpenShopView;
    }

    public IOpenShopView getIOpenShopView() {
        return iOpenShopView;
    }
}
