// Stand-in for the outside precondition helper whose two checks the tasks code calls.
package a.b.k.m;

public final class e {
  /** Returns value, or throws NullPointerException with message when it is null. */
  public static <T> T l(T value, Object message) {
    if (value == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return value;
  }

  /** Throws IllegalStateException with message when condition is false. */
  public static void n(boolean condition, Object message) {
    if (!condition) {
      throw new IllegalStateException(String.valueOf(message));
    }
  }
}
