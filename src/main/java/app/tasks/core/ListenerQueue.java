/*
 * Holds listeners added to a task and drains them once it completes. Each entry is polled while
 * holding lock, but execute is called after the lock is released, so executor work never runs
 * under it.
 */
package app.tasks.core;

import java.util.ArrayDeque;

public final class ListenerQueue<TResult> {
  public final Object lock = new Object();
  /**
   * Made by Task.addListener on first use. Read and write it only while holding lock.
   */
  public ArrayDeque<CompletionListenerEntry<TResult>> queue;

  /**
   * Takes each queued entry off the queue and runs it once, through its own executor.
   */
  public void flush(final Task<TResult> task) {
    while (true) {
      final CompletionListenerEntry<TResult> entry;
      synchronized (lock) {
        // A null queue means no listener was ever added; it counts as empty and ends the loop.
        entry = queue == null ? null : queue.poll();
      }
      if (entry == null) {
        return;
      }
      // Polling removes the entry first, so a later flush cannot dispatch it a second time.
      entry.executor.execute(new CompletionRunnable<>(entry, task));
    }
  }
}
