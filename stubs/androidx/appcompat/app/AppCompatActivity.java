// Stand-in for AndroidX AppCompat's AppCompatActivity (no registry here serves AndroidX):
// a plain framework Activity, with the support members the app calls handed on to the framework.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
