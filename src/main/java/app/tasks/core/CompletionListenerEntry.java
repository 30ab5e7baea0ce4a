/*
 * Pairs a completion callback with the executor that must run it, so ListenerQueue.flush can hand
 * each entry to its own executor.
 */
package app.tasks.core;

import java.util.concurrent.Executor;

/**
 * One added listener with the executor it runs through.
 */
public final class CompletionListenerEntry<TResult> {
  public final Executor executor;
  public final Object lock = new Object();
  public CompletionListener<TResult> callback;

  public CompletionListenerEntry(final Executor executor, final CompletionListener<TResult> callback) {
    this.executor = executor;
    this.callback = callback;
  }
}
