/*
 * Supplies static factories that produce an ActivityGetLastLocationBinding, either by inflating
 * the activity_get_last_location layout or by attaching to a view already inflated from it. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated ones. Those pass the component and the layout id on to ViewDataBinding.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Declares no view fields, so subclasses pass up only the component, the root and the local field
 * count.
 */
public abstract class ActivityGetLastLocationBinding extends ViewDataBinding {
  protected ActivityGetLastLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGetLastLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetLastLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetLastLocationBinding>inflateInternal(inflater, R.layout.activity_get_last_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetLastLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetLastLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached to any view group.
    return ViewDataBinding.<ActivityGetLastLocationBinding>inflateInternal(inflater, R.layout.activity_get_last_location, null, false, component);
  }

  public static ActivityGetLastLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetLastLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_get_last_location layout.
    return (ActivityGetLastLocationBinding)bind(component, view, R.layout.activity_get_last_location);
  }
}
