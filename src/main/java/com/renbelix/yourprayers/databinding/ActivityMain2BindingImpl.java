/*
 * Fills the activity_main2 handles from a 44-slot array that mapBindings builds by walking the
 * inflated tree with the static id-to-slot table. The private constructor casts each slot to its
 * view class and passes it in the superclass's parameter order. The binding then marks itself
 * dirty and requests a rebind. mDirtyFlags is guarded by synchronized(this) in every method that
 * touches it.
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Holds the views with ids of activity_main2. There are no variables or observed fields,
 * so a rebind does nothing but clear the dirty flag.
 */
public class ActivityMain2BindingImpl extends ActivityMain2Binding {

    /**
     * No included layouts, so mapBindings gets null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Created once per class load and read by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 up in layout order.
        sViewsWithIds = new SparseIntArray();
        // lblLocName takes slot 1 but is the 24th view passed in the constructor, because the
        // argument list is sorted by id name.
        sViewsWithIds.put(R.id.lblLocName, 1);
        sViewsWithIds.put(R.id.lblWeekdayName, 2);
        sViewsWithIds.put(R.id.lblCal1, 3);
        sViewsWithIds.put(R.id.lblCal1mmName, 4);
        sViewsWithIds.put(R.id.lblCal2, 5);
        sViewsWithIds.put(R.id.lblCal2mmName, 6);
        sViewsWithIds.put(R.id.lblCal3, 7);
        sViewsWithIds.put(R.id.lblCal3mmName, 8);
        sViewsWithIds.put(R.id.cmdDatePrevious, 9);
        sViewsWithIds.put(R.id.cmdToday, 10);
        sViewsWithIds.put(R.id.cmdDateNext, 11);
        // OptFajr is slot 12 but is passed second. Capital O sorts before every lowercase name, so
        // all Opt views lead the list, starting with OptAsr at slot 23.
        sViewsWithIds.put(R.id.OptFajr, 12);
        sViewsWithIds.put(R.id.lblFajr, 13);
        sViewsWithIds.put(R.id.txtFajr, 14);
        sViewsWithIds.put(R.id.timeTypeFajr, 15);
        sViewsWithIds.put(R.id.lblSunrise, 16);
        sViewsWithIds.put(R.id.txtSunrise, 17);
        sViewsWithIds.put(R.id.timeTypeSunrise, 18);
        sViewsWithIds.put(R.id.OptNoon, 19);
        sViewsWithIds.put(R.id.lblNoon, 20);
        sViewsWithIds.put(R.id.txtNoon, 21);
        sViewsWithIds.put(R.id.timeTypeNoon, 22);
        sViewsWithIds.put(R.id.OptAsr, 23);
        sViewsWithIds.put(R.id.lblAsr, 24);
        sViewsWithIds.put(R.id.txtAsr, 25);
        sViewsWithIds.put(R.id.timeTypeAsr, 26);
        sViewsWithIds.put(R.id.OptSunset, 27);
        sViewsWithIds.put(R.id.lblSunset, 28);
        sViewsWithIds.put(R.id.txtSunset, 29);
        sViewsWithIds.put(R.id.timeTypeSunset, 30);
        sViewsWithIds.put(R.id.OptIsha, 31);
        sViewsWithIds.put(R.id.lblIsha, 32);
        sViewsWithIds.put(R.id.txtIsha, 33);
        sViewsWithIds.put(R.id.timeTypeIsha, 34);
        sViewsWithIds.put(R.id.lblMidnight, 35);
        sViewsWithIds.put(R.id.txtMidnight, 36);
        sViewsWithIds.put(R.id.timeTypeMidnight, 37);
        sViewsWithIds.put(R.id.lblDSTopt, 38);
        sViewsWithIds.put(R.id.lblEvents, 39);
        sViewsWithIds.put(R.id.cmdLocations, 40);
        sViewsWithIds.put(R.id.cmdDefaults, 41);
        sViewsWithIds.put(R.id.cmdLanguage, 42);
        // cmdTime12h holds the highest slot, 43. A new id needs slot 44, a count of 45 and a cast
        // at its sorted place.
        sViewsWithIds.put(R.id.cmdTime12h, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array length must exceed the highest slot by one, or slot 43 has no place.
     */
    public ActivityMain2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots: the root and 43 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast reads a slot set by the table above, so the table and this list must change
     * together.
     */
    private ActivityMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the superclass parameter order; each cast is the view's class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            );
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the mapping tag from the root once its slot has been read.
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so a later bind on it finds this instance.
        setRootTag(root);
        // Runs after all fields are assigned, since it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding, since there is nothing finer to mark.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so a scheduled rebind never waits on this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id gives the same result.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock keeps it ordered with invalidateAll's write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
