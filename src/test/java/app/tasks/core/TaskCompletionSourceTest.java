/*
 * Checks TaskCompletionSource under Robolectric: how listeners are dispatched through their
 * executors, first-wins completion, messages for duplicate completion, and main-looper delivery.
 * Each test gets a fresh source and a fresh calls list.
 */
package app.tasks.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {
  private final TaskCompletionSource<String> source = new TaskCompletionSource<>();
  private final List<Object> calls = new ArrayList<>();

  @Test
  public void setResultCallsListenerThroughItsExecutor() {
    // The executor records "executor" before running the command, so the expected order
    // ["executor", task] proves the listener ran through it.
    source.task.addListener(command -> {
      calls.add("executor");
      command.run();
    }, calls::add);
    // Adding a listener to a pending task calls nothing.
    assertTrue(calls.isEmpty());

    source.setResult("value");
    assertEquals(List.of("executor", source.task), calls);
    assertTrue(source.task.isSuccessful());
    assertEquals("value", source.task.result);
  }

  @Test
  public void trySetExceptionFailsTheTaskOnce() {
    Exception failure = new Exception("boom");
    assertTrue(source.trySetException(failure));
    assertFalse(source.task.isSuccessful());
    assertSame(failure, source.task.exception);

    // A second failure returns false and leaves the first exception in place.
    assertFalse(source.trySetException(new Exception("again")));
    assertSame(failure, source.task.exception);
    // Null is refused with a NullPointerException rather than returning false.
    NullPointerException refused =
        assertThrows(NullPointerException.class, () -> source.trySetException(null));
    assertEquals("Exception must not be null", refused.getMessage());
  }

  @Test
  public void setResultOnCompleteTaskThrowsDuplicateCompletion() {
    source.setResult("X");
    DuplicateCompletionException duplicate =
        assertThrows(DuplicateCompletionException.class, () -> source.setResult("Y"));
    // The message names the existing result ("X"), not the rejected "Y".
    assertEquals("Complete with: result X", duplicate.getMessage());

    TaskCompletionSource<String> failed = new TaskCompletionSource<>();
    Exception failure = new Exception("boom");
    failed.trySetException(failure);
    duplicate = assertThrows(DuplicateCompletionException.class, () -> failed.setResult("Y"));
    assertEquals("Complete with: failure", duplicate.getMessage());
    // When a failed task is completed again, the original exception becomes the cause of the
    // duplicate error.
    assertSame(failure, duplicate.getCause());
  }

  @Test
  public void listenerAddedAfterCompletionRunsRightAwayOnce() {
    source.setResult("value");
    source.task.addListener(Runnable::run, calls::add);
    assertEquals(List.of(source.task), calls);

    // The new listener records nothing, so an unchanged calls list shows the first listener was
    // not run a second time.
    source.task.addListener(Runnable::run, task -> { });
    assertEquals(List.of(source.task), calls);
  }

  @Test
  public void mainThreadExecutorRunsListenerOnMainLooper() {
    source.task.addListener(MainThreadExecutor.mainThreadExecutor, task -> calls.add(Looper.myLooper()));
    source.setResult("value");
    // The main-thread executor posts work instead of running it, so nothing happens until the main
    // looper idles.
    assertTrue(calls.isEmpty());

    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(Looper.getMainLooper()), calls);
  }
}
