package com.renbelix.yourprayers

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlin.math.truncate

// Texts of the shared MyDialogFragment, set just before it is shown
var dialogTitle = ""
var dialogMessage = ""
var dialogButton = ""
// Made on first use, so the helpers below run without a fragment
val dialog: MyDialogFragment by lazy { MyDialogFragment() }

// The phone's standard time-zone offset in hours, DST not included
var tmZ = TimeZone.getDefault().rawOffset / 3600000.0

//******************************************************************* Text

/**
 * VB-like text parts: start is 1-based, a start past the end gives "", a length past the end
 * takes the rest. Example: mid("2024/05/01", 6, 2) gives "05".
 */
fun mid(s: String, start: Int, length: Int = Int.MAX_VALUE): String {
    val from = (start - 1).coerceIn(0, s.length)
    return s.substring(from, from + length.coerceIn(0, s.length - from))
}

fun left(s: String, length: Int): String = s.take(length)

fun right(s: String, length: Int): String = s.takeLast(length)

@JvmName("leftOf")
fun String.left(length: Int): String = left(this, length)

@JvmName("rightOf")
fun String.right(length: Int): String = right(this, length)

/**
 * 1-based position of sub in s from start, 0 when it is not there.
 */
fun inStr(start: Int, s: String, sub: String): Int = s.indexOf(sub, start - 1) + 1

/**
 * Numbers, and text holding one number such as "-1.0" or "45000.5"; dates as "2024/05/01" are not.
 */
fun isNumeric(value: Any?): Boolean = value is Number ||
        (value != null && Regex("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?").matches(value.toString().trim()))

fun String.isNumeric(): Boolean = isNumeric(this)

fun no2Format(n: Int): String = (if (n < 0) "-" else "") + abs(n).toString().padStart(2, '0')

fun yyFormat(yy: Int): String = (if (yy < 0) "-" else "") + abs(yy).toString().padStart(4, '0')

// Text of a view, or def when the view is empty
fun nz(view: TextView, def: String): String = view.text.toString().let { if (it.trim() == "") def else it }

fun nz2(view: TextView, def: String): String = nz(view, def)

fun clr(s: String?): String = s ?: ""

/**
 * The value with its sign, "+" for positives, after the label; "" for 0 when hideZero is set.
 * Whole values lose their ".0": 1.0 gives "+1".
 */
fun addPlus(value: Double, hideZero: Boolean, label: String): String =
        if (hideZero && value == 0.0) ""
        else label + (if (value > 0.0) "+" else "") + (if (frac(value) == 0.0) value.toLong().toString() else value.toString())

fun addPlus(value: Int, hideZero: Boolean, label: String): String = addPlus(value.toDouble(), hideZero, label)

/**
 * Latitude or longitude rounded to digits, without its sign but with N/S or E/W after it.
 */
fun locFormat(value: Double, digits: Int, isLng: Boolean): String =
        myRound(abs(value), digits).toString() + " " +
                (if (isLng) (if (value < 0.0) "W" else "E") else (if (value < 0.0) "S" else "N"))

//******************************************************************* Numbers

/**
 * Modulo that keeps the sign of n: myMod(-35.0, 10.0) gives 5 and myMod(25.5, 24.0) gives 1.5.
 * With zeroToN a result of 0 becomes n, as weekday (1..7) and leapIrani (1..128) need.
 */
fun myMod(x: Double, n: Double, zeroToN: Boolean = false): Double {
    val r = x - n * floor(x / n)
    return if (zeroToN && r == 0.0) n else r
}

