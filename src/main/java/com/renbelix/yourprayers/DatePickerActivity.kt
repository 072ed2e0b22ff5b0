/*
 * Shows a month grid in one of three calendar types, lets the user browse months and years and
 * pick a day, and writes the picked date back into the shared dateParts object. Two date triples
 * drive it: yy1/mm1/dd1 is the month on screen, and yy2/mm2/dd2 is the picked date, which the year
 * spinner and the lblMM2 label mirror. Every navigation handler ends in updateMonth, which lays
 * the days into 37 cells and calls newSelect on the remembered day. newSelect moves the highlight
 * and, unless asked not to, copies the shown month and that day into the picked date. onCreate
 * reads dateParts.txtDate, ymd and calType, so they are set before the activity starts.
 */
package com.renbelix.yourprayers

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.format.Time
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renbelix.yourprayers.databinding.ActivityDatePickerBinding

class DatePickerActivity : AppCompatActivity() {

    lateinit var binding: ActivityDatePickerBinding

    /**
     * Read once from dateParts when the activity is built, so every conversion, bound and label
     * uses one calendar for the life of the screen.
     */
    private val calType = dateParts.calType
    /**
     * Set by setMinMaxYears for cal1, cal2 and cal3; any other calType leaves both at 0.
     */
    private var maxYear = 0
    private var minYear = 0
    /**
     * Day numbers from inCal1 and inCal3 that bound what newSelect accepts; a tapped day outside
     * them is ignored.
     */
    private var minDate = 0L
    private var maxDate = 0L
    /**
     * The month shown in the grid; it changes while browsing without touching the picked date.
     */
    private var yy1 = 0
    private var mm1 = 0
    private var dd1 = 0
    /**
     * The picked date that cmdOK returns.
     */
    private var yy2 = 0
    private var mm2 = 0
    private var dd2 = 0
    /**
     * Year of spinner item 0, so the index of year y is y - yearStart.
     */
    private var yearStart = 0
    /**
     * Remembered day and months reapplied when navigating; updateMonth caps lastDD to the month
     * length.
     */
    private var lastDD = 0
    private var lastMM1 = 0
    private var lastMM2 = 0
    /**
     * Text colour of lastView before it was highlighted, restored when the highlight moves.
     */
    private var lastColor = 0
    private lateinit var lastView: TextView
    private var cWD = 0
    private lateinit var spinner: Spinner

