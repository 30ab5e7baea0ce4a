/*
 * Ends the activity when back has no WebView history left to step through.
 */
package com.dallaren;

import android.app.Activity;

/**
 * What back does once the WebView has no history left: it closes the screen, as Android's own
 * back does.
 */
public final class BackPressFallback {
  public static void handle(final Activity activity) {
    activity.finish();
  }
}
