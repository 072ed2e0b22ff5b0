/*
 * Builds the moon info binding from an inflated view tree. The static table gives each of the 31
 * view ids a slot from 1 to 31 in layout order, and mapBindings fills a 32-slot array from the
 * tree. The private constructor passes those slots to MoonInfoBinding in its parameter order,
 * links the binding to the root and schedules a first rebind. Because the layout binds no
 * expressions, a rebind only clears mDirtyFlags. That flag is the only mutable state and is
 * guarded by the object's lock.
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds the views with ids of moon_info. There are no variables or observed fields,
 * so a rebind does nothing but clear the dirty flag.
 */
public class MoonInfoBindingImpl extends MoonInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include layouts here, so the included-layouts argument to mapBindings is null.
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 up in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.lbl1, 2);
        sViewsWithIds.put(R.id.txtLocation, 3);
        sViewsWithIds.put(R.id.lbl2, 4);
        sViewsWithIds.put(R.id.txtWeekday, 5);
        sViewsWithIds.put(R.id.lbl3, 6);
        sViewsWithIds.put(R.id.txtHijri, 7);
        sViewsWithIds.put(R.id.lbl4, 8);
        sViewsWithIds.put(R.id.txtGregorian, 9);
        sViewsWithIds.put(R.id.lbl5, 10);
        sViewsWithIds.put(R.id.txtDayStart, 11);
        sViewsWithIds.put(R.id.lbl6, 12);
        sViewsWithIds.put(R.id.txtDayEnd, 13);
        // lbl13 takes slot 14, ahead of lbl7, because slots follow the order of the views in the
        // layout, not the numbers in their names.
        sViewsWithIds.put(R.id.lbl13, 14);
        sViewsWithIds.put(R.id.lbl7, 15);
        sViewsWithIds.put(R.id.txtMansion, 16);
        sViewsWithIds.put(R.id.lbl8, 17);
        sViewsWithIds.put(R.id.txtNewBeforeMidnight, 18);
        sViewsWithIds.put(R.id.lbl9, 19);
        sViewsWithIds.put(R.id.txtNewBeforeDayEnd, 20);
        sViewsWithIds.put(R.id.lbl10, 21);
        sViewsWithIds.put(R.id.txtZodiac, 22);
        sViewsWithIds.put(R.id.txtZodiacExtra, 23);
        sViewsWithIds.put(R.id.lbl11, 24);
        sViewsWithIds.put(R.id.txtMoonrise, 25);
        sViewsWithIds.put(R.id.lbl12, 26);
        sViewsWithIds.put(R.id.txtMoonset, 27);
        // The four Buttons end the table: btnPrevious 28, btnToday 29, btnNext 30, btnMode 31.
        sViewsWithIds.put(R.id.btnPrevious, 28);
        sViewsWithIds.put(R.id.btnToday, 29);
        sViewsWithIds.put(R.id.btnNext, 30);
        sViewsWithIds.put(R.id.btnMode, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MoonInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: the root and 31 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Example: btnMode is slot 31 and sorts first, so bindings[31] is the first view passed.
     * txtTitle is slot 1 and goes in as the 28th view.
     */
    private MoonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the superclass parameter order; each cast is the view's class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 holds the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root view for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; invalidating sets it outright.
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later; repeated calls before it runs still lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to hold, so every id and value is accepted without being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does; the views are left as they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