    /**
     * Fixes font scale and density, builds the year list, wires every control, then draws the
     * first month.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forces font scale 1.0 and takes densityDpi from xdpiAdj of the screen's horizontal dpi,
        // so text and layout size do not follow the user's font setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val conf: Configuration = resources.configuration
            conf.fontScale = 1.00f

            val metrics: DisplayMetrics = resources.displayMetrics
            val wm: WindowManager = windowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = conf.fontScale * metrics.density
            conf.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(conf, metrics)
        }

        binding = ActivityDatePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {

            supportActionBar?.hide()

            minDate = inCal1(1000, 1, 1)
            maxDate = inCal3(9999, 12, 31)

            // day42 is the first cell to hold the highlight, so newSelect always has a previous
            // view to reset.
            lastView = day42
            lastColor = lastView.currentTextColor

            var txtD = dateParts.txtDate
            // When dateParts.ymd is false the text goes through r2l before it is parsed.
            if (!dateParts.ymd) txtD = r2l(txtD)
            setMinMaxYears()

            // text2Date fills dateParts.yy, mm and dd, which are read just below.
            text2Date(txtD)

            yy1 = dateParts.yy
            mm1 = dateParts.mm
            dd1 = dateParts.dd
            yy2 = dateParts.yy
            mm2 = dateParts.mm
            dd2 = dateParts.dd

            // The spinner holds range+1 years centred on the picked year. For example, yy2=1445
            // with calType cal1 gives 1290..1600. The window is shifted, not shrunk, when it crosses
            // minYear or maxYear.
            val range = if (calType == cal1) 310 else 300
            yearStart = yy2 - (range / 2)
            var yearEnd = yy2 + (range / 2)

            // Example: yy2=1100 with cal1 gives a start of 945, below 1030, so the window becomes
            // 1030..1340.
            if (yearStart < minYear) {
                yearStart = minYear
                yearEnd = yearStart + range
            }
            if (yearEnd > maxYear) {
                yearEnd = maxYear
                yearStart = yearEnd - range
            }

            val years: MutableList<String> = ArrayList()
            years.clear()
            for (i in yearStart..yearEnd) {
                years.add(i.toString())
            }
            spinner = root.findViewById(txtYY2.id)
            spinner.adapter = ArrayAdapter(this@DatePickerActivity, R.layout.spinner_datepicker, years)

            with(spinner) {
                // Index of yy2 in the list, kept between 0 and the last item by fixValue.
                setSelection(fixValue(yy2 - yearStart, 0, count - 1))
            }

            cWD = getWD(yy2, mm2, dd2)
            lblMM2.text = mm2Desc(cWD, mm2, dd2)

            lastDD = dd1
            lastMM1 = mm1
            lastMM2 = mm2

            lblMM1.setOnClickListener {
                Toast.makeText(this@DatePickerActivity, mm1.toString(), Toast.LENGTH_SHORT).show()
            }

            // Cells 1 to 37 make up the grid; tapping a blank cell does nothing, because newSelect
            // needs numeric text.
            day1.setOnClickListener { newSelect(day1) }
            day2.setOnClickListener { newSelect(day2) }
            day3.setOnClickListener { newSelect(day3) }
            day4.setOnClickListener { newSelect(day4) }
            day5.setOnClickListener { newSelect(day5) }
            day6.setOnClickListener { newSelect(day6) }
            day7.setOnClickListener { newSelect(day7) }
            day8.setOnClickListener { newSelect(day8) }
            day9.setOnClickListener { newSelect(day9) }
            day10.setOnClickListener { newSelect(day10) }
            day11.setOnClickListener { newSelect(day11) }
            day12.setOnClickListener { newSelect(day12) }
            day13.setOnClickListener { newSelect(day13) }
            day14.setOnClickListener { newSelect(day14) }
            day15.setOnClickListener { newSelect(day15) }
            day16.setOnClickListener { newSelect(day16) }
            day17.setOnClickListener { newSelect(day17) }
            day18.setOnClickListener { newSelect(day18) }
            day19.setOnClickListener { newSelect(day19) }
            day20.setOnClickListener { newSelect(day20) }
            day21.setOnClickListener { newSelect(day21) }
            day22.setOnClickListener { newSelect(day22) }
            day23.setOnClickListener { newSelect(day23) }
            day24.setOnClickListener { newSelect(day24) }
            day25.setOnClickListener { newSelect(day25) }
            day26.setOnClickListener { newSelect(day26) }
            day27.setOnClickListener { newSelect(day27) }
            day28.setOnClickListener { newSelect(day28) }
            day29.setOnClickListener { newSelect(day29) }
            day30.setOnClickListener { newSelect(day30) }
            day31.setOnClickListener { newSelect(day31) }
            day32.setOnClickListener { newSelect(day32) }
            day33.setOnClickListener { newSelect(day33) }
            day34.setOnClickListener { newSelect(day34) }
            day35.setOnClickListener { newSelect(day35) }
            day36.setOnClickListener { newSelect(day36) }
            day37.setOnClickListener { newSelect(day37) }

            // Jump to today's date, converted into the active calendar
            day42.setOnClickListener {
                val t = Time()
                t.setToNow()
                // Time.month counts from 0, hence the +1; the device date is converted with inCal3
                // and then rendered in the active calendar.
                yy1 = t.year
                mm1 = t.month + 1
                dd1 = t.monthDay
                val dd = inCal3(yy1, mm1, dd1)
                when (calType) {
                    cal1 -> txtD = r2l(outCal1(dd))
                    cal3 -> txtD = r2l(outCal3(dd))
                    cal2 -> txtD = r2l(outCal2(dd))
                }
                text2Date(txtD)
                yy1 = dateParts.yy
                mm1 = dateParts.mm
                dd1 = dateParts.dd
                lastDD = dd1
                lastMM1 = mm1
                // updateMonth with its default true also makes today the picked date, through
                // newSelect.
                updateMonth()
            }


            cmdYYdec.setOnClickListener {
                // Browsing by year restores the last browsed month but caps it to the year's month
                // count, 12 plus mm13 for that year.
                yy1--
                if (yy1 < minYear) yy1 = minYear
                mm1 = lastMM1
                if (mm1 > 12 + mm13(yy1, calType)) {
                    mm1 = 12 + mm13(yy1, calType)
                }
                // false keeps the picked date and spinner unchanged while browsing.
                updateMonth(false)
            }

            cmdYYinc.setOnClickListener {
                yy1++
                if (yy1 > maxYear) yy1 = maxYear
                mm1 = lastMM1
                if (mm1 > 12 + mm13(yy1, calType)) {
                    mm1 = 12 + mm13(yy1, calType)
                }
                updateMonth(false)
            }

            cmdMMdec.setOnClickListener {
                mm1--
                if (mm1 < 1) {
                    yy1--
                    mm1 = 12 + mm13(yy1, calType)
                }
                lastMM1 = mm1
                if (yy1 < minYear) {
                    yy1 = minYear
                    mm1 = 1
                }
                updateMonth(false)
            }

            cmdMMinc.setOnClickListener {
                mm1++
                val mmMax = 12 + mm13(yy1, calType)
                if (mm1 > mmMax) {
                    mm1 = 1
                    yy1++
                }
                lastMM1 = mm1
                if (yy1 > maxYear) {
                    yy1 = maxYear
                    mm1 = mmMax
                }
                updateMonth(false)
            }

            // Brings the grid back to the picked date's month.
            lblMM2.setOnClickListener {
                yy1 = yy2
                mm1 = mm2
                dd1 = dd2
                updateMonth()
                lastMM2 = mm2
                Toast.makeText(this@DatePickerActivity, mm2.toString(), Toast.LENGTH_SHORT).show()
            }

            cmdOK.setOnClickListener {
                // Writes the picked date back into dateParts through date2Text and text2Date, then
                // marks where it came from.
                text2Date(date2Text(yy2, mm2, dd2))
                dateParts.dataSource = "DatePicker"
                dateParts.calType = this@DatePickerActivity.calType
                finish()
            }

            cmdCancel.setOnClickListener {
                // An empty txtDate on return tells the caller that nothing was picked.
                dateParts.txtDate = ""
                finish()
            }

            // Show the month of the year picked in the spinner
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val y = spinner.selectedItem.toString().toInt()
                    // setSelection calls from newSelect and updateMonth land on yy2's own index,
                    // so this early return stops them from redrawing the month again.
                    if (y == yy2) return
                    yy2 = y
                    val mmMax = 12 + mm13(yy2, calType)
                    // Caps the picked month when the new year has fewer months.
                    if (mm2 > mmMax) mm2 = mmMax
                    lastMM2 = mm2
                    yy1 = yy2
                    mm1 = mm2
                    dd1 = dd2
                    updateMonth()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            updateMonth()
        }
    }

    private fun setMinMaxYears() {
        when (calType) {
            cal1 -> {
                minYear = 1030
                maxYear = 9666
            }
            cal3 -> {
                minYear = 1621
                maxYear = 9999
            }
            cal2 -> {
                minYear = 1000
                maxYear = 9378
            }
        }
    }

    private fun lblPerLang() {
        // Index 0 of the name arrays is unused. Any calType other than cal1 or cal2 shows the third
        // name.
        val i = when (calType) {
            cal1 -> 1
            cal2 -> 2
            else -> 3
        }
        val calTypeAR = arrayOf("", "هجري قمري", "هجري شمسي", "ميلادي جريجوري")
        val calTypeEN = arrayOf("", "Hijri Lunar", "Hijri Solar", "Gregorian")
        // enar chooses Arabic or English names; any other value falls to English here.
        val calName = if (enar == "ar") calTypeAR else calTypeEN
        binding.lblCalType.text = calName[i]

        for (i1 in 1..7) {
            val textViewId = resources.getIdentifier("week$i1", "id", packageName)
            val txt = findViewById<TextView>(textViewId)
            val t = weekDayName(i1, enar)
            // Weekday headers come from week1..week7, looked up by resource name; Arabic uses
            // mid(t, 3) and English the first three characters.
            txt.text = if (enar == "ar") mid(t, 3) else left(t, 3)
        }
        // For Arabic the arrow icons are swapped so that "next" points left.
        if (enar == "ar") {
            binding.cmdYYinc.setBackgroundResource(R.drawable.ic_navigate_before_black_24)
            binding.cmdYYdec.setBackgroundResource(R.drawable.ic_navigate_next_black_24)
            binding.cmdMMinc.setBackgroundResource(R.drawable.ic_navigate_before_black_24)
            binding.cmdMMdec.setBackgroundResource(R.drawable.ic_navigate_next_black_24)
        }
    } // lblPerLang()

    /**
     * Returns 0 when calType matches no calendar.
     */
    private fun getMonthDays(y: Int, m: Int): Int {
        var mm: Int = when (calType) {
            cal1 -> cal1mmDays(y, m)
            cal3 -> cal3mmDays(y, m)
            cal2 -> cal2mmDays(y, m)
            else -> 0
        }
        return mm
    }

