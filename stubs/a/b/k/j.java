// Stand-in for the AppCompat activity base class that MainActivity extends (not served as a jar).
package a.b.k;

import android.app.Activity;

/**
 * The body is empty, so it adds nothing to Activity, unlike AppCompatActivity, which installs its
 * compatibility delegate.
 */
public class j extends Activity {
}
