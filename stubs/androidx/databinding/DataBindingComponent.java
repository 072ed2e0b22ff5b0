// Stand-in for AndroidX Data Binding's DataBindingComponent: the app supplies none.
package androidx.databinding;

public interface DataBindingComponent {
}
