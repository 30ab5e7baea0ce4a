/*
 * Shows one site in a WebView: it loads https plus the link host at start, keeps links on that
 * host or its subdomains inside the view and hands other URLs to external apps. A load error
 * blanks the view and shows tappable error text; a finished page may trigger a one-time offline
 * toast and runs a script that hides a banner.
 */
package com.dallaren;

import a.b.k.j;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends j {

  public String url;
  /**
   * Host without a scheme; the constructor builds url from it and isSiteUrl compares hosts against
   * it.
   */
  public String link = "m.site.example";

  public WebView mWebview;
  public boolean pageLoaded = true;
  /**
   * Set once the offline toast has been shown, so it appears at most once; nothing here resets it.
   */
  public boolean offlineAlert = false;

  public MainActivity() {
    this.url = "https://"+link;
  }

  private boolean isSiteUrl(String target) {
    String host = Uri.parse(target).getHost();
    if (host == null) {
      return false;
    }
    // Example: with link m.site.example, hosts M.SITE.EXAMPLE and a.m.site.example match, while
    // xm.site.example and m.site.example.org do not, because the suffix check includes the leading
    // dot.
    return host.equalsIgnoreCase(link) || host.toLowerCase().endsWith("." + link.toLowerCase());
  }

  @Override
  public void onBackPressed() {
    // Back moves through WebView history first; only at its start does BackPressFallback take
    // over.
    if(mWebview.canGoBack()) {
      mWebview.goBack();
    } else {
      BackPressFallback.handle(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    mWebview  = findViewById(R.id.webview);

    WebSettings webSettings = mWebview.getSettings();
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.acceptThirdPartyCookies(mWebview);

    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setAllowContentAccess(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setMediaPlaybackRequiresUserGesture(false);

    webSettings.setPluginState(WebSettings.PluginState.ON);

    webSettings.setDatabaseEnabled(true);

    webSettings.setAllowFileAccess(true);

    // The user agent is replaced entirely by this fixed string, not appended to.
    webSettings.setUserAgentString("webview");
    mWebview.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Site URLs stay in the WebView. Any other URL or scheme is handed to another app, if one
        // handles it.
        if (isSiteUrl(url)) {
          pageLoaded = true;
          mWebview.loadUrl(url);
          return false;
        }
        // Other URLs go to an ACTION_VIEW intent; when no app can handle it the exception is
        // swallowed, and returning true still keeps the WebView from loading it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return true;
      }
      @Override
      public void onReceivedError(WebView view, int errorCode, String 
          description, String failingUrl) {
        
        // This flag suppresses the offline toast until a link or a retry loads the site again.
        pageLoaded = false;
 
        try {
          view.stopLoading();
        } catch (Exception e) {
        }
       
        // The failed page is replaced by about:blank so the WebView no longer shows its content.
        if (view.canGoBack()) {
          view.goBack();
        }
        view.loadUrl("about:blank");
 
        TextView tview  = findViewById(R.id.textview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          tview.setText(Html.fromHtml("<h2>Connection error</h2><br><p>Please check your internet connection and try again</p>", Html.FROM_HTML_MODE_COMPACT));
        } else {
          tview.setText(Html.fromHtml("<h2>Connection error</h2><br><p>Please check your internet connection and try again</p>"));

        }
        tview.setVisibility(View.VISIBLE);
        // The click listener receives this activity so it can act on it when the error text is
        // tapped.
        tview.setOnClickListener(new app.ui.ErrorViewClickListener(MainActivity.this));

        super.onReceivedError(view, errorCode, description, failingUrl);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // Connectivity is checked only after loads not marked failed, and only until the toast has
        // been shown once.
        if(pageLoaded && !offlineAlert) {
          ConnectivityManager cm =
              (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

          // A null active network counts as offline.
          NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
          boolean isConnected = activeNetwork != null &&
              activeNetwork.isConnected();
          if(!isConnected) {
            Toast.makeText(getApplicationContext(), "You're working offline. Your views can only be saved if you are connected to the internet.", Toast.LENGTH_SHORT).show();
            offlineAlert = true;
          }
        }
        // Hide the cookie consent banner.
        mWebview.loadUrl("javascript:(function() { document.getElementsByClassName('cc-window cc-banner cc-theme-classic cc-bottom')[0].style.display='none'; })()");

        super.onPageFinished(view, url);
      }
    });

    mWebview.loadUrl(url);
  }
}
