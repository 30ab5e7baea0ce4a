/*
 * Shared single instance, used as the starting dispatcher in TaskUtils.
 */
package app.tasks.core;

public final class DefaultDispatchStrategy implements DispatchStrategy{
  public static final DispatchStrategy instance = new DefaultDispatchStrategy();
}
