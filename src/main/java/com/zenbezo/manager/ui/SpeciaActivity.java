package com.zenbezo.manager.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;

/**
 * Shows a web page inside the app (articles, notices, help): the extra "url" is loaded in a
 * WebView, links open in it too, and the page's title becomes the screen's title.
 */
public class SpeciaActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specia;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("");
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.pbar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
