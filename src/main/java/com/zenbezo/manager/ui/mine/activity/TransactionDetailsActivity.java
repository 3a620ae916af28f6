/*
 * Shows the store's transaction list as a web page: initViews builds the page address from the
 * logged-in store id, configures the WebView and loads the page. The WebViewClient intercepts any
 * navigation whose URL contains "openmrb", exits the app for the close link and cancels loads that
 * hit certificate errors. The WebChromeClient drives a progress bar. Back steps through the page
 * history first and exits the app only when no history is left.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastUtils;

public class TransactionDetailsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pbar)
    ProgressBar pbar;

    /**
     * Replaced in initViews. The url parameters of shouldOverrideUrlLoading and handleUrl shadow
     * this field.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    protected void initViews() {
        // The store id is appended as the id query parameter, so SessionStore.getLoginModel() must
        // not be null here.
        url = "https://store.example/admin/h5/html/tradeList.html?id=" + SessionStore.getLoginModel().getStoreId();
        DebugLog.info("wrnm-------------" + url);
        App.getInstance().addActivity(this);
        // Both client fields are set at construction, and they are attached here before loadUrl so
        // that the first load already uses them.
        setupWebView(webView);
        webView.loadUrl(url);

    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "openmrb" is consumed here and never loaded, even when handleUrl
            // does nothing with it. Other URLs fall through to the default handling.
            if (url.contains("openmrb")) {
                handleUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView wv, SslErrorHandler handler, SslError error) {
            // Cancelling rejects the connection, so the page does not load; the toast reports the
            // certificate error.
            handler.cancel();// Android默认的处理方式
            ToastUtils.show("证书错误");
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            pbar.setProgress(newProgress);
            // The bar is hidden from 95 onward: at 96 it disappears, while at 80 it stays visible.
            if (newProgress >= 95) {
                pbar.setVisibility(View.GONE);
            } else {
                pbar.setVisibility(View.VISIBLE);
            }
        }
    };

    private void setupWebView(WebView wv) {
        wv.setWebViewClient(webViewClient);
        wv.setWebChromeClient(webChromeClient);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setSaveFormData(false);
        wv.getSettings().setUserAgentString(wv.getSettings().getUserAgentString());
        wv.setVerticalScrollBarEnabled(false);
        wv.getSettings().setSupportZoom(false);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setBuiltInZoomControls(false);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setSupportMultipleWindows(true);
        // LOAD_NO_CACHE fetches from the network on every load, so the list is not served from the
        // cache.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setDefaultTextEncodingName("UTF-8");
        wv.getSettings().setSavePassword(false);
    }

    private void handleUrl(String url) {
        DebugLog.info("url------------" + url);
        if (url.contains("openmrb://close")) {
            exitApp();
        }
    }

    private void reserved() {}

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the web history is tried first; because && short-circuits,
        // goBackIfPossible runs only when the key is back. With no history left, a key-down back
        // exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK && goBackIfPossible()) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 可后退
     */
    public boolean canGoBack() {
        // Returns false while webView is unbound.
        return null != webView && webView.canGoBack();
    }

    /**
     * 后退
     */
    public void goBack() {
        if (null != webView) {
            webView.goBack();
        }
    }

    /**
     * 后退
     */
    public boolean goBackIfPossible() {
        // Goes back one page and returns true only when there is history. It dereferences webView
        // directly, so the binding must be in place.
        boolean result = false;
        if (webView.canGoBack()) {
            webView.goBack();
            result = true;
        }
        return result;
    }
}
