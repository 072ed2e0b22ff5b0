/*
 * Holds typed references to the 65 views of the activity_date_picker layout, so code can reach
 * each view without looking it up by id. The static inflate overloads build a new view tree from
 * that layout, while the bind overloads attach to a tree that is already inflated. All of them
 * hand the work to the base ViewDataBinding using R.layout.activity_date_picker, so the object
 * returned is whatever binding the framework maps to that layout. Overloads with no component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overload that takes a
 * component.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Abstract, so callers get an instance only through inflate or bind; the concrete class supplies
 * the views to the protected constructor. Every view field is final and marked non-null, so a
 * layout that lacks one of these ids cannot produce a valid binding.
 */
public abstract class ActivityDatePickerBinding extends ViewDataBinding {
  /**
   * Part1 and Part2 are the two LinearLayout containers of the layout; the other views are held
   * directly as fields rather than reached through these containers.
   */
  @NonNull
  public final LinearLayout Part1;

  @NonNull
  public final LinearLayout Part2;

  @NonNull
  public final TextView cmdCancel;

  /**
   * The cmdMM and cmdYY fields are ImageViews, not Buttons, so any click handling has to be
   * attached to them by the code that uses this binding.
   */
  @NonNull
  public final ImageView cmdMMdec;

  @NonNull
  public final ImageView cmdMMinc;

  @NonNull
  public final TextView cmdOK;

  @NonNull
  public final ImageView cmdYYdec;

  @NonNull
  public final ImageView cmdYYinc;

  /**
   * day1 to day42 are 42 separate TextViews with no array or list over them, so code that walks
   * the cells must name each field or gather them itself; the fields are declared in string order,
   * so day10 follows day1.
   */
  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day10;

  @NonNull
  public final TextView day11;

  @NonNull
  public final TextView day12;

  @NonNull
  public final TextView day13;

  @NonNull
  public final TextView day14;

  @NonNull
  public final TextView day15;

  @NonNull
  public final TextView day16;

  @NonNull
  public final TextView day17;

  @NonNull
  public final TextView day18;

  @NonNull
  public final TextView day19;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day20;

  @NonNull
  public final TextView day21;

  @NonNull
  public final TextView day22;

  @NonNull
  public final TextView day23;

  @NonNull
  public final TextView day24;

  @NonNull
  public final TextView day25;

  @NonNull
  public final TextView day26;

  @NonNull
  public final TextView day27;

  @NonNull
  public final TextView day28;

  @NonNull
  public final TextView day29;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day30;

  @NonNull
  public final TextView day31;

  @NonNull
  public final TextView day32;

  @NonNull
  public final TextView day33;

  @NonNull
  public final TextView day34;

  @NonNull
  public final TextView day35;

  @NonNull
  public final TextView day36;

  @NonNull
  public final TextView day37;

  @NonNull
  public final TextView day38;

  @NonNull
  public final TextView day39;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day40;

  @NonNull
  public final TextView day41;

  @NonNull
  public final TextView day42;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final TextView day8;

  @NonNull
  public final TextView day9;

  @NonNull
  public final LinearLayout keys;

  @NonNull
  public final TextView lblCalType;

  @NonNull
  public final TextView lblMM1;

  @NonNull
  public final TextView lblMM2;

  @NonNull
  public final TextView lblSpace2;

  @NonNull
  public final TextView lblYY1;

  @NonNull
  public final TextView textView8;

  /**
   * txtYY2 is the only Spinner here; every other txt or lbl field is a TextView, so it is set
   * through an adapter and a selection rather than through setText.
   */
  @NonNull
  public final Spinner txtYY2;

  /**
   * week1 to week7 are seven TextViews declared apart from the day cells.
   */
  @NonNull
  public final TextView week1;

  @NonNull
  public final TextView week2;

  @NonNull
  public final TextView week3;

  @NonNull
  public final TextView week4;

  @NonNull
  public final TextView week5;

  @NonNull
  public final TextView week6;

  @NonNull
  public final TextView week7;

