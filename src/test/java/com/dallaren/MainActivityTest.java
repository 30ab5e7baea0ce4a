/*
 * Drives a fully set-up MainActivity through the WebViewClient taken from its WebView's shadow:
 * startup settings and URL, link routing, the error-and-retry text, offline toasts, script
 * injection after page load, and back navigation. Each test launches a new activity.
 */
package com.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String SITE = "https://m.site.example";
  private MainActivity activity;
  private WebView webView;
  private ShadowWebView shadowWebView;
  private WebViewClient client;

  @Before
  public void launch() {
    // setup() takes the activity through create, start and resume, so the first site load has
    // already happened.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    webView = activity.findViewById(R.id.webview);
    shadowWebView = shadowOf(webView);
    client = shadowWebView.getWebViewClient();
  }

  @Test
  public void startLoadsTheSite() {
    System.out.println("MainActivity loads " + shadowWebView.getLastLoadedUrl());
    assertEquals(SITE, shadowWebView.getLastLoadedUrl());
    WebSettings settings = webView.getSettings();
    assertTrue(settings.getJavaScriptEnabled());
    assertTrue(settings.getDomStorageEnabled());
    assertEquals("webview", settings.getUserAgentString());
  }

  @Test
  public void siteLinksStayAndOthersGoToAnotherApp() {
    // The host is matched without regard to case and with a www prefix; false means the WebView
    // keeps the link, and it is loaded.
    assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.M.site.example/a"));
    assertEquals("https://www.M.site.example/a", shadowWebView.getLastLoadedUrl());
    // A foreign host, a host that only ends in the site name, and a non-http scheme each return
    // true and start an ACTION_VIEW intent carrying that URI.
    for (String url : new String[] {"https://other.example/", "https://notm.site.example/",
        "mailto:me@m.site.example"}) {
      assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(Uri.parse(url), intent.getData());
    }
    // From here on, startActivity fails when no activity resolves the intent; the unhandled scheme
    // must still return true without throwing.
    shadowOf(activity.getApplication()).checkActivities(true);
    assertTrue(client.shouldOverrideUrlLoading(webView, "nohandler:thing"));
  }

  @Test
  public void connectionErrorShowsTextThatRetriesOnTap() {
    // A host-lookup failure blanks the page and shows the error text.
    client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "down", SITE);
    assertEquals("about:blank", shadowWebView.getLastLoadedUrl());
    TextView text = activity.findViewById(R.id.textview);
    assertEquals(View.VISIBLE, text.getVisibility());

    text.performClick();
    assertEquals(View.GONE, text.getVisibility());
    assertEquals(SITE, shadowWebView.getLastLoadedUrl());
  }

  @Test
  public void pageFinishedWarnsOnceWhenOfflineAndHidesTheCookieBanner() {
    client.onPageFinished(webView, SITE);
    assertEquals(0, ShadowToast.shownToastCount());
    // While the device is online no toast is shown, but a javascript: URL is still loaded after
    // the page finishes.
    assertTrue(shadowWebView.getLastLoadedUrl().startsWith("javascript:"));

    // A null active network makes the device look offline; two more page finishes give only one
    // toast, so the warning is shown once.
    shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    client.onPageFinished(webView, SITE);
    client.onPageFinished(webView, SITE);
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void backStepsThroughHistoryThenFinishes() {
    // Two history entries make canGoBack true, so the first back press calls goBack and the
    // activity keeps running.
    shadowWebView.pushEntryToHistory(SITE);
    shadowWebView.pushEntryToHistory(SITE + "/page");
    activity.onBackPressed();
    assertEquals(1, shadowWebView.getGoBackInvocations());
    assertFalse(activity.isFinishing());

    // With the history used up, back falls through to finishing the activity.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
