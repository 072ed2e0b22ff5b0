// Stand-in for AndroidX Fragment's DialogFragment: the framework's android.app.DialogFragment,
// shown through the framework FragmentManager that AppCompatActivity's stand-in hands out.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
}
