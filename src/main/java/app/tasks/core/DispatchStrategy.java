/*
 * Interface with no methods; TaskUtils holds one instance as its dispatcher.
 */
package app.tasks.core;

public interface DispatchStrategy {
}
