// Stand-in for AndroidX Data Binding's DataBinderMapper: the app's generated-style
// <package>.databinding.DataBinderMapperImpl maps a layout id to its binding.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
