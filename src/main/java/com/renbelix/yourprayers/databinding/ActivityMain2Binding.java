/*
 * Declares one typed handle for each view with an id in activity_main2, along with static
 * factories that inflate the layout or attach to an existing view of it. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent and forward to the deprecated Object
 * overloads, which do the work through inflateInternal or bind. Those calls build the concrete
 * subclass, whose constructor fills every field exactly once.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds direct references to the views with ids in R.layout.activity_main2, one non-null final
 * field per id, set once in the constructor. The Opt and cmdDate views are ImageView, so they take
 * their picture through setBackgroundResource.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {
  /**
   * Only five of the seven time rows have an Opt image. The sunrise and midnight rows have only
   * label, text and type views.
   */
  @NonNull
  public final ImageView OptAsr;

  @NonNull
  public final ImageView OptFajr;

  @NonNull
  public final ImageView OptIsha;

  @NonNull
  public final ImageView OptNoon;

  @NonNull
  public final ImageView OptSunset;

  /**
   * The previous and next date controls are ImageView, while cmdToday is a Button. Code that
   * treats the three alike must go through View.
   */
  @NonNull
  public final ImageView cmdDateNext;

  @NonNull
  public final ImageView cmdDatePrevious;

  /**
   * The five Button fields are the screen's command buttons.
   */
  @NonNull
  public final Button cmdDefaults;

  @NonNull
  public final Button cmdLanguage;

  @NonNull
  public final Button cmdLocations;

  @NonNull
  public final Button cmdTime12h;

  @NonNull
  public final Button cmdToday;

  /**
   * Each of the seven rows (Fajr, Sunrise, Noon, Asr, Sunset, Isha, Midnight) has a lbl, txt and
   * timeType view, and each group is kept in ASCII order.
   */
  @NonNull
  public final TextView lblAsr;

  /**
   * Three calendar lines, each with its own lbl…mmName view for the month name.
   */
  @NonNull
  public final TextView lblCal1;

  @NonNull
  public final TextView lblCal1mmName;

  @NonNull
  public final TextView lblCal2;

  @NonNull
  public final TextView lblCal2mmName;

  @NonNull
  public final TextView lblCal3;

  @NonNull
  public final TextView lblCal3mmName;

  @NonNull
  public final TextView lblDSTopt;

  @NonNull
  public final TextView lblEvents;

  @NonNull
  public final TextView lblFajr;

  @NonNull
  public final TextView lblIsha;

  @NonNull
  public final TextView lblLocName;

  @NonNull
  public final TextView lblMidnight;

  @NonNull
  public final TextView lblNoon;

  @NonNull
  public final TextView lblSunrise;

  @NonNull
  public final TextView lblSunset;

  @NonNull
  public final TextView lblWeekdayName;

  @NonNull
  public final TextView timeTypeAsr;

  @NonNull
  public final TextView timeTypeFajr;

  @NonNull
  public final TextView timeTypeIsha;

  @NonNull
  public final TextView timeTypeMidnight;

  @NonNull
  public final TextView timeTypeNoon;

  @NonNull
  public final TextView timeTypeSunrise;

  @NonNull
  public final TextView timeTypeSunset;

  @NonNull
  public final TextView txtAsr;

  @NonNull
  public final TextView txtFajr;

  @NonNull
  public final TextView txtIsha;

  @NonNull
  public final TextView txtMidnight;

  @NonNull
  public final TextView txtNoon;

  @NonNull
  public final TextView txtSunrise;

  @NonNull
  public final TextView txtSunset;

  /**
   * Parameters follow the field names in ASCII order, capitals first. A subclass passes each view
   * in exactly this order.
   */
  protected ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView OptAsr, ImageView OptFajr, ImageView OptIsha, ImageView OptNoon, ImageView OptSunset,
      ImageView cmdDateNext, ImageView cmdDatePrevious, Button cmdDefaults, Button cmdLanguage,
      Button cmdLocations, Button cmdTime12h, Button cmdToday, TextView lblAsr, TextView lblCal1,
      TextView lblCal1mmName, TextView lblCal2, TextView lblCal2mmName, TextView lblCal3,
      TextView lblCal3mmName, TextView lblDSTopt, TextView lblEvents, TextView lblFajr,
      TextView lblIsha, TextView lblLocName, TextView lblMidnight, TextView lblNoon,
      TextView lblSunrise, TextView lblSunset, TextView lblWeekdayName, TextView timeTypeAsr,
      TextView timeTypeFajr, TextView timeTypeIsha, TextView timeTypeMidnight, TextView timeTypeNoon,
      TextView timeTypeSunrise, TextView timeTypeSunset, TextView txtAsr, TextView txtFajr,
      TextView txtIsha, TextView txtMidnight, TextView txtNoon, TextView txtSunrise,
      TextView txtSunset) {
    // _localFieldCount is 0 from the subclass, since no observed fields exist.
    super(_bindingComponent, _root, _localFieldCount);
    // Many parameters share a type. A caller that swaps two TextViews compiles without error and
    // puts each view into the wrong final field.
    this.OptAsr = OptAsr;
    this.OptFajr = OptFajr;
    this.OptIsha = OptIsha;
    this.OptNoon = OptNoon;
    this.OptSunset = OptSunset;
    this.cmdDateNext = cmdDateNext;
    this.cmdDatePrevious = cmdDatePrevious;
    this.cmdDefaults = cmdDefaults;
    this.cmdLanguage = cmdLanguage;
    this.cmdLocations = cmdLocations;
    this.cmdTime12h = cmdTime12h;
    this.cmdToday = cmdToday;
    this.lblAsr = lblAsr;
    this.lblCal1 = lblCal1;
    this.lblCal1mmName = lblCal1mmName;
    this.lblCal2 = lblCal2;
    this.lblCal2mmName = lblCal2mmName;
    this.lblCal3 = lblCal3;
    this.lblCal3mmName = lblCal3mmName;
    this.lblDSTopt = lblDSTopt;
    this.lblEvents = lblEvents;
    this.lblFajr = lblFajr;
    this.lblIsha = lblIsha;
    this.lblLocName = lblLocName;
    this.lblMidnight = lblMidnight;
    this.lblNoon = lblNoon;
    this.lblSunrise = lblSunrise;
    this.lblSunset = lblSunset;
    this.lblWeekdayName = lblWeekdayName;
    this.timeTypeAsr = timeTypeAsr;
    this.timeTypeFajr = timeTypeFajr;
    this.timeTypeIsha = timeTypeIsha;
    this.timeTypeMidnight = timeTypeMidnight;
    this.timeTypeNoon = timeTypeNoon;
    this.timeTypeSunrise = timeTypeSunrise;
    this.timeTypeSunset = timeTypeSunset;
    this.txtAsr = txtAsr;
    this.txtFajr = txtFajr;
    this.txtIsha = txtIsha;
    this.txtMidnight = txtMidnight;
    this.txtNoon = txtNoon;
    this.txtSunrise = txtSunrise;
    this.txtSunset = txtSunset;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_main2 under root, attaching it when attachToRoot is true, and returns the
    // binding typed for this layout.
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, LayoutInflater ignores the root's layout parameters
    // from the XML.
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, null, false, component);
  }

  public static ActivityMain2Binding bind(@NonNull View view) {
    // Binds an already inflated view, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMain2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main2.
    return (ActivityMain2Binding)bind(component, view, R.layout.activity_main2);
  }
}
