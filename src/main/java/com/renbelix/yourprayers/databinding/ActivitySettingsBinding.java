/*
 * Gives the settings screen typed access to the views of R.layout.activity_settings. A caller gets
 * an instance in one of two ways: it inflates the layout through an inflate overload, or it
 * attaches to an already inflated view with bind. Both routes go through the data binding library
 * to the app's mapper. The mapper answers this layout id with an ActivitySettingsBindingImpl,
 * whose constructor hands the found views up to this class's constructor. The fields never change
 * after that, so code can use cmbMethod, lblHeader and the rest directly instead of searching the
 * view tree.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds direct references to the views with ids in R.layout.activity_settings, one non-null final
 * field per id, set once in the constructor. The cmb views are Spinner.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner cmbAsr;

  @NonNull
  public final Spinner cmbAsrType;

  @NonNull
  public final Spinner cmbAthan;

  @NonNull
  public final Spinner cmbFajr;

  @NonNull
  public final Spinner cmbFajrDeg;

  @NonNull
  public final Spinner cmbHijriAdj;

  @NonNull
  public final Spinner cmbIsha;

  @NonNull
  public final Spinner cmbIshaDeg;

  @NonNull
  public final Spinner cmbMaghrib;

  @NonNull
  public final Spinner cmbMethod;

  @NonNull
  public final Spinner cmbNoon;

  @NonNull
  public final Spinner cmbNtT;

  /**
   * The Buttons sit between the Spinners and the TextViews because cmd sorts after cmb ('d' after
   * 'b') and before lbl.
   */
  @NonNull
  public final Button cmdTestEnd;

  @NonNull
  public final Button cmdTestStart;

  @NonNull
  public final TextView lblAsr;

  @NonNull
  public final TextView lblAsr2;

  @NonNull
  public final TextView lblAthan;

  @NonNull
  public final TextView lblCal1;

  @NonNull
  public final TextView lblFajr;

  @NonNull
  public final TextView lblFajr2;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final TextView lblHijriAdj;

  @NonNull
  public final TextView lblIsha;

  @NonNull
  public final TextView lblIsha2;

  @NonNull
  public final TextView lblMaghrib;

  @NonNull
  public final TextView lblMethod;

  @NonNull
  public final TextView lblNoon;

  @NonNull
  public final TextView lblNtT;

  /**
   * Parameters follow the field names in ASCII order, capitals first. A subclass passes each view
   * in exactly this order.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner cmbAsr, Spinner cmbAsrType, Spinner cmbAthan, Spinner cmbFajr, Spinner cmbFajrDeg,
      Spinner cmbHijriAdj, Spinner cmbIsha, Spinner cmbIshaDeg, Spinner cmbMaghrib, Spinner cmbMethod,
      Spinner cmbNoon, Spinner cmbNtT, Button cmdTestEnd, Button cmdTestStart, TextView lblAsr,
      TextView lblAsr2, TextView lblAthan, TextView lblCal1, TextView lblFajr, TextView lblFajr2,
      TextView lblHeader, TextView lblHijriAdj, TextView lblIsha, TextView lblIsha2,
      TextView lblMaghrib, TextView lblMethod, TextView lblNoon, TextView lblNtT) {
    // The local field count is the number of observable fields the binding watches; the Impl
    // passes 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cmbAsr = cmbAsr;
    this.cmbAsrType = cmbAsrType;
    this.cmbAthan = cmbAthan;
    this.cmbFajr = cmbFajr;
    this.cmbFajrDeg = cmbFajrDeg;
    this.cmbHijriAdj = cmbHijriAdj;
    this.cmbIsha = cmbIsha;
    this.cmbIshaDeg = cmbIshaDeg;
    this.cmbMaghrib = cmbMaghrib;
    this.cmbMethod = cmbMethod;
    this.cmbNoon = cmbNoon;
    this.cmbNtT = cmbNtT;
    this.cmdTestEnd = cmdTestEnd;
    this.cmdTestStart = cmdTestStart;
    this.lblAsr = lblAsr;
    this.lblAsr2 = lblAsr2;
    this.lblAthan = lblAthan;
    this.lblCal1 = lblCal1;
    this.lblFajr = lblFajr;
    this.lblFajr2 = lblFajr2;
    this.lblHeader = lblHeader;
    this.lblHijriAdj = lblHijriAdj;
    this.lblIsha = lblIsha;
    this.lblIsha2 = lblIsha2;
    this.lblMaghrib = lblMaghrib;
    this.lblMethod = lblMethod;
    this.lblNoon = lblNoon;
    this.lblNtT = lblNtT;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set app-wide through DataBindingUtil, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false but root is
    // non-null, root still supplies the layout params for the inflated root. The binding object
    // comes back from the mapper for this layout id.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the layout's root view,
    // and the caller must attach the returned root itself.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_settings; the Impl finds the views by their
    // ids, so a view from another layout would not supply them.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper answers activity_settings with an
    // ActivitySettingsBindingImpl.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
