// Stand-in for the library Handler that MainThreadExecutor builds on the main Looper.
package b.c.a.a.e.c;

import android.os.Handler;
import android.os.Looper;

public class a_2 extends Handler {
  public a_2(Looper looper) {
    super(looper);
  }
}
