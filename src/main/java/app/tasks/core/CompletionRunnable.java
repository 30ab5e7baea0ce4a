package app.tasks.core;

public final class CompletionRunnable implements Runnable {

  public final CompletionListenerEntry listener;
  public final Task task;

  public CompletionRunnable(final CompletionListenerEntry listener, final Task task) {
    this.listener = listener;
    this.task = task;
  }

  @Override
  public final void run() {
    // The callback is checked and invoked under the entry's lock; a null callback is skipped.
    synchronized (listener.lock) {
      if (listener.callback != null) {
        listener.callback.onComplete(task);
      }
    }
  }
}
