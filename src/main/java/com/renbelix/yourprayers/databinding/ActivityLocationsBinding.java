/*
 * Declares the binding for the activity_locations layout: one public final field per view with an
 * id, typed to its widget, plus static factories that inflate the layout or attach to an existing
 * root. The protected constructor receives every view in one fixed parameter order and copies each
 * into its field, so callers reach views directly through the binding. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated ones, which
 * hand the layout id to ViewDataBinding for inflation or binding.
 */
package com.renbelix.yourprayers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

public abstract class ActivityLocationsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Left2Linear;

  @NonNull
  public final LinearLayout LeftAndRightLinear;

  @NonNull
  public final LinearLayout LeftLinear;

  @NonNull
  public final TextView LocAddress;

  @NonNull
  public final LinearLayout LocLinear;

  @NonNull
  public final TextView LocName;

  @NonNull
  public final TextView LocSeq;

  @NonNull
  public final LinearLayout Right2Linear;

  @NonNull
  public final LinearLayout RightLinear;

  @NonNull
  public final LinearLayout bottomLinear;

  /**
   * Unlike the other input fields, this one is a Spinner.
   */
  @NonNull
  public final Spinner cmbDST;

  @NonNull
  public final TextView cmdAddLoc;

  @NonNull
  public final TextView cmdCurrLoc;

  @NonNull
  public final TextView cmdDelLoc;

  @NonNull
  public final TextView cmdEditLoc;

  @NonNull
  public final TextView cmdFindLoc;

  /**
   * cmdInternetSearch, cmdRecordNext and cmdRecordPrevious are ImageViews, while the other cmd
   * views are TextViews.
   */
  @NonNull
  public final ImageView cmdInternetSearch;

  @NonNull
  public final TextView cmdPinLoc;

  @NonNull
  public final ImageView cmdRecordNext;

  @NonNull
  public final ImageView cmdRecordPrevious;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final EditText focusStop;

  @NonNull
  public final TextView lblAlt;

  @NonNull
  public final TextView lblDST;

  @NonNull
  public final TextView lblHeader;

  @NonNull
  public final TextView lblIndex;

  @NonNull
  public final TextView lblLat;

  @NonNull
  public final TextView lblLng;

  @NonNull
  public final TextView lblLoc;

  @NonNull
  public final TextView lblPrs;

  @NonNull
  public final TextView lblPrs1;

  @NonNull
  public final TextView lblPrs2;

  @NonNull
  public final TextView lblRecords;

  @NonNull
  public final TextView lblTmZ;

  @NonNull
  public final TextView lblTmp;

  @NonNull
  public final TextView lblTmp1;

  @NonNull
  public final TextView lblTmp2;

  @NonNull
  public final LinearLayout linearButtons;

  /**
   * Typed as a TableLayout, unlike the LinearLayout containers.
   */
  @NonNull
  public final TableLayout linearEntries;

  @NonNull
  public final LinearLayout linearInfo;

  /**
   * txtAlt, txtLat, txtLng, txtLoc and txtTmZ are EditText fields, while txtPrs1, txtPrs2, txtTmp1
   * and txtTmp2 are plain TextViews.
   */
  @NonNull
  public final EditText txtAlt;

  @NonNull
  public final EditText txtLat;

  @NonNull
  public final EditText txtLng;

  @NonNull
  public final EditText txtLoc;

  @NonNull
  public final TextView txtPrs1;

  @NonNull
  public final TextView txtPrs2;

  @NonNull
  public final EditText txtTmZ;

  @NonNull
  public final TextView txtTmp1;

  @NonNull
  public final TextView txtTmp2;

  /**
   * Parameters follow the same name-sorted order as the fields, with uppercase names before
   * lowercase ones. A subclass must pass its views in exactly this order; swapping two views of
   * the same type would compile but bind them to each other's fields. _localFieldCount is
   * forwarded to ViewDataBinding as the number of observable fields it watches.
   */
  protected ActivityLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Left2Linear, LinearLayout LeftAndRightLinear, LinearLayout LeftLinear,
      TextView LocAddress, LinearLayout LocLinear, TextView LocName, TextView LocSeq,
      LinearLayout Right2Linear, LinearLayout RightLinear, LinearLayout bottomLinear, Spinner cmbDST,
      TextView cmdAddLoc, TextView cmdCurrLoc, TextView cmdDelLoc, TextView cmdEditLoc,
      TextView cmdFindLoc, ImageView cmdInternetSearch, TextView cmdPinLoc, ImageView cmdRecordNext,
      ImageView cmdRecordPrevious, View divider2, View divider3, View divider4, View divider5,
      EditText focusStop, TextView lblAlt, TextView lblDST, TextView lblHeader, TextView lblIndex,
      TextView lblLat, TextView lblLng, TextView lblLoc, TextView lblPrs, TextView lblPrs1,
      TextView lblPrs2, TextView lblRecords, TextView lblTmZ, TextView lblTmp, TextView lblTmp1,
      TextView lblTmp2, LinearLayout linearButtons, TableLayout linearEntries,
      LinearLayout linearInfo, EditText txtAlt, EditText txtLat, EditText txtLng, EditText txtLoc,
      TextView txtPrs1, TextView txtPrs2, EditText txtTmZ, TextView txtTmp1, TextView txtTmp2) {
    // The superclass constructor must run first; each final view field is then assigned exactly
    // once below.
    super(_bindingComponent, _root, _localFieldCount);
    this.Left2Linear = Left2Linear;
    this.LeftAndRightLinear = LeftAndRightLinear;
    this.LeftLinear = LeftLinear;
    this.LocAddress = LocAddress;
    this.LocLinear = LocLinear;
    this.LocName = LocName;
    this.LocSeq = LocSeq;
    this.Right2Linear = Right2Linear;
    this.RightLinear = RightLinear;
    this.bottomLinear = bottomLinear;
    this.cmbDST = cmbDST;
    this.cmdAddLoc = cmdAddLoc;
    this.cmdCurrLoc = cmdCurrLoc;
    this.cmdDelLoc = cmdDelLoc;
    this.cmdEditLoc = cmdEditLoc;
    this.cmdFindLoc = cmdFindLoc;
    this.cmdInternetSearch = cmdInternetSearch;
    this.cmdPinLoc = cmdPinLoc;
    this.cmdRecordNext = cmdRecordNext;
    this.cmdRecordPrevious = cmdRecordPrevious;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.focusStop = focusStop;
    this.lblAlt = lblAlt;
    this.lblDST = lblDST;
    this.lblHeader = lblHeader;
    this.lblIndex = lblIndex;
    this.lblLat = lblLat;
    this.lblLng = lblLng;
    this.lblLoc = lblLoc;
    this.lblPrs = lblPrs;
    this.lblPrs1 = lblPrs1;
    this.lblPrs2 = lblPrs2;
    this.lblRecords = lblRecords;
    this.lblTmZ = lblTmZ;
    this.lblTmp = lblTmp;
    this.lblTmp1 = lblTmp1;
    this.lblTmp2 = lblTmp2;
    this.linearButtons = linearButtons;
    this.linearEntries = linearEntries;
    this.linearInfo = linearInfo;
    this.txtAlt = txtAlt;
    this.txtLat = txtLat;
    this.txtLng = txtLng;
    this.txtLoc = txtLoc;
    this.txtPrs1 = txtPrs1;
    this.txtPrs2 = txtPrs2;
    this.txtTmZ = txtTmZ;
    this.txtTmp1 = txtTmp1;
    this.txtTmp2 = txtTmp2;
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload takes the component as a plain Object, which may be null.
    return ViewDataBinding.<ActivityLocationsBinding>inflateInternal(inflater, R.layout.activity_locations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent view group, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned layout is not attached to any
    // view group.
    return ViewDataBinding.<ActivityLocationsBinding>inflateInternal(inflater, R.layout.activity_locations, null, false, component);
  }

  public static ActivityLocationsBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_locations layout.
    return (ActivityLocationsBinding)bind(component, view, R.layout.activity_locations);
  }
}
