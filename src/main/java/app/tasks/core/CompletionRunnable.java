/*
 * Invokes one listener entry's callback with its task while holding the entry's lock, so the null
 * check and the call see the same callback; a null callback means no call.
 */
package app.tasks.core;

public final class CompletionRunnable<TResult> implements Runnable {

  public final CompletionListenerEntry<TResult> listener;
  public final Task<TResult> task;

  public CompletionRunnable(final CompletionListenerEntry<TResult> listener, final Task<TResult> task) {
    this.listener = listener;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (listener.lock) {
      if (listener.callback != null) {
        listener.callback.onComplete(task);
      }
    }
  }
}
