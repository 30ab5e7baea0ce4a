/*
 * Unchecked wrapper that carries a failed task's exception as its cause.
 */
package app.tasks.core;

public class TaskRuntimeException extends RuntimeException {
  public TaskRuntimeException(Throwable cause) {
    super(cause);
  }
}
