/*
 * Holds typed references to the 50 views of the activity_defaults layout, mostly LinearLayout
 * containers, label TextViews and value TextViews. The protected constructor stores each view it
 * is given in the field of the same name, and the concrete binding supplies those views. The
 * inflate overloads create the view tree from R.layout.activity_defaults, and the bind overloads
 * wrap a tree that is already inflated. Overloads with no component argument use
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overload that takes a
 * component.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Only the concrete binding can construct this class, so code gets an instance through the static
 * inflate or bind methods; every field is final and marked non-null once construction finishes.
 */
public abstract class ActivityDefaultsBinding extends ViewDataBinding {
  /**
   * The thirteen fields ending in Linear are LinearLayouts that group the labels and values; they
   * are exposed so code can show, hide or rearrange whole groups.
   */
  @NonNull
  public final LinearLayout DegreesLinear;

  @NonNull
  public final LinearLayout Left2Linear;

  @NonNull
  public final LinearLayout LeftAndRightLinear;

  @NonNull
  public final LinearLayout LeftDegreesLinear;

  @NonNull
  public final LinearLayout LeftLinear;

  @NonNull
  public final LinearLayout LeftMethodLinear;

  @NonNull
  public final LinearLayout LocLinear;

  @NonNull
  public final LinearLayout MainLinear;

  @NonNull
  public final LinearLayout MethodLinear;

  @NonNull
  public final LinearLayout Right2Linear;

  @NonNull
  public final LinearLayout RightDegreesLinear;

  @NonNull
  public final LinearLayout RightLinear;

  @NonNull
  public final LinearLayout RightMethodLinear;

  /**
   * divider2 and divider6 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider6;

  /**
   * The lbl fields are TextViews. lblHeader, lblPrs and lblTmp have no txt field of the same
   * suffix, while the rest pair with one.
   */
  @NonNull
  public final TextView lblAlt;

  @NonNull
  public final TextView lblAsr;

  @NonNull
  public final TextView lblDST;

  @NonNull
  public final TextView lblFajr;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final TextView lblHijriAdj;

  @NonNull
  public final TextView lblIsha;

  @NonNull
  public final TextView lblLat;

  @NonNull
  public final TextView lblLng;

  @NonNull
  public final TextView lblLoc;

  @NonNull
  public final TextView lblMethod;

  @NonNull
  public final TextView lblNtT;

  @NonNull
  public final TextView lblPrs;

  @NonNull
  public final TextView lblPrs1;

  @NonNull
  public final TextView lblPrs2;

  @NonNull
  public final TextView lblTmZ;

  @NonNull
  public final TextView lblTmp;

  @NonNull
  public final TextView lblTmp1;

  @NonNull
  public final TextView lblTmp2;

  /**
   * The txt fields are all TextViews, not EditTexts, so the binding offers no text-input methods
   * on them; values are written with setText by the code that uses it.
   */
  @NonNull
  public final TextView txtAlt;

  @NonNull
  public final TextView txtAsrType;

  @NonNull
  public final TextView txtDST;

  @NonNull
  public final TextView txtFajrDeg;

  @NonNull
  public final TextView txtHijriAdj;

  @NonNull
  public final TextView txtIshaDeg;

  @NonNull
  public final TextView txtLat;

  @NonNull
  public final TextView txtLng;

  @NonNull
  public final TextView txtLoc;

  @NonNull
  public final TextView txtMethod;

  @NonNull
  public final TextView txtNtT;

  @NonNull
  public final TextView txtPrs1;

  @NonNull
  public final TextView txtPrs2;

  @NonNull
  public final TextView txtTmZ;

  @NonNull
  public final TextView txtTmp1;

  @NonNull
  public final TextView txtTmp2;

