/*
 * Builds the settings binding from an inflated view tree. The static table gives each view id a
 * slot, mapBindings walks the tree once to fill a 29-slot array, and the private constructor
 * passes those slots to ActivitySettingsBinding in its parameter order. The binding then links
 * itself to the root, marks itself dirty and asks for a rebind. The later executeBindings only
 * resets the flag, because the layout binds no expressions. mDirtyFlags is the only mutable state,
 * and it is read and written under the object's lock.
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds the views with ids of activity_settings. There are no variables or observed fields,
 * so a rebind does nothing but clear the dirty flag.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no include layouts, so mapBindings has no nested
        // bindings to create.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 up in layout order.
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.lblHeader takes slot 1, so bindings[1] is the header TextView, which is
        // passed as the lblHeader argument.
        sViewsWithIds.put(R.id.lblHeader, 1);
        sViewsWithIds.put(R.id.lblMethod, 2);
        sViewsWithIds.put(R.id.cmbMethod, 3);
        sViewsWithIds.put(R.id.lblFajr2, 4);
        sViewsWithIds.put(R.id.cmbFajrDeg, 5);
        sViewsWithIds.put(R.id.lblAsr2, 6);
        sViewsWithIds.put(R.id.cmbAsrType, 7);
        sViewsWithIds.put(R.id.lblIsha2, 8);
        sViewsWithIds.put(R.id.cmbIshaDeg, 9);
        sViewsWithIds.put(R.id.lblNtT, 10);
        sViewsWithIds.put(R.id.cmbNtT, 11);
        sViewsWithIds.put(R.id.lblFajr, 12);
        sViewsWithIds.put(R.id.cmbFajr, 13);
        sViewsWithIds.put(R.id.lblNoon, 14);
        sViewsWithIds.put(R.id.cmbNoon, 15);
        sViewsWithIds.put(R.id.lblAsr, 16);
        sViewsWithIds.put(R.id.cmbAsr, 17);
        sViewsWithIds.put(R.id.lblMaghrib, 18);
        sViewsWithIds.put(R.id.cmbMaghrib, 19);
        sViewsWithIds.put(R.id.lblIsha, 20);
        sViewsWithIds.put(R.id.cmbIsha, 21);
        sViewsWithIds.put(R.id.lblAthan, 22);
        sViewsWithIds.put(R.id.cmbAthan, 23);
        sViewsWithIds.put(R.id.cmdTestStart, 24);
        sViewsWithIds.put(R.id.cmdTestEnd, 25);
        sViewsWithIds.put(R.id.lblHijriAdj, 26);
        sViewsWithIds.put(R.id.cmbHijriAdj, 27);
        // Slot 28 is the highest; together with the root it gives the 29-slot size used in the
        // constructor.
        sViewsWithIds.put(R.id.lblCal1, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root and 28 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Example: cmbAsr is slot 17 and sorts first in the superclass order, so bindings[17] is the
     * first view after the field count. lblHeader (slot 1) goes in as the 21st view.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the superclass parameter order; each cast is the view's class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[27]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 holds the layout's root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links this binding to the root view, which
        // is how the library finds the binding from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any invalidation sets it outright, whatever it
                // held before.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings instead of running it now, so several
        // invalidations before the next frame cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With only bit 0 in use, true means invalidateAll ran and no rebind has cleared it
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the answer is true for every
        // id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
