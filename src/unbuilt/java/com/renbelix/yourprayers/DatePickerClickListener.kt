/*
 * Forwards every click to DatePickerActivity.handleClick, passing the values captured at
 * construction plus the clicked view last. The Ref holders are shared mutable boxes, so a change
 * made through them is seen by every other holder of the same refs. fDay, lDay, the view and the
 * spinner are fixed for the listener's lifetime.
 */
package com.renbelix.yourprayers

import android.view.View
import android.widget.Spinner
import kotlin.jvm.internal.Ref

class DatePickerClickListener(
    private val activity: DatePickerActivity,
    private val yy1: Ref.IntRef,
    private val mm1: Ref.IntRef,
    private val fDay: Long,
    private val lDay: Long,
    private val lastView: Ref.ObjectRef<*>,
    private val dd1: Ref.IntRef,
    private val view: View,
    private val lastDD: Ref.IntRef,
    private val index: Ref.IntRef,
    private val yy2: Ref.IntRef,
    private val yySMin: Ref.IntRef,
    private val mm2: Ref.IntRef,
    private val dd2: Ref.IntRef,
    private val cWD: Ref.IntRef,
    private val lastColor: Ref.IntRef,
    private val lastMM1: Ref.IntRef,
    private val yySpinner: Spinner,
    private val lastMM2: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        DatePickerActivity.handleClick(
            activity, yy1, mm1, fDay, lDay, lastView, dd1, view, lastDD, index, yy2, yySMin, mm2, dd2,
            cWD, lastColor, lastMM1, yySpinner, lastMM2, v
        )
    }

}
