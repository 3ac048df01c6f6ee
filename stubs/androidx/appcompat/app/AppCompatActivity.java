// Stand-in for AppCompat's AppCompatActivity: AppCompat comes only as AARs whose resources this
// build can't merge, and the activities need only what android.app.Activity has.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