fun <T> myIIf(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse

// VB Int: the next whole number down, so int_(-1.5) gives -2
fun int_(x: Double): Int = floor(x).toInt()

// VB Fix: the whole part toward 0, so fix(-1.5) gives -1
fun fix(x: Double): Int = x.toInt()

// The part after the point, with the sign of x
fun frac(x: Double): Double = x - truncate(x)

/**
 * Rounds half away from 0 to digits places: myRound(2.5) gives 3.0 and myRound(-2.5) -3.0.
 */
fun myRound(x: Double, digits: Int = 0): Double {
    val p = power(10.0, digits.toDouble())
    val r = floor(abs(x) * p + 0.5) / p
    return if (x < 0.0 && r != 0.0) -r else r
}

// x held inside lo..hi
fun fixVal(x: Number, lo: Double, hi: Double): Double = x.toDouble().coerceIn(lo, hi)

fun fixVal(x: Int, lo: Int, hi: Int): Int = x.coerceIn(lo, hi)

fun fixValue(x: Int, lo: Int, hi: Int): Int = fixVal(x, lo, hi)

// Both bounds are inside
fun between(x: Double, lo: Double, hi: Double): Boolean = x >= lo && x <= hi

fun between2(x: Int, lo: Int, hi: Int): Boolean = x in lo..hi

fun power(x: Double, y: Double): Double = Math.pow(x, y)

fun mySqr(x: Double): Double = sqrt(x)

fun getMinDiff(a: Double, b: Double): Double = abs(a - b)

//******************************************************************* Trigonometry in degrees

fun mySin(deg: Double): Double = sin(Math.toRadians(deg))

fun myCos(deg: Double): Double = cos(Math.toRadians(deg))

fun myTan(deg: Double): Double = tan(Math.toRadians(deg))

fun myArcSin(x: Double): Double = Math.toDegrees(asin(x))

fun myArcCos(x: Double): Double = Math.toDegrees(acos(x))

fun myArcTan(x: Double): Double = Math.toDegrees(atan(x))

// Angle of the point (x, y), -180..180, y first as in Math.atan2
fun myArcTan2(y: Double, x: Double): Double = Math.toDegrees(atan2(y, x))

/**
 * Puts an arctangent (-90..90) in the half of the circle of angle, 0..360: the right ascension
 * lies on the same side as the longitude. Example: arcTan -30 with angle 150 gives 150.
 */
fun organizeArcTan(arcTan: Double, angle: Double): Double =
        myMod(if (myCos(angle) < 0.0) arcTan + 180.0 else arcTan, 360.0)

//******************************************************************* Time

/**
 * Hours as "hh:mm:ss", rounded to the second and wrapped into 0..24: 24.5 gives "00:30:00".
 */
fun hrsText3(hrs: Double): String {
    val secs = myMod(myRound(hrs * 3600.0), 86400.0).toInt()
    return no2Format(secs / 3600) + ":" + no2Format(secs / 60 % 60) + ":" + no2Format(secs % 60)
}

/**
 * The time of a slot as shown: "hh:mm:ss" for time12h 0, "hh:mm:ss am" or "hh:mm:ss pm" for 1.
 * Markers such as "-- -- --" are kept.
 */
fun hrsText2(p: PrayersType, time12h: Int): String {
    val res = p.prayer.res
    if (time12h != 1 || mid(res, 3, 1) != ":") return res
    val hh = left(res, 2).toInt()
    return no2Format(if (hh % 12 == 0) 12 else hh % 12) + mid(res, 3, 6) + (if (hh < 12) " am" else " pm")
}

/**
 * Epoch milliseconds of a slot's date ("yyyy/mm/dd ...") and hrs in the phone's time zone; hrs of
 * 24 or more fall on the next day.
 */
fun getPrayerMillis(pd: PrayerDetails): Long {
    val ymd = pd.date.trim().substringBefore(" ").split("/")
    val secs = myMod(myRound(pd.hrs * 3600.0), 86400.0).toInt()
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(ymd[0].toInt(), ymd[1].toInt() - 1, ymd[2].toInt() + (if (pd.hrs >= 24.0) 1 else 0),
            secs / 3600, secs / 60 % 60, secs % 60)
    return calendar.timeInMillis
}

// "yyyy/mm/dd" of the phone's date
fun today(): String {
    val calendar = Calendar.getInstance()
    return yyFormat(calendar.get(Calendar.YEAR)) + "/" + no2Format(calendar.get(Calendar.MONTH) + 1) + "/" +
            no2Format(calendar.get(Calendar.DAY_OF_MONTH))
}

/**
 * Julian day at 0h UT of a Gregorian date: 2000/01/01 gives 2451544.5.
 */
fun getJD00(yy: Int, mm: Int, dd: Int): Double = dateSerial(yy, mm, dd) + 2415018.5

/**
 * Delta T (TT - UT) in days, from the polynomials of Espenak and Meeus for the year's month.
 */
fun getDeltaT(yy: Int, mm: Int, dd: Int, hh: Double, nn: Int, ss: Double): Double {
    val y = yy + (mm - 0.5) / 12.0
    val u = (y - 1820.0) / 100.0
    val seconds = when {
        y < -500.0 || y >= 2150.0 -> -20.0 + 32.0 * u * u
        y < 500.0 -> { val t = y / 100.0
            10583.6 - 1014.41 * t + 33.78311 * t * t - 5.952053 * power(t, 3.0) - 0.1798452 * power(t, 4.0) +
                    0.022174192 * power(t, 5.0) + 0.0090316521 * power(t, 6.0) }
        y < 1600.0 -> { val t = (y - 1000.0) / 100.0
            1574.2 - 556.01 * t + 71.23472 * t * t + 0.319781 * power(t, 3.0) - 0.8503463 * power(t, 4.0) -
                    0.005050998 * power(t, 5.0) + 0.0083572073 * power(t, 6.0) }
        y < 1700.0 -> { val t = y - 1600.0
            120.0 - 0.9808 * t - 0.01532 * t * t + power(t, 3.0) / 7129.0 }
        y < 1800.0 -> { val t = y - 1700.0
            8.83 + 0.1603 * t - 0.0059285 * t * t + 0.00013336 * power(t, 3.0) - power(t, 4.0) / 1174000.0 }
        y < 1860.0 -> { val t = y - 1800.0
            13.72 - 0.332447 * t + 0.0068612 * t * t + 0.0041116 * power(t, 3.0) - 0.00037436 * power(t, 4.0) +
                    0.0000121272 * power(t, 5.0) - 0.0000001699 * power(t, 6.0) + 0.000000000875 * power(t, 7.0) }
        y < 1900.0 -> { val t = y - 1860.0
            7.62 + 0.5737 * t - 0.251754 * t * t + 0.01680668 * power(t, 3.0) - 0.0004473624 * power(t, 4.0) +
                    power(t, 5.0) / 233174.0 }
        y < 1920.0 -> { val t = y - 1900.0
            -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * power(t, 3.0) - 0.000197 * power(t, 4.0) }
        y < 1941.0 -> { val t = y - 1920.0
            21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * power(t, 3.0) }
        y < 1961.0 -> { val t = y - 1950.0
            29.07 + 0.407 * t - t * t / 233.0 + power(t, 3.0) / 2547.0 }
        y < 1986.0 -> { val t = y - 1975.0
            45.45 + 1.067 * t - t * t / 260.0 - power(t, 3.0) / 718.0 }
        y < 2005.0 -> { val t = y - 2000.0
            63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * power(t, 3.0) + 0.000651814 * power(t, 4.0) +
                    0.00002373599 * power(t, 5.0) }
        y < 2050.0 -> { val t = y - 2000.0
            62.92 + 0.32217 * t + 0.005589 * t * t }
        else -> -20.0 + 32.0 * u * u - 0.5628 * (2150.0 - y)
    }
    return seconds / 86400.0
}

/**
 * Station pressure in hPa at elevation metres and temperature degrees Celsius, from the
 * barometric formula with 1013.25 hPa at sea level: 0 m gives 1013.25.
 */
fun getPressure(elevation: Double, temperature: Double): Double =
        1013.25 * power(1.0 - 0.0065 * elevation / (temperature + 0.0065 * elevation + 273.15), 5.257)

//******************************************************************* Screen

/**
 * Sets locale from enar and puts it on the context's resources.
 */
fun setLang(context: Context, enar: String) {
    locale = Locale(enar)
    val configuration = context.resources.configuration
    configuration.setLocale(locale)
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}

/**
 * The screen's xdpi snapped to the nearest standard density (120, 160, 240, 320, 480, 640).
 */
fun xdpiAdj(xdpi: Int): Int = intArrayOf(120, 160, 240, 320, 480, 640).minBy { abs(it - xdpi) }

fun spToPx(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()

fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