    private fun getMonthName(m: Int): String {
        var mm = ""
        when (calType) {
            cal1 -> {
                mm = cal1mmName(m, enar, true)
            }
            cal3 -> {
                mm = cal3mmName(m, enar)
            }
            cal2 -> {
                mm = cal2mmName(m, enar)
            }
        }
        return mm
    }

    /**
     * Arabic gives weekday, comma, day, then month; English gives the weekday cut to three
     * characters, a comma, the month, two spaces and the day.
     */
    private fun mm2Desc(WD: Int, M: Int, DD: Int): String {
        val mm = getMonthName(M)
        var WDD = weekDayName(WD, enar)
        if (enar == "en") WDD = left(WDD, 3)

        val comm = if (enar == "ar") " ،" else ","
        var txt = ""
        if (enar == "ar") {
            txt = "$WDD$comm $DD $mm"
        } else {
            txt = "$WDD$comm $mm  $DD"
        }
        return txt
    } // mm2Desc()

    /**
     * Weekday of the date's day number, or 0 when calType matches no calendar.
     */
    private fun getWD(y: Int, m: Int, d: Int): Int {
        var mm = 0
        when (calType) {
            cal1 -> {
                mm = weekday(inCal1(y, m, d))
            }
            cal3 -> {
                mm = weekday(inCal3(y, m, d))
            }
            cal2 -> {
                mm = weekday(inCal2(y, m, d))
            }
        }
        return mm
    } // get Week day

