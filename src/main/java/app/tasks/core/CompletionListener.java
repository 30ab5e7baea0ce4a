/*
 * Contract for reacting to a finished task; ListenerQueue runs each one through the executor
 * stored beside it.
 */
package app.tasks.core;

/**
 * Called with the task once it is complete, through the executor it was added with.
 */
public interface CompletionListener<TResult> {
  void onComplete(Task<TResult> task);
}
