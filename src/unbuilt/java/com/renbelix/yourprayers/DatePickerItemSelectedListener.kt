/*
 * Responds to a year picked in the spinner. It keeps the last month, capped at mm13 for that year
 * plus 12, and copies year, month and day into both sets of shared Ref values. It then sets the
 * month caption from getWD and mm2Desc and redraws through updateMonth with the shared state.
 */
package com.renbelix.yourprayers

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import kotlin.jvm.internal.Ref

class DatePickerItemSelectedListener(
    private val yy2: Ref.IntRef,
    private val yySpinner: Spinner,
    private val mm2: Ref.IntRef,
    private val lastMM2: Ref.IntRef,
    private val activity: DatePickerActivity,
    private val yy1: Ref.IntRef,
    private val mm1: Ref.IntRef,
    private val dd1: Ref.IntRef,
    private val dd2: Ref.IntRef,
    private val cWD: Ref.IntRef,
    private val lastDD: Ref.IntRef,
    private val lastView: Ref.ObjectRef<TextView>,
    private val index: Ref.IntRef,
    private val yySMin: Ref.IntRef,
    private val view: View,
    private val fDay: Long,
    private val lDay: Long,
    private val lastColor: Ref.IntRef,
    private val lastMM1: Ref.IntRef
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner item's text is parsed as a year; text that is not an integer throws
        // NumberFormatException.
        yy2.element = yySpinner.selectedItem.toString().toInt()
        mm2.element = lastMM2.element
        // Clamp the month to the last month of the selected year
        val maxMonth = mm13(yy2.element, activity.calType) + 12
        if (mm2.element > maxMonth) mm2.element = maxMonth
        // Copying into the first set keeps both sets equal before updateMonth runs.
        yy1.element = yy2.element
        mm1.element = mm2.element
        dd1.element = dd2.element
        cWD.element = DatePickerActivity.getWD(activity,
            yy2.element, mm2.element, dd2.element
        )
        activity.binding.lblMM2.text =
            DatePickerActivity.mm2Desc(activity,
                cWD.element, mm2.element, dd2.element
            )
        // this.view is the view given at construction, not the parameter of the same name, which
        // is the selected spinner row.
        DatePickerActivity.updateMonth(
           yy1, mm1, dd1, lastDD, lastView, index, yy2, yySMin, yySpinner, activity, this.view, fDay,
            lDay, lastColor, mm2, dd2, lastMM1, lastMM2, cWD, false
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
