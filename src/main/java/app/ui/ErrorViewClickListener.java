/*
 * Retries after a connection error: the tapped error view is hidden and mWebview loads
 * activity.url again. MainActivityTest checks that the text goes GONE and the site URL is loaded.
 */
package app.ui;

import android.view.View;

import com.dallaren.MainActivity;

/**
 * A tap on the connection error text tries again: the text hides and the site loads again.
 */
public final class ErrorViewClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public ErrorViewClickListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    view.setVisibility(View.GONE);
    activity.pageLoaded = true;
    activity.mWebview.loadUrl(activity.url);
  }
}
