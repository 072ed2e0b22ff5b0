/*
 * Looks up the locations screen's views once, through a static table that maps each view id to a
 * slot. mapBindings walks the inflated tree into a 53-slot array, and the private constructor
 * casts each slot and passes it to the superclass. It then marks the binding dirty and asks for a
 * rebind, which executeBindings answers. mDirtyFlags is the one piece of mutable state, and every
 * read and write of it happens under synchronized(this).
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds the views with ids of activity_locations. There are no variables or observed fields,
 * so a rebind does nothing but clear the dirty flag.
 */
public class ActivityLocationsBindingImpl extends ActivityLocationsBinding {

    /**
     * No included layouts are tracked, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once when the class loads and shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 up in layout order.
        sViewsWithIds = new SparseIntArray();
        // The slot number is the index read back in the private constructor: lblHeader at slot 1
        // arrives as bindings[1] and is cast to TextView.
        sViewsWithIds.put(R.id.lblHeader, 1);
        sViewsWithIds.put(R.id.divider2, 2);
        // The constructor lists views in ASCII order of their id names, not in slot order. So
        // Left2Linear (slot 4) is passed first, because '2' sorts before 'A'.
        sViewsWithIds.put(R.id.LocLinear, 3);
        sViewsWithIds.put(R.id.Left2Linear, 4);
        sViewsWithIds.put(R.id.lblLoc, 5);
        sViewsWithIds.put(R.id.Right2Linear, 6);
        sViewsWithIds.put(R.id.txtLoc, 7);
        sViewsWithIds.put(R.id.cmdInternetSearch, 8);
        sViewsWithIds.put(R.id.LeftAndRightLinear, 9);
        sViewsWithIds.put(R.id.LeftLinear, 10);
        sViewsWithIds.put(R.id.lblLat, 11);
        sViewsWithIds.put(R.id.lblLng, 12);
        sViewsWithIds.put(R.id.lblTmZ, 13);
        sViewsWithIds.put(R.id.lblAlt, 14);
        sViewsWithIds.put(R.id.lblTmp, 15);
        sViewsWithIds.put(R.id.lblPrs, 16);
        sViewsWithIds.put(R.id.lblDST, 17);
        sViewsWithIds.put(R.id.RightLinear, 18);
        sViewsWithIds.put(R.id.txtLat, 19);
        sViewsWithIds.put(R.id.txtLng, 20);
        sViewsWithIds.put(R.id.txtTmZ, 21);
        sViewsWithIds.put(R.id.txtAlt, 22);
        sViewsWithIds.put(R.id.lblTmp1, 23);
        sViewsWithIds.put(R.id.txtTmp1, 24);
        sViewsWithIds.put(R.id.lblTmp2, 25);
        sViewsWithIds.put(R.id.txtTmp2, 26);
        sViewsWithIds.put(R.id.lblPrs1, 27);
        sViewsWithIds.put(R.id.txtPrs1, 28);
        sViewsWithIds.put(R.id.lblPrs2, 29);
        sViewsWithIds.put(R.id.txtPrs2, 30);
        // cmbDST at slot 31 is the only view cast to Spinner.
        sViewsWithIds.put(R.id.cmbDST, 31);
        sViewsWithIds.put(R.id.divider3, 32);
        sViewsWithIds.put(R.id.linearButtons, 33);
        sViewsWithIds.put(R.id.cmdAddLoc, 34);
        sViewsWithIds.put(R.id.cmdEditLoc, 35);
        sViewsWithIds.put(R.id.cmdDelLoc, 36);
        sViewsWithIds.put(R.id.cmdFindLoc, 37);
        sViewsWithIds.put(R.id.cmdPinLoc, 38);
        sViewsWithIds.put(R.id.cmdCurrLoc, 39);
        sViewsWithIds.put(R.id.divider4, 40);
        sViewsWithIds.put(R.id.linearInfo, 41);
        sViewsWithIds.put(R.id.cmdRecordPrevious, 42);
        sViewsWithIds.put(R.id.lblIndex, 43);
        sViewsWithIds.put(R.id.lblRecords, 44);
        sViewsWithIds.put(R.id.cmdRecordNext, 45);
        // focusStop at slot 46 is cast to EditText, alongside the other text entry fields.
        sViewsWithIds.put(R.id.focusStop, 46);
        sViewsWithIds.put(R.id.divider5, 47);
        sViewsWithIds.put(R.id.bottomLinear, 48);
        sViewsWithIds.put(R.id.LocSeq, 49);
        sViewsWithIds.put(R.id.LocName, 50);
        sViewsWithIds.put(R.id.LocAddress, 51);
        // The highest slot is 52, so the array needs 53 entries. A new id needs a new slot, a
        // larger count in the public constructor and a cast at its sorted place.
        sViewsWithIds.put(R.id.linearEntries, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings allocates the array with the given count and fills each slot whose id it finds
     * under root.
     */
    public ActivityLocationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 slots: the root and 52 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array, so all casts happen in one place.
     */
    private ActivityLocationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the superclass parameter order; each cast is the view's class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.Spinner) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[42]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[47]
            , (android.widget.EditText) bindings[46]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TableLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            );
        // Slot 0 is the root, so the layout's top view must be a ConstraintLayout, or this cast
        // throws ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried for mapping, now that its slot has been read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // it.
        setRootTag(root);
        // Called last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single bit is enough, because the binding has nothing else to track.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The rebind itself runs later, when executeBindings is invoked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from invalidateAll until executeBindings resets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the value is dropped, and the result is the same for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll, so the reset and a new mark do not interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
