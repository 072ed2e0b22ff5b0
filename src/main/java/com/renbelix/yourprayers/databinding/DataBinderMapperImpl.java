/*
 * Turns a layout resource id into the binding object for that layout. The resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small index from 1 to 8. A switch on that
 * index then builds the matching BindingImpl from the given component and view. The table is
 * filled once in the static block and only read afterwards.
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Maps each layout id that has a binding class to a new instance of its BindingImpl. The layouts
 * carry no generated root tags, so the view is bound as it is. Any other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for an absent key; 0 therefore means
   * the layout has no binding class here.
   */
  private static final int LAYOUT_ACTIVITYCOMPASS = 1;
  private static final int LAYOUT_ACTIVITYDATEPICKER = 2;
  private static final int LAYOUT_ACTIVITYDEFAULTS = 3;
  private static final int LAYOUT_ACTIVITYGETLASTLOCATION = 4;
  private static final int LAYOUT_ACTIVITYLOCATIONS = 5;
  private static final int LAYOUT_ACTIVITYMAIN2 = 6;
  private static final int LAYOUT_ACTIVITYSETTINGS = 7;
  private static final int LAYOUT_MOONINFO = 8;

  /**
   * The initial capacity of 8 matches the eight layouts entered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_picker, LAYOUT_ACTIVITYDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_defaults, LAYOUT_ACTIVITYDEFAULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_last_location, LAYOUT_ACTIVITYGETLASTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_locations, LAYOUT_ACTIVITYLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moon_info, LAYOUT_MOONINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id that is not among the eight, such as a layout without a binding class, yields
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 fails this test, and the method goes straight to the null return.
    if(localizedLayoutId > 0) {
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPASS: {
          return new ActivityCompassBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYDATEPICKER: {
          return new ActivityDatePickerBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYDEFAULTS: {
          return new ActivityDefaultsBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYGETLASTLOCATION: {
          return new ActivityGetLastLocationBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYLOCATIONS: {
          return new ActivityLocationsBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYMAIN2: {
          return new ActivityMain2BindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          // Builds the settings screen's binding; its constructor collects the views from the
          // given tree by their ids.
          return new ActivitySettingsBindingImpl(component, view);
        }
        case  LAYOUT_MOONINFO: {
          return new MoonInfoBindingImpl(component, view);
        }
      }
    }
    // Callers get null for any layout id not in the table and must handle that case.
    return null;
  }
}
