/*
 * Executor that posts each runnable to a handler built on the main looper, so every command runs
 * later on the main thread rather than on the caller's thread.
 */
package app.tasks.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor {
  public static final Executor mainThreadExecutor = new HandlerExecutor();

  public static final class HandlerExecutor implements Executor {
    public final Handler handler = new b.c.a.a.e.c.a_2(Looper.getMainLooper());

    @Override
    public final void execute(final Runnable command) {
      handler.post(command);
    }
  }
}