    /**
     * Moves the highlight to TV; with upt2 true it also makes yy1, mm1 and that day the picked
     * date and updates the spinner and the lblMM2 text.
     */
    private fun newSelect(TV: TextView, upt2: Boolean = true) {
        if (!TV.text.toString().isNumeric()) return
        val y = yy1
        val m = mm1
        val d = TV.text.toString().toInt()
        val t: Long = when (calType) {
            cal1 -> inCal1(y, m, d)
            cal3 -> inCal3(y, m, d)
            cal2 -> inCal2(y, m, d)
            else -> 0L
        }
        // The day number must lie within minDate..maxDate, otherwise the tap is ignored and the
        // highlight stays where it was.
        if (t < minDate || t > maxDate) return

        var TVI = lastView
        TVI.setBackgroundResource(0)
        TVI.setTextColor(lastColor)

        lastColor = TV.currentTextColor
        TV.setTextColor(Color.WHITE)
        TV.setBackgroundResource(R.mipmap.ic_day_select_round)
        // lastView is refetched by id so the next call can clear this cell's highlight.
        TVI = findViewById(TV.id)
        lastView = TVI
        if (upt2) {
            dd1 = d
            yy2 = yy1
            mm2 = mm1
            lastDD = dd1
            lastMM1 = mm1
            lastMM2 = mm2

            dd2 = d
            spinner.setSelection(
                fixValue(yy2 - yearStart, 0, spinner.count - 1)
            )
            cWD = getWD(yy2, mm2, dd2)
            binding.lblMM2.text = mm2Desc(cWD, mm2, dd2)
        }
    } // newSelect()

    /**
     * c is the cell of day 1 and e the cell of the last day; cell k shows k - c + 1. Example: c=3
     * with a 30-day month fills cells 3..32 with 1..30. With c=7 and 31 days, e=37, the last cell.
     */
    private fun updateMonth(upt2: Boolean = true) {
        val c = getWD(yy1, mm1, 1)
        val c2 = getMonthDays(yy1, mm1)
        val e = c + c2 - 1
        val s = "day"
        dd1 = lastDD
        // Example: a remembered day 31 becomes 30 in a 30-day month.
        if (dd1 > c2) dd1 = c2
        lastView.setBackgroundResource(0)
        spinner.setSelection(fixValue(yy2 - yearStart, 0, spinner.count - 1))

        binding.lblMM1.text = getMonthName(mm1)
        binding.lblYY1.text = yy1.toString()

        for (k in 1..37) {
            val t = (k - c + 1).toString()
            val TVI2 = resources.getIdentifier(s + k, "id", packageName)
            val TV = binding.root.findViewById<TextView>(TVI2)
            if (k >= c && k <= e) {
                TV.text = t
            } else {
                TV.text = ""
            }
            // Only the cell showing dd1 matches, and newSelect re-highlights it; with upt2 false
            // the picked date is left as it was.
            if (t.toInt() == dd1) {
                newSelect(TV, upt2)
                lastView = findViewById(TV.id)
            }
        }
        // Headers, the calendar name and the arrows are refreshed on every redraw.
        lblPerLang()
    } // updateMonth()

    override fun onResume() {
        super.onResume()
        // Language is applied again on every resume, not only at creation.
        setLang(this, enar)
    }
}
