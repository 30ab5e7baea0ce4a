/*
 * Producer side of a Task: it records a result or an exception once under the task lock, then
 * flushes the listeners after releasing the lock.
 */
package app.tasks.core;

public class TaskCompletionSource<TResult> {
  public final Task<TResult> task;

  public TaskCompletionSource() {
    task = new Task<>();
  }

  public void setResult(final TResult result) {
    synchronized (task.lock) {
      // A second completion throws here, while trySetException on a completed task returns false
      // instead.
      if (task.completed) {
        throw DuplicateCompletionException.buildException(task);
      }
      task.completed = true;
      task.result = result;
    }
    task.listeners.flush(task);
  }

  public boolean trySetException(final Exception exception) {
    a.b.k.m.e.l(exception, "Exception must not be null");
    synchronized (task.lock) {
      if (task.completed) {
        return false;
      }
      task.completed = true;
      task.exception = exception;
    }
    task.listeners.flush(task);
    return true;
  }
}
