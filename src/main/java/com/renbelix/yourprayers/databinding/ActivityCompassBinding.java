package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds direct references to the views with ids in R.layout.activity_compass, one non-null final
 * field per id, set once in the constructor. imageViewCompass1 is the north needle and
 * imageViewCompass2 the destination needle.
 */
public abstract class ActivityCompassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewCompass1;

  @NonNull
  public final ImageView imageViewCompass2;

  @NonNull
  public final TextView lblNDegree;

  @NonNull
  public final TextView lblNorth;

  @NonNull
  public final TextView lblQDegree;

  @NonNull
  public final TextView lblQibla;

  @NonNull
  public final TextView txtDegree;

  /**
   * Parameters follow the field names in ASCII order, capitals first. A subclass passes each view
   * in exactly this order.
   */
  protected ActivityCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewCompass1, ImageView imageViewCompass2, TextView lblNDegree,
      TextView lblNorth, TextView lblQDegree, TextView lblQibla, TextView txtDegree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCompass1 = imageViewCompass1;
    this.imageViewCompass2 = imageViewCompass2;
    this.lblNDegree = lblNDegree;
    this.lblNorth = lblNorth;
    this.lblQDegree = lblQDegree;
    this.lblQibla = lblQibla;
    this.txtDegree = txtDegree;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompassBinding>inflateInternal(inflater, R.layout.activity_compass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompassBinding>inflateInternal(inflater, R.layout.activity_compass, null, false, component);
  }

  public static ActivityCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCompassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCompassBinding)bind(component, view, R.layout.activity_compass);
  }
}
