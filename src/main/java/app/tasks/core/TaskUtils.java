/*
 * requireExecutor returns its argument unchanged; dispatcher starts as the default strategy.
 */
package app.tasks.core;

import java.util.concurrent.Executor;

public final class TaskUtils {
  public static DispatchStrategy dispatcher = DefaultDispatchStrategy.instance;

  public static Executor requireExecutor(final Executor executor) {
    return executor;
  }
}
