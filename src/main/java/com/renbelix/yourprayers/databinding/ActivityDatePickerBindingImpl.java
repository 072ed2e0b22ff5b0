/*
 * Gives the concrete form of the date picker binding: it pulls the 65 views with ids out of an
 * inflated tree and passes them to the abstract parent. A static table maps each view id to a slot
 * in an Object array; mapBindings fills slot 0 with the root and slots 1 to 65 with the views it
 * finds, and the private constructor casts each slot to its type. The layout has no binding
 * variables or expressions, so the dirty-flag machinery only records that a pass is pending, and
 * executeBindings clears it without touching any view. The constructor sets the root tag and calls
 * invalidateAll, so one empty binding pass is always scheduled after construction.
 */
package com.renbelix.yourprayers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbelix.yourprayers.R;

/**
 * Neither setVariable nor onFieldChange keeps any state, so the only mutable state is the dirty
 * flag, which is read and written under a lock on this object.
 */
public class ActivityDatePickerBindingImpl extends ActivityDatePickerBinding  {

    /**
     * Null because the layout includes no other layout through include tags, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot numbers in the bindings array. The values run 1 to
        // 65 with no gaps or repeats, and slot 0 is left for the root. This is why mapBindings is
        // asked for 66 slots.
        sViewsWithIds = new SparseIntArray();
        // Example: mapBindings finds the view with id R.id.Part1 and stores it in bindings[1],
        // which the private constructor then casts to LinearLayout for the Part1 field.
        sViewsWithIds.put(R.id.Part1, 1);
        sViewsWithIds.put(R.id.lblCalType, 2);
        sViewsWithIds.put(R.id.txtYY2, 3);
        sViewsWithIds.put(R.id.lblMM2, 4);
        sViewsWithIds.put(R.id.Part2, 5);
        sViewsWithIds.put(R.id.cmdMMdec, 6);
        sViewsWithIds.put(R.id.lblMM1, 7);
        sViewsWithIds.put(R.id.cmdMMinc, 8);
        sViewsWithIds.put(R.id.lblSpace2, 9);
        sViewsWithIds.put(R.id.cmdYYdec, 10);
        sViewsWithIds.put(R.id.lblYY1, 11);
        sViewsWithIds.put(R.id.cmdYYinc, 12);
        sViewsWithIds.put(R.id.week1, 13);
        sViewsWithIds.put(R.id.week2, 14);
        sViewsWithIds.put(R.id.week3, 15);
        sViewsWithIds.put(R.id.week4, 16);
        sViewsWithIds.put(R.id.week5, 17);
        sViewsWithIds.put(R.id.week6, 18);
        sViewsWithIds.put(R.id.week7, 19);
        // The day cells take consecutive slots: day1 is slot 20, day9 is 28, day10 is 29 and day42
        // is 61, so day n sits at slot n + 19.
        sViewsWithIds.put(R.id.day1, 20);
        sViewsWithIds.put(R.id.day2, 21);
        sViewsWithIds.put(R.id.day3, 22);
        sViewsWithIds.put(R.id.day4, 23);
        sViewsWithIds.put(R.id.day5, 24);
        sViewsWithIds.put(R.id.day6, 25);
        sViewsWithIds.put(R.id.day7, 26);
        sViewsWithIds.put(R.id.day8, 27);
        sViewsWithIds.put(R.id.day9, 28);
        sViewsWithIds.put(R.id.day10, 29);
        sViewsWithIds.put(R.id.day11, 30);
        sViewsWithIds.put(R.id.day12, 31);
        sViewsWithIds.put(R.id.day13, 32);
        sViewsWithIds.put(R.id.day14, 33);
        sViewsWithIds.put(R.id.day15, 34);
        sViewsWithIds.put(R.id.day16, 35);
        sViewsWithIds.put(R.id.day17, 36);
        sViewsWithIds.put(R.id.day18, 37);
        sViewsWithIds.put(R.id.day19, 38);
        sViewsWithIds.put(R.id.day20, 39);
        sViewsWithIds.put(R.id.day21, 40);
        sViewsWithIds.put(R.id.day22, 41);
        sViewsWithIds.put(R.id.day23, 42);
        sViewsWithIds.put(R.id.day24, 43);
        sViewsWithIds.put(R.id.day25, 44);
        sViewsWithIds.put(R.id.day26, 45);
        sViewsWithIds.put(R.id.day27, 46);
        sViewsWithIds.put(R.id.day28, 47);
        sViewsWithIds.put(R.id.day29, 48);
        sViewsWithIds.put(R.id.day30, 49);
        sViewsWithIds.put(R.id.day31, 50);
        sViewsWithIds.put(R.id.day32, 51);
        sViewsWithIds.put(R.id.day33, 52);
        sViewsWithIds.put(R.id.day34, 53);
        sViewsWithIds.put(R.id.day35, 54);
        sViewsWithIds.put(R.id.day36, 55);
        sViewsWithIds.put(R.id.day37, 56);
        sViewsWithIds.put(R.id.day38, 57);
        sViewsWithIds.put(R.id.day39, 58);
        sViewsWithIds.put(R.id.day40, 59);
        sViewsWithIds.put(R.id.day41, 60);
        sViewsWithIds.put(R.id.day42, 61);
        // The last four ids fill slots 62 to 65; cmdOK at 65 is the highest slot, which matches
        // the array size of 66.
        sViewsWithIds.put(R.id.keys, 62);
        sViewsWithIds.put(R.id.textView8, 63);
        sViewsWithIds.put(R.id.cmdCancel, 64);
        sViewsWithIds.put(R.id.cmdOK, 65);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 66 is the array length: one slot for the root plus the 65 id entries. If an id is added to
     * the table, this count has to grow with it, or mapBindings has no slot for the new view.
     */
    public ActivityDatePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already-filled array so the parent constructor can receive the views as typed
     * arguments in one call.
     */
    private ActivityDatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched. The arguments follow the
        // parent's parameter order, which sorts names as strings, so the slots jump around. For
        // example, day1 takes bindings[20], the next argument, day10, takes bindings[29], and day2
        // comes later with bindings[21]. A cast to the wrong widget type fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[65]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[63]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 always holds the root that mapBindings was given, so this cast assumes the
        // layout's top element is a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root that mapBindings read while matching views to this layout; it
        // is no longer needed once the views are captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view returns this
        // object instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value of the dirty flags with the single bit 0x1; either
     * value is non-zero, so a pass is pending in both cases.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // in this call.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. Once executeBindings has zeroed the flags, it stays
     * false until invalidateAll runs again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored for any id, and the method returns
     * true whatever variableId or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable fields are registered, so no change can mark the binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Only zeroes the dirty flags, since there are no expressions to evaluate and no views to
     * update; the flags are reset under the same lock that invalidateAll and hasPendingBindings
     * use.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
