/*
 * Opens a one-to-one chat between two ids taken from the launching intent, either from query
 * parameters of its data Uri or from its extras, and may build a shop card from the Uri's shop
 * parameters. If the chat client is not connected, it first logs in as myChatId and only then
 * shows the chat fragment; a failed login finishes the activity with a toast. Once shown, the
 * fragment receives activity results and back presses, and on back the last message is handed to
 * the caller. The activity registers itself as shop-card provider only when a card exists, and
 * clears that registration on destroy.
 */
package com.zenbezo.manager.ui.msg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import any.com.chatlibrary.bean.HxUserBean;
import any.com.chatlibrary.bean.ShopDataBean;
import any.com.chatlibrary.fragment.MyChatMessageFragment;
import any.com.chatlibrary.hxapp.HxMainApp;
import any.com.chatlibrary.hxapp.IOpenShopView;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.hyphenate.EMCallBack;

public class MessageChatActivity extends AppCompatActivity implements IOpenShopView {

    MyChatMessageFragment chatFragment;
    private String myChatId = null;
    private String toChatId = null;
    private ShopDataBean shopData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_chat_base_activity);
        Uri data = this.getIntent().getData();
        Bundle bundle = this.getIntent().getExtras();
        if (data != null) {
            myChatId = data.getQueryParameter("myChat");
            toChatId = data.getQueryParameter("toChat");
            if (data.getQueryParameter("shopName") != null) {
                shopData = new ShopDataBean();
                shopData.setShopName(data.getQueryParameter("shopName"));
                shopData.setShopUrl(data.getQueryParameter("shopUrl"));
                try {
                    // Integer.parseInt throws NumberFormatException on null or non-integer text,
                    // so a missing shopPrice or one like 12.5 drops the whole card, while 12 gives
                    // price 12.
                    shopData.setShopPrice(Integer.parseInt(data.getQueryParameter("shopPrice")));
                } catch (NumberFormatException e) {
                    // no card rather than one priced 0
                    Log.e("msg", "shopPrice--->" + data.getQueryParameter("shopPrice"));
                    shopData = null;
                }
            }
        } else {
            myChatId = bundle.getString("myChat");
            toChatId = bundle.getString("toChat");
        }
        // Both ids must be non-null and non-empty; otherwise the activity finishes at once and no
        // login is attempted.
        if (!TextUtils.isEmpty(myChatId) && !TextUtils.isEmpty(toChatId)) {
            if (!HxMainApp.getInstance().isConnected()) {
                DialogUtils.showProgress(this);
                // Both outcomes are posted with runOnUiThread because fragment transactions and
                // dialogs have to run on the main thread.
                HxMainApp.getInstance().saveLogin(myChatId, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        MessageChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initChatFragment();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String s) {
                        Log.e("msg", "--->" + code + "===>" + s);
                        MessageChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissProgressDialog();
                                ToastUtils.show("连接环信异常");
                                App.getInstance().finishActivity(MessageChatActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            } else {
                initChatFragment();
            }
        } else {
            App.getInstance().finishActivity(this);
            ToastUtils.show("用户账号异常");
        }


    }

    /**
     * Attaches or reuses the chat fragment, gives it both ids and ends the progress dialog shown
     * during login.
     */
    private void initChatFragment() {
        // A recreated activity gets its fragment back from the fragment manager, without the ids.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.message_chat_main_fl);
        chatFragment = restored != null ? (MyChatMessageFragment) restored : MyChatMessageFragment.getInstance();
        DebugLog.info("myChat-->" + myChatId + "   toChat==>" + toChatId);
        chatFragment.setUserInfo(myChatId, toChatId);
        // Only a newly created fragment is added; adding the restored one again would put a second
        // instance in the container.
        if (restored == null) {
            addFragment(chatFragment, R.id.message_chat_main_fl);
        }
        // The activity is offered as shop-card provider only when the Uri carried a card with a
        // valid price.
        if (shopData != null) {
            HxMainApp.getInstance().setIOpenShopView(this);
        }
        DialogUtils.dismissProgressDialog();
    }

    public void addFragment(Fragment fragment, @IdRes int layoutResID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(layoutResID, fragment);
        // commitAllowingStateLoss lets this run from the login callback even after state has been
        // saved, where a plain commit would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onOpenShop(ShopDataBean bean) {

    }

    @Override
    public ShopDataBean getShopData() {
        // Null when the ids came from extras, when the Uri had no shopName, or when its shopPrice
        // failed to parse.
        return shopData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            // If the fragment consumes the back press, the activity neither sets a result nor
            // closes.
            if (chatFragment.isBackPressed()) return;
            HxUserBean bean = chatFragment.getLastMessage();
            if (bean != null) {
                Intent intent = new Intent();
                intent.putExtra("hxBean", bean);
                // Result code 10 with the hxBean extra is set only when a last message exists;
                // otherwise the caller gets the default result.
                setResult(10, intent);
            }
            DialogUtils.dismissProgressDialog();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initChatFragment, and is done even when none was made.
        HxMainApp.getInstance().setIOpenShopView(null);
    }

}
