/*
 * Keeps completion state (flag, result or exception) under its own lock and listener entries in a
 * queue under the queue's separate lock. TaskCompletionSource writes the state and then flushes
 * the queue; isSuccessful means completed without an exception.
 */
package app.tasks.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class Task<TResult> {
  public final Object lock = new Object();
  public final ListenerQueue<TResult> listeners = new ListenerQueue<>();
  @GuardedBy("lock")
  public boolean completed;
  @GuardedBy("lock")
  public TResult result;
  @GuardedBy("lock")
  public Exception exception;

  public final Task<TResult> addListener(final Executor executor,
      final CompletionListener<TResult> onCompleteListener) {
    TaskUtils.requireExecutor(executor);
    CompletionListenerEntry<TResult> entry = new CompletionListenerEntry<>(executor, onCompleteListener);
    synchronized (listeners.lock) {
      if (listeners.queue == null) {
        listeners.queue = new ArrayDeque<>();
      }
      listeners.queue.add(entry);
    }
    // The entry is queued before completed is read, so a completion landing in between is flushed
    // by TaskCompletionSource and still reaches it.
    synchronized (this.lock) {
      if (!this.completed) {
        return this;
      }
    }
    // Already complete: dispatch the newly added listener right away.
    this.listeners.flush(this);
    return this;
  }

  public final boolean isSuccessful() {
    synchronized (this.lock) {
      return this.completed && this.exception == null;
    }
  }
}
