/*
 * Connects the views of the activity_defaults layout to the fields of ActivityDefaultsBinding, and
 * has no data expressions to evaluate. A static table maps each view id to a slot in the array
 * that mapBindings fills from the inflated hierarchy. The private constructor hands those slots,
 * cast to their widget types, to the superclass constructor and keeps slot 0 as the root.
 * Rebinding is tracked by one dirty-flag word under the binding's own lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without touching any view.
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

public class ActivityDefaultsBindingImpl extends ActivityDefaultsBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an index in the bindings array, with slot 0 kept for the root, so
        // indexes run 1 to 50. For example, the view with id txtHijriAdj lands in bindings[49],
        // which the constructor passes on as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.MainLinear, 1);
        sViewsWithIds.put(R.id.lblHeader, 2);
        sViewsWithIds.put(R.id.divider2, 3);
        sViewsWithIds.put(R.id.LocLinear, 4);
        sViewsWithIds.put(R.id.Left2Linear, 5);
        sViewsWithIds.put(R.id.lblLoc, 6);
        sViewsWithIds.put(R.id.Right2Linear, 7);
        sViewsWithIds.put(R.id.txtLoc, 8);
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
        sViewsWithIds.put(R.id.txtDST, 31);
        sViewsWithIds.put(R.id.MethodLinear, 32);
        sViewsWithIds.put(R.id.LeftMethodLinear, 33);
        sViewsWithIds.put(R.id.lblMethod, 34);
        sViewsWithIds.put(R.id.RightMethodLinear, 35);
        sViewsWithIds.put(R.id.txtMethod, 36);
        sViewsWithIds.put(R.id.DegreesLinear, 37);
        sViewsWithIds.put(R.id.LeftDegreesLinear, 38);
        sViewsWithIds.put(R.id.lblFajr, 39);
        sViewsWithIds.put(R.id.lblIsha, 40);
        sViewsWithIds.put(R.id.lblAsr, 41);
        sViewsWithIds.put(R.id.lblNtT, 42);
        sViewsWithIds.put(R.id.lblHijriAdj, 43);
        sViewsWithIds.put(R.id.RightDegreesLinear, 44);
        sViewsWithIds.put(R.id.txtFajrDeg, 45);
        sViewsWithIds.put(R.id.txtIshaDeg, 46);
        sViewsWithIds.put(R.id.txtAsrType, 47);
        sViewsWithIds.put(R.id.txtNtT, 48);
        sViewsWithIds.put(R.id.txtHijriAdj, 49);
        sViewsWithIds.put(R.id.divider6, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDefaultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 51 must stay one larger than the highest index in sViewsWithIds, or a view's
        // slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityDefaultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parameter order of the superclass constructor; two views of
        // the same type in swapped positions would still compile but fill the wrong fields. The 0
        // is the number of observable local fields, which fits onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[50]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            );
        // Slot 0 holds the root itself, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag from the root once the views are mapped; setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialisers, so the all-ones starting value of mDirtyFlags is
        // replaced with 1 here and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this binding guards mDirtyFlags, which invalidateAll and executeBindings
        // both write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass that ends in executeBindings, rather than
        // updating views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; once executeBindings has run the word is 0 and
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
