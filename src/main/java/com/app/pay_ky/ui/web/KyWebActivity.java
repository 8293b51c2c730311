/*
 * Shows one web address full screen inside a dialog, using a WebView built in code rather than
 * from a layout. When Razer opens its page, PayTest finds that WebView as the first child of the
 * dialog's content view.
 */
package com.app.pay_ky.ui.web;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's web dialog: shows one address. A cancelable one also closes on a touch outside it.
 */
public class KyWebActivity extends Dialog {
    private final String url;
    private final boolean cancelable;

    public KyWebActivity(Activity activity, String url, boolean cancelable) {
        super(activity);
        this.url = url;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When cancelable is false, touches outside the dialog leave it open.
        setCanceledOnTouchOutside(cancelable);
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loaded last, after the WebView has been set as the content.
        webView.loadUrl(url);
    }
}