  /**
   * Each argument is stored in the field of the same name, in parameter order. A caller that
   * passes views in a different order would type-check wherever the types match, for example
   * swapping two TextViews, and would then silently bind the wrong view.
   */
  protected ActivityDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Part1, LinearLayout Part2, TextView cmdCancel, ImageView cmdMMdec,
      ImageView cmdMMinc, TextView cmdOK, ImageView cmdYYdec, ImageView cmdYYinc, TextView day1,
      TextView day10, TextView day11, TextView day12, TextView day13, TextView day14,
      TextView day15, TextView day16, TextView day17, TextView day18, TextView day19,
      TextView day2, TextView day20, TextView day21, TextView day22, TextView day23,
      TextView day24, TextView day25, TextView day26, TextView day27, TextView day28,
      TextView day29, TextView day3, TextView day30, TextView day31, TextView day32,
      TextView day33, TextView day34, TextView day35, TextView day36, TextView day37,
      TextView day38, TextView day39, TextView day4, TextView day40, TextView day41,
      TextView day42, TextView day5, TextView day6, TextView day7, TextView day8, TextView day9,
      LinearLayout keys, TextView lblCalType, TextView lblMM1, TextView lblMM2, TextView lblSpace2,
      TextView lblYY1, TextView textView8, Spinner txtYY2, TextView week1, TextView week2,
      TextView week3, TextView week4, TextView week5, TextView week6, TextView week7) {
    // The base constructor must run before the fields are assigned; it records the component, the
    // root view and how many observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.Part1 = Part1;
    this.Part2 = Part2;
    this.cmdCancel = cmdCancel;
    this.cmdMMdec = cmdMMdec;
    this.cmdMMinc = cmdMMinc;
    this.cmdOK = cmdOK;
    this.cmdYYdec = cmdYYdec;
    this.cmdYYinc = cmdYYinc;
    this.day1 = day1;
    this.day10 = day10;
    this.day11 = day11;
    this.day12 = day12;
    this.day13 = day13;
    this.day14 = day14;
    this.day15 = day15;
    this.day16 = day16;
    this.day17 = day17;
    this.day18 = day18;
    this.day19 = day19;
    this.day2 = day2;
    this.day20 = day20;
    this.day21 = day21;
    this.day22 = day22;
    this.day23 = day23;
    this.day24 = day24;
    this.day25 = day25;
    this.day26 = day26;
    this.day27 = day27;
    this.day28 = day28;
    this.day29 = day29;
    this.day3 = day3;
    this.day30 = day30;
    this.day31 = day31;
    this.day32 = day32;
    this.day33 = day33;
    this.day34 = day34;
    this.day35 = day35;
    this.day36 = day36;
    this.day37 = day37;
    this.day38 = day38;
    this.day39 = day39;
    this.day4 = day4;
    this.day40 = day40;
    this.day41 = day41;
    this.day42 = day42;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.day8 = day8;
    this.day9 = day9;
    this.keys = keys;
    this.lblCalType = lblCalType;
    this.lblMM1 = lblMM1;
    this.lblMM2 = lblMM2;
    this.lblSpace2 = lblSpace2;
    this.lblYY1 = lblYY1;
    this.textView8 = textView8;
    this.txtYY2 = txtYY2;
    this.week1 = week1;
    this.week2 = week2;
    this.week3 = week3;
    this.week4 = week4;
    this.week5 = week5;
    this.week6 = week6;
    this.week7 = week7;
  }

  /**
   * Uses the process-wide default binding component. When attachToRoot is true, the inflated tree
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_date_picker and returns the binding for it, cast
    // by the type argument. A null component is accepted.
    return ViewDataBinding.<ActivityDatePickerBinding>inflateInternal(inflater, R.layout.activity_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mean the new tree stands alone and the caller must add
    // it to the window or a parent.
    return ViewDataBinding.<ActivityDatePickerBinding>inflateInternal(inflater, R.layout.activity_date_picker, null, false, component);
  }

  /**
   * For a view tree that was already inflated from this layout, for example by setContentView; no
   * new views are created.
   */
  public static ActivityDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the base bind call returns the binding the framework maps to this
    // layout id; passing a view from another layout does not give a usable binding of this type.
    return (ActivityDatePickerBinding)bind(component, view, R.layout.activity_date_picker);
  }
}
