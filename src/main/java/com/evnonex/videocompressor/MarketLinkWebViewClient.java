package com.evnonex.videocompressor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MarketLinkWebViewClient extends WebViewClient
{
	final MainActivity activity;
	
	MarketLinkWebViewClient(MainActivity activity_)
	{
		activity=activity_;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Reload the ad page and open the clicked link in the store, not in the WebView
        String appId =  url.replace("market://details?id=", "");
        activity.webView.loadUrl(activity.adUrl);
        activity.openUrl ("market://details?id=" + appId);
        return true;
    } 
}
