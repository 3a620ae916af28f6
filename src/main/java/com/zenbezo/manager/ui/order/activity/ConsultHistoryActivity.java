package com.zenbezo.manager.ui.order.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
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
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.ToastUtils;

public class ConsultHistoryActivity extends BaseActivity{
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.pbar)
    ProgressBar pbar;

    private String url = "";

    private String orderNo;


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The match is a substring test anywhere in the URL, and returning true stops the
            // WebView from loading it, so an openmrb URL other than close does nothing.
            if (url.contains("openmrb")) {
                handleUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler aborts the load on any certificate error, and the toast tells
            // the user why.
            handler.cancel();
            ToastUtils.show("证书错误");
        }
    };

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            pbar.setProgress(progress);
            // For example, progress 96 hides the bar, and a later 40 while a new page loads shows
            // it again.
            if (progress >= 95) {
                pbar.setVisibility(View.GONE);
            } else {
                pbar.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if(null!=bundle&&bundle.containsKey("orderNo")){
            orderNo = bundle.getString("orderNo");
        }
        // orderNo ends the page's path. With no extra, string concatenation makes it the text
        // "null".
        url = ApiUrls.getInstance().consultRecordUrl + orderNo;
        App.getInstance().addActivity(this);
        configWebView(webView);
        webView.loadUrl(url);
    }


    /**
     * Turns on JavaScript, DOM storage, window opening and multiple windows, keeps zoom and scroll
     * bars off, and uses LOAD_NO_CACHE so each visit fetches the page again. Form data and
     * passwords are not saved.
     */
    private void configWebView(WebView webView) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setSavePassword(false);
    }

    private void handleUrl(String url) {
        DebugLog.info("url------------"+url);

        if(url.contains("openmrb://close")){
            exitApp();
        }
    }

    private void placeholder() {
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first tries goBackIfPossible. Only when the WebView has no history does a
        // back key-down go to exitApp, and other keys fall through to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK || !goBackIfPossible()) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                exitApp();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public boolean canGoBackInWebView() {
        return webView != null && webView.canGoBack();
    }

    public void goBackInWebView() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Returns whether it went back, which tells onKeyDown whether the back key was used.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
