package any.com.chatlibrary.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import any.com.chatlibrary.R;
import any.com.chatlibrary.bean.HxUserBean;
import any.com.loadbitmap.ImageLoader2;

import java.util.HashMap;
import java.util.Map;

/**
 * The nicknames and avatars of chat users, by chat user name. Screens that open a chat register
 * the other user first; users nobody registered show their chat user name and the default avatar.
 */
public class EaseUserUtils {
    private static final Map<String, HxUserBean> USERS = new HashMap<>();

    public static synchronized void addUserInfo(String imUser, HxUserBean user) {
        if (imUser != null && user != null) {
            USERS.put(imUser, user);
        }
    }

    private static synchronized HxUserBean getUserInfo(String imUser) {
        return imUser == null ? null : USERS.get(imUser);
    }

    /** The registered nickname of imUser, or imUser itself. */
    public static String getNickName(String imUser) {
        HxUserBean user = getUserInfo(imUser);
        if (user != null && !TextUtils.isEmpty(user.nickName)) {
            return user.nickName;
        }
        return imUser;
    }

    /** Shows the registered avatar of imUser, or the default one. */
    public static void setUserAvatar(String imUser, ImageView imageView) {
        HxUserBean user = getUserInfo(imUser);
        if (user != null && !TextUtils.isEmpty(user.portraitUrl)) {
            ImageLoader2.loadWithPlaceholder(user.portraitUrl, imageView, R.drawable.chat_portrait_def);
        } else {
            imageView.setImageResource(R.drawable.chat_portrait_def);
        }
    }
}
