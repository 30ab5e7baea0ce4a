/*
 * Builds the error thrown when a task is completed a second time, with a message naming how it
 * first completed: failure, its result, or an unknown issue. TaskCompletionSource.setResult calls
 * it while already holding the task lock, which Java's reentrant monitors allow.
 */
package app.tasks.core;

public final class DuplicateCompletionException extends IllegalStateException {
  public static IllegalStateException buildException(final Task<?> task) {
    boolean completed;
    synchronized (task.lock) {
      completed = task.completed;
    }
    // On a task that is not yet complete it returns a plain IllegalStateException instead of this
    // type.
    if (!completed) {
      return new IllegalStateException(
          "DuplicateTaskCompletionException can only be created from completed Task.");
    } else {
      final Exception exception;
      synchronized (task.lock) {
        exception = task.exception;
      }
      final String supportMessage;
      if (exception != null) {
        supportMessage = "failure";
      } else if (task.isSuccessful()) {
        final Object result;
        synchronized (task.lock) {
          // The state is read again under the lock; an exception recorded by then is rethrown
          // wrapped in TaskRuntimeException rather than put in the message.
          a.b.k.m.e.n(task.completed, "Task is not yet complete");
          if (task.exception != null) {
            throw new TaskRuntimeException(task.exception);
          }
          result = task.result;
        }
        supportMessage = "result " + result;
      } else {
        supportMessage = "unknown issue";
      }
      return new DuplicateCompletionException("Complete with: " + supportMessage, exception);
    }
  }

  public DuplicateCompletionException(String message,
      Throwable cause) {
    super(message, cause);
  }
}