  /**
   * The fifty view arguments are stored in parameter order, which follows the field order above.
   * Passing two views of the same type in swapped places compiles but binds each field to the
   * wrong view.
   */
  protected ActivityDefaultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout DegreesLinear, LinearLayout Left2Linear, LinearLayout LeftAndRightLinear,
      LinearLayout LeftDegreesLinear, LinearLayout LeftLinear, LinearLayout LeftMethodLinear,
      LinearLayout LocLinear, LinearLayout MainLinear, LinearLayout MethodLinear,
      LinearLayout Right2Linear, LinearLayout RightDegreesLinear, LinearLayout RightLinear,
      LinearLayout RightMethodLinear, View divider2, View divider6, TextView lblAlt,
      TextView lblAsr, TextView lblDST, TextView lblFajr, TextView lblHeader, TextView lblHijriAdj,
      TextView lblIsha, TextView lblLat, TextView lblLng, TextView lblLoc, TextView lblMethod,
      TextView lblNtT, TextView lblPrs, TextView lblPrs1, TextView lblPrs2, TextView lblTmZ,
      TextView lblTmp, TextView lblTmp1, TextView lblTmp2, TextView txtAlt, TextView txtAsrType,
      TextView txtDST, TextView txtFajrDeg, TextView txtHijriAdj, TextView txtIshaDeg,
      TextView txtLat, TextView txtLng, TextView txtLoc, TextView txtMethod, TextView txtNtT,
      TextView txtPrs1, TextView txtPrs2, TextView txtTmZ, TextView txtTmp1, TextView txtTmp2) {
    // Must come first; it records the binding component, the root view and how many observable
    // fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.DegreesLinear = DegreesLinear;
    this.Left2Linear = Left2Linear;
    this.LeftAndRightLinear = LeftAndRightLinear;
    this.LeftDegreesLinear = LeftDegreesLinear;
    this.LeftLinear = LeftLinear;
    this.LeftMethodLinear = LeftMethodLinear;
    this.LocLinear = LocLinear;
    this.MainLinear = MainLinear;
    this.MethodLinear = MethodLinear;
    this.Right2Linear = Right2Linear;
    this.RightDegreesLinear = RightDegreesLinear;
    this.RightLinear = RightLinear;
    this.RightMethodLinear = RightMethodLinear;
    this.divider2 = divider2;
    this.divider6 = divider6;
    this.lblAlt = lblAlt;
    this.lblAsr = lblAsr;
    this.lblDST = lblDST;
    this.lblFajr = lblFajr;
    this.lblHeader = lblHeader;
    this.lblHijriAdj = lblHijriAdj;
    this.lblIsha = lblIsha;
    this.lblLat = lblLat;
    this.lblLng = lblLng;
    this.lblLoc = lblLoc;
    this.lblMethod = lblMethod;
    this.lblNtT = lblNtT;
    this.lblPrs = lblPrs;
    this.lblPrs1 = lblPrs1;
    this.lblPrs2 = lblPrs2;
    this.lblTmZ = lblTmZ;
    this.lblTmp = lblTmp;
    this.lblTmp1 = lblTmp1;
    this.lblTmp2 = lblTmp2;
    this.txtAlt = txtAlt;
    this.txtAsrType = txtAsrType;
    this.txtDST = txtDST;
    this.txtFajrDeg = txtFajrDeg;
    this.txtHijriAdj = txtHijriAdj;
    this.txtIshaDeg = txtIshaDeg;
    this.txtLat = txtLat;
    this.txtLng = txtLng;
    this.txtLoc = txtLoc;
    this.txtMethod = txtMethod;
    this.txtNtT = txtNtT;
    this.txtPrs1 = txtPrs1;
    this.txtPrs2 = txtPrs2;
    this.txtTmZ = txtTmZ;
    this.txtTmp1 = txtTmp1;
    this.txtTmp2 = txtTmp2;
  }

  /**
   * When attachToRoot is false, a non-null root is used only to build layout parameters for the
   * inflated root view.
   */
  @NonNull
  public static ActivityDefaultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDefaultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_defaults and returns the binding for it; the type
    // argument fixes the return type to this class.
    return ViewDataBinding.<ActivityDefaultsBinding>inflateInternal(inflater, R.layout.activity_defaults, root, attachToRoot, component);
  }

  /**
   * With no parent given, the returned root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActivityDefaultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDefaultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean the tree is not attached anywhere; the caller must add
    // binding.getRoot() to a parent or pass it to setContentView.
    return ViewDataBinding.<ActivityDefaultsBinding>inflateInternal(inflater, R.layout.activity_defaults, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_defaults, such as the content view of an activity,
   * without inflating anything.
   */
  public static ActivityDefaultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDefaultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns the binding the framework maps to R.layout.activity_defaults,
    // which makes this cast hold; a view from another layout does not give a usable binding of
    // this type.
    return (ActivityDefaultsBinding)bind(component, view, R.layout.activity_defaults);
  }
}
