/*
 * Gives code typed access to the views of R.layout.moon_info: four Buttons and twenty-seven
 * TextViews. A caller gets an instance either by inflating the layout through an inflate overload
 * or by binding an already inflated view with bind. Both routes go through the data binding
 * library to the mapper, which returns a MoonInfoBindingImpl. That class's constructor passes the
 * found views to this class's constructor, and the fields stay fixed for the life of the binding.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds direct references to the views with ids in R.layout.moon_info, one non-null final field
 * per id, set once in the constructor. lbl1 to lbl13 are also found by name.
 */
public abstract class MoonInfoBinding extends ViewDataBinding {
  /**
   * The Buttons come first because btn sorts before lbl and txt.
   */
  @NonNull
  public final Button btnMode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnToday;

  @NonNull
  public final TextView lbl1;

  /**
   * lbl10 to lbl13 sit before lbl2 because names are compared character by character. After the
   * shared "lbl1", the shorter lbl1 comes first, and '1' sorts before '2'.
   */
  @NonNull
  public final TextView lbl10;

  @NonNull
  public final TextView lbl11;

  @NonNull
  public final TextView lbl12;

  @NonNull
  public final TextView lbl13;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final TextView lbl3;

  @NonNull
  public final TextView lbl4;

  @NonNull
  public final TextView lbl5;

  @NonNull
  public final TextView lbl6;

  @NonNull
  public final TextView lbl7;

  @NonNull
  public final TextView lbl8;

  @NonNull
  public final TextView lbl9;

  @NonNull
  public final TextView txtDayEnd;

  @NonNull
  public final TextView txtDayStart;

  @NonNull
  public final TextView txtGregorian;

  @NonNull
  public final TextView txtHijri;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMansion;

  @NonNull
  public final TextView txtMoonrise;

  @NonNull
  public final TextView txtMoonset;

  /**
   * txtNewBeforeDayEnd precedes txtNewBeforeMidnight because 'D' sorts before 'M'.
   */
  @NonNull
  public final TextView txtNewBeforeDayEnd;

  @NonNull
  public final TextView txtNewBeforeMidnight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWeekday;

  @NonNull
  public final TextView txtZodiac;

  @NonNull
  public final TextView txtZodiacExtra;

  /**
   * Parameters follow the field names in ASCII order, capitals first. A subclass passes each view
   * in exactly this order.
   */
  protected MoonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMode, Button btnNext, Button btnPrevious, Button btnToday, TextView lbl1,
      TextView lbl10, TextView lbl11, TextView lbl12, TextView lbl13, TextView lbl2, TextView lbl3,
      TextView lbl4, TextView lbl5, TextView lbl6, TextView lbl7, TextView lbl8, TextView lbl9,
      TextView txtDayEnd, TextView txtDayStart, TextView txtGregorian, TextView txtHijri,
      TextView txtLocation, TextView txtMansion, TextView txtMoonrise, TextView txtMoonset,
      TextView txtNewBeforeDayEnd, TextView txtNewBeforeMidnight, TextView txtTitle,
      TextView txtWeekday, TextView txtZodiac, TextView txtZodiacExtra) {
    // The Impl passes 0 as the local field count because this binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMode = btnMode;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnToday = btnToday;
    this.lbl1 = lbl1;
    this.lbl10 = lbl10;
    this.lbl11 = lbl11;
    this.lbl12 = lbl12;
    this.lbl13 = lbl13;
    this.lbl2 = lbl2;
    this.lbl3 = lbl3;
    this.lbl4 = lbl4;
    this.lbl5 = lbl5;
    this.lbl6 = lbl6;
    this.lbl7 = lbl7;
    this.lbl8 = lbl8;
    this.lbl9 = lbl9;
    this.txtDayEnd = txtDayEnd;
    this.txtDayStart = txtDayStart;
    this.txtGregorian = txtGregorian;
    this.txtHijri = txtHijri;
    this.txtLocation = txtLocation;
    this.txtMansion = txtMansion;
    this.txtMoonrise = txtMoonrise;
    this.txtMoonset = txtMoonset;
    this.txtNewBeforeDayEnd = txtNewBeforeDayEnd;
    this.txtNewBeforeMidnight = txtNewBeforeMidnight;
    this.txtTitle = txtTitle;
    this.txtWeekday = txtWeekday;
    this.txtZodiac = txtZodiac;
    this.txtZodiacExtra = txtZodiacExtra;
  }

  @NonNull
  public static MoonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MoonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper turns R.layout.moon_info into a MoonInfoBindingImpl. attachToRoot decides whether
    // the tree is added to root, while a non-null root always supplies layout params.
    return ViewDataBinding.<MoonInfoBinding>inflateInternal(inflater, R.layout.moon_info, root, attachToRoot, component);
  }

  @NonNull
  public static MoonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the tree comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MoonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes of the root view are not applied until the caller
    // attaches the tree somewhere.
    return ViewDataBinding.<MoonInfoBinding>inflateInternal(inflater, R.layout.moon_info, null, false, component);
  }

  public static MoonInfoBinding bind(@NonNull View view) {
    // The view must come from moon_info, since the Impl finds its 31 views by id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MoonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper answers moon_info with a MoonInfoBindingImpl.
    return (MoonInfoBinding)bind(component, view, R.layout.moon_info);
  }
}
