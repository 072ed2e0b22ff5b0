/*
 * Computes daily solar event times for prayer schedules from a date, latitude, longitude, zone
 * offset and a daylight-saving rule number. Each event is found in two passes. sunMoonEventMedi
 * samples the sun's altitude at hourly steps, fits a parabola through each three samples with quad
 * and takes the crossing of a target altitude. sunMoonEventSlow then steps one second at a time
 * through ±30 seconds around that crossing. Wrappers such as newFajr, newAsr and newIsha choose
 * the target, while noon is estimated from right ascension and refined by azimuth. Results go both
 * to the return value and into the shared prayers array, and quadResults, dateParts and SunResults
 * are globals that must be read right after the call that fills them.
 */
package com.renbelix.yourprayers

/**
 * Values 0..14 index prayers, prayDescAr and prayDescEn, and several names share a value (Sunrise
 * and AsrHanafi are both 4). Sunrise_ and Sunset_ are event types as returned by getEventType, not
 * indices.
 */
const val Test = 0
const val Sunrise_ = 1
const val Asr = 6
const val AsrStandard = 3
const val AsrHanafi = 4
const val Fajr = 2
const val Maghrib = 8
const val Sunrise = 4
const val Sunset_ = -1
const val Sunset = 7
const val Midnight = 10
const val Noon = 5
const val WideFajr = 3
const val WideFajr2 = 13
const val Fajr2 = 12
const val Sunrise2 = 14
const val Isha = 9

const val Begin_Astronomical_Twilight = 4
const val End_Astronomical_Twilight = -4

/**
 * asrType codes for asrArc, with shadow ratios 1/3.5 and 4/7; they reuse small numbers also used
 * by the index constants above, but asrArc reads them only as shadow-rule selectors.
 */
const val DhohrEndNafilah = 1
const val AsrEndNafilah = 2

/**
 * Label tables indexed like prayers; indices 7 and 8 carry the same Maghrib label.
 */
val prayDescAr = arrayOf("التجربة","الإمساك","الفجر","الفجر الصادق","الشروق","الظهر","العصر","المغرب","المغرب","العشاء","نصف الليل","اليوم التالي","الفجر التالي","الفجر الصادق التالي","الشروق التالي")
val prayDescEn = arrayOf("Test","Imsak","Fajr","True Fajr","Sunrise","Dhohr","Asr","Maghrib","Maghrib","Isha","Midnight","Next Day","Next Fajr","Next True Fajr", "Next Sunrise")
/**
 * One result slot per index 0..14. sunMoonEventMedi, sunMoonEventSlow, mediNoon, newNoon and
 * getMidnight overwrite the slot of their event in place, so a slot holds whatever the last call
 * for that index wrote; getFajr reads slots back after calling newSunrise and newFajr.
 */
var prayers = Array(15){PrayersType(PrayerDetails("", 0.0, 0.0, 0.0, "", ""))}
/**
 * Output of quad, read by sunMoonEventMedi straight after each call; z1, z2 and ye are left over
 * from the previous call when the discriminant is not positive, so they are only meaningful when
 * nz is above zero.
 */
var quadResults = QuadType()

val array1 = ArrayList<String>()
val array2 = ArrayList<String>()
val array3 = ArrayList<String>()

/**
 * Gives the minute-offset label for Isha type 1 or 2 in the language held by enar, and an empty
 * string for any value between2 rejects; the Arabic and English labels for type 2 list the two
 * numbers in opposite order.
 */
fun getIshaType(ishaType: Int): String {
    var getIshaTypeResult = ""

    if(between2(ishaType, 1, 2)) {
        if(enar == "ar") getIshaTypeResult = (if (ishaType == 1) "+ 90" else "+ 120/90") + " دقيقة"
        else getIshaTypeResult = (if (ishaType == 1) "+ 90" else "+ 90/120") + " minutes";
    }

    return getIshaTypeResult
}

/**
 * Clears and refills the three choice lists, so calling it again, for example after enar changes,
 * does not append duplicates; array1 and array3 hold depression angles as text and array2 the two
 * Asr shadow rules.
 */
fun fillArrayDegs() {

    array1.clear()
    array2.clear()
    array3.clear()

    // 5 entries from 20.0 down to 18.0 in 0.5 steps; the do-while runs exactly while the counter
    // goes 0..4.
    var i = 0
    do {
        array1.add(myRound(20.0 - 0.0 - i * 0.5, 1).toString())
        i++
    } while (i != 5)

    // 34 entries from 17.9 down to 14.6 in 0.1 steps; myRound to one decimal keeps the text free
    // of floating-point tails.
    var i2 = 0
    do {
        array1.add(myRound(18.0 - 0.1 - i2 * 0.1, 1).toString())
        i2++
    } while (i2 != 34)

    // 6 entries from 14.5 down to 12.0, giving array1 45 entries in all.
    var i3 = 0
    do {
        array1.add(myRound(15.0 - 0.5 - i3 * 0.5, 1).toString())
        i3++
    } while (i3 != 6)

    if (enar == "ar") {
        array2.add("شافعي")
        array2.add("حنفي")
    } else {
        array2.add("Shafei")
        array2.add("Hanafi")
    }

    // 13 entries from 18.0 down to 12.0 in 0.5 steps, followed by the two Isha minute labels.
    var i4 = 0
    do {
        array3.add(myRound(18.0 - 0.0 - i4 * 0.5, 1).toString())
        i4++
    } while (i4 != 13)

    array3.add(getIshaType(1))
    array3.add(getIshaType(2))
}

/**
 * Scales the magnitude so a positive adj always warms and a negative one always cools, whatever
 * the sign of temp: 10.0 with adj 0.15 gives 11.5, and -10.0 with adj 0.15 gives -8.5.
 */
fun adjTemp(temp: Double, adj: Double) : Double {

    return if(temp < 0.0) myRound(temp * (1.0 - adj), 2)
    else myRound(temp * (1.0 + adj), 2)
}

/**
 * Estimates air temperature from latitude and date for the refraction formula. tempsA and tempsB
 * give two seasonal extremes per 10 degrees of latitude; the value is interpolated over latitude,
 * then moved linearly between four yearly anchors built with dateSerial.
 */
fun getTemp(txtDate: String, lat: Double) : Double {

    val tempsA = doubleArrayOf(
        -41.1, -32.2, -26.3, -16.1, -07.1, 05.0, 14.5, 21.8, 25.8, 26.4,
        26.3, 25.4, 21.9, 15.6, 08.1, 02.1, -3.5, -10.8, -13.5
    )
    val tempsB = doubleArrayOf(
        -01.1, 02.0, 07.3, 14.1, 18.1, 24.0, 27.3, 28.0, 27.2, 25.6,
        23.9, 20.0, 14.7, 09.0, 03.4, -9.1, -23.0, -39.5, -47.8
    )

    // latI is clamped to 0..17 so that latI + 1 stays inside the 19-entry tables, which run from
    // latitude 90 down to -90 in 10-degree steps.
    // latI + 1 is the entry at or below lat, so a multiple of 10 takes its own entry.
    val latI = fixVal(Math.ceil(Math.abs((lat - 90.0) / 10.0)) - 1.0, 0.0, 17.0).toInt()

    // Linear interpolation between two adjacent rows: at lat 35 latI is 5, tempsA[6] is 14.5 and
    // tempsA[5] is 5.0, so with myMod(35.0, 10.0) of 5 tempA is 14.5 - 0.95 * 5 = 9.75.
    val tempA = tempsA[latI + 1] - (tempsA[latI + 1] - tempsA[latI]) / 10.0 * myMod(lat, 10.0)
    val tempB = tempsB[latI + 1] - (tempsB[latI + 1] - tempsB[latI]) / 10.0 * myMod(lat, 10.0)

    // The two in-between anchors are midpoints nudged by adjTemp. Continuing lat 35, where tempB
    // is 25.65: the midpoint 17.7 times 0.9414 gives tempA2 16.66, and the midpoint of 25.65 and
    // 16.66 times 1.03 gives tempB2 21.79.
    val tempA2 = adjTemp((tempB - tempA) / 2.0 + tempA, -0.0586)
    val tempB2 = adjTemp((tempB - tempA2) / 2.0 + tempA2, 0.03)

    text2Date(txtDate)
    val yy = dateParts.yy
    val dateSN = dateSerial(yy, dateParts.mm, dateParts.dd)
    val dateSNA1 = dateSerial(yy, 1, 9)
    val dateSNA2 = dateSerial(yy, 4, 8)
    val dateSNB1 = dateSerial(yy, 7, 10)
    val dateSNB2 = dateSerial(yy, 10, 11)
    val dateSNA3 = dateSerial(yy + 1, 1, 9)

    // Piecewise linear path tempA, tempB2, tempB, tempA2 and back to tempA; each range is
    // half-open, so a date equal to an anchor takes that anchor's value exactly.
    var getTempResult = when {
        dateSN in dateSNA1 until dateSNA2 -> tempA + (dateSN - dateSNA1) * ((tempB2 - tempA) / (dateSNA2 - dateSNA1))
        dateSN in dateSNA2 until dateSNB1 -> tempB2 + (dateSN - dateSNA2) * ((tempB - tempB2) / (dateSNB1 - dateSNA2))
        dateSN in dateSNB1 until dateSNB2 -> tempB + (dateSN - dateSNB1) * ((tempA2 - tempB) / (dateSNB2 - dateSNB1))
        else -> {
            // Dates before the first anchor measure their offset from the previous year's last
            // anchor, so the final segment runs continuously across the change of year; dt4 is
            // that segment's length in days.
            val dt4 = dateSNA3 - dateSNB2

            //Winter extends over the years
            val dt3 = dateSN - (if (dateSN < dateSNB2) dateSerial(yy - 1, 10, 11) else dateSNB2)
            tempA2 + dt3.toDouble() * ((tempA - tempA2) / dt4.toDouble())
        }
    }

    getTempResult = myRound(getTempResult, 2)
    return getTempResult
}

/**
 * Above 15 degrees altitude an inverse-tangent form is used, otherwise a rational polynomial in
 * alt; both scale with pressure over absolute temperature. Callers here pass alt 0.0, where
 * pressure 1010 and temperature 10 give 1010 * 0.1594 / 283.15 ≈ 0.569.
 */
fun refraction(pressure: Double, temperature: Double, alt: Double = 0.0) : Double {

    val refractionResult =
        if(alt > 15.0) pressure * 0.00452 / ((273.15 + temperature) * myTan(alt))
        else pressure * (0.159400 + 0.0196 * alt + 0.00002 * power(alt, 2.0)) / ((273.15 + temperature) * (1.0 + 0.505 * alt + 0.0845 * power(alt, 2.0)))

    return refractionResult
}

//******************************************************************* Daylight Saving Time

// Returns 1 when the date lies inside the daylight saving period of the rule typeID, else 0
fun dstAdd(typeID: Int, inGreg: Long): Int {

    // Defaults kept by rules that leave them unset: rule 1 keeps deMonth 11, rules 8 and 9 keep
    // dsMonth 9, and rule 12 keeps deNo 3.
    var dsMonth = 9
    var deMonth = 11
    var dsBackWeekday = -1
    var deNo = 3
    var inDST = 0
    val deBackWeekday: Int
    var dsWeekday: Int
    var deWeekday: Int
    var dsNo: Int

    // Each rule fixes a month, a weekday number and an ordinal for start and end; an ordinal of 5
    // or more means the last such weekday of the month. Rules 0 and 7 return early, which is why
    // every other branch must assign the val deBackWeekday.
    when(typeID) {

        0 -> return 0

        1 -> {
            dsMonth = 3
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 1
            dsNo = 2
        }

        2 -> {
            dsMonth = 3
            deMonth = 10
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 5
            dsNo = 5
        }

        3 -> {
            dsMonth = 4
            deMonth = 10
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 5
            dsNo = 1
        }

        4 -> {
            dsMonth = 3
            deMonth = 10
            deBackWeekday = -1
            dsWeekday = 6
            deWeekday = 6
            deNo = 5
            dsNo = 5
        }

        5 -> {
            dsMonth = 3
            deMonth = 10
            dsBackWeekday = 6
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 5
            dsNo = 5
        }

        6 -> {
            dsMonth = 3
            deMonth = 10
            dsBackWeekday = 7
            deBackWeekday = 7
            dsWeekday = 1
            deWeekday = 1
            deNo = 5
            dsNo = 5
        }

        7 -> {  //Iranian calendar: DST in its first six months
            text2Date(inGreg)
            // Reads the two characters at position 4 of outIrani's text as the Iranian month, so
            // rule 7 needs none of the weekday arithmetic below.
            val DNoMM = mid(outIrani(inGregorian(dateParts.yy, dateParts.mm, dateParts.dd)), 4, 2)
            return if (DNoMM.toInt() < 7) 1 else inDST
        }

        8, 11 -> {
            if (typeID == 11) dsMonth = 10
            deMonth = 4
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 1
            dsNo = 1
        }

        9 -> {
            deMonth = 4
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 1
            dsNo = 5
        }

        10 -> {
            dsMonth = 10
            deMonth = 3
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            deNo = 4
            dsNo = 1
        }

        12 -> {
            dsMonth = 11
            deMonth = 1
            deBackWeekday = -1
            dsWeekday = 1
            deWeekday = 1
            dsNo = 1
        }

        else -> {
            dsMonth = 0
            deMonth = 0
            deBackWeekday = -1
            dsWeekday = 0
            deWeekday = 0
            deNo = 0
            dsNo = 0
        }
    }

    //For rules above 7 the start and the end are swapped and the result is inverted
    if (typeID > 7) {
        // Months, weekdays and ordinals are swapped together, so each ordinal keeps its month.
        val tempMonth = deMonth
        deMonth = dsMonth
        dsMonth = tempMonth
        val tempWeekday = deWeekday
        deWeekday = dsWeekday
        dsWeekday = tempWeekday
        val tempNo = deNo
        deNo = dsNo
        dsNo = tempNo
    }

    text2Date(inGreg)
    val yy = dateParts.yy

    //This section calculates the start day
    var dsDate: Long
    // Example for rule 1: dsNo 2 in month 3 walks from the first of the month to the first day
    // whose weekday is 1, then adds 7 days, landing on the second such day.
    if (dsNo >= 5) {
        //Last weekday of the month
        dsDate = inGregorian(yy, dsMonth + 1, 1)
        do {
            dsDate--
        } while (weekday(dsDate) != dsWeekday)
    } else {
        dsDate = inGregorian(yy, dsMonth, 1)
        while (weekday(dsDate) != dsWeekday) {
            dsDate++
        }
        dsDate += (dsNo - 1) * 7
    }

    // Only rules 5 and 6 set a back weekday: the day found above is moved back to the nearest day,
    // on or before it, with that weekday number.
    if (dsBackWeekday > 0) {
        while (weekday(dsDate) != dsBackWeekday) {
            dsDate--
        }
    }

    //This section calculates the end day
    var TempDate: Long
    // Mirrors the start search; the last-weekday branch starts from the month's final day instead
    // of using a do-while from the next month, which lands on the same day.
    if (deNo < 5) {
        TempDate = inGregorian(yy, deMonth, 1)
        while (weekday(TempDate) != deWeekday) {
            TempDate++
        }
        TempDate += (deNo - 1) * 7
    } else {
        //Last weekday of the month
        TempDate = inGregorian(yy, deMonth + 1, 1) - 1
        while (weekday(TempDate) != deWeekday) {
            TempDate--
        }
    }

    if (deBackWeekday > 0) {
        while (weekday(TempDate) != deBackWeekday) {
            TempDate--
        }
    }

    // inGreg is a dateSerial value while the bounds come from inGregorian, so the input goes
    // through serial2JD before comparing. TempDate - 1 excludes the end day itself, so the
    // change-back day already counts as outside the window.
    val inJD = serial2JD(inGreg + 0.0).toLong()
    if (dsDate <= inJD && inJD <= TempDate - 1) inDST = 1

    // Example, rule 8 after the swap: the window runs from the first weekday-1 day of month 4 to
    // the day before the first weekday-1 day of month 9, and inverting turns that window into
    // standard time and the rest of the year into DST.
    return if (typeID > 7) 1 - inDST else inDST
}

/**
 * Converts the local clock hour to universal time by subtracting tmZ before asking sunAltitude; an
 * eventType of magnitude 5 yields 0.0 without any solar computation.
 */
fun getAltitude(eventType: Int, yy: Int, mm: Int, dd: Int, hh: Double, lat: Double, lng: Double, tmZ: Double, isTopocentric: Boolean = false) : Double {

    val getAltitudeResult =
        if (Math.abs(eventType) == 5) 0.0
        else sunAltitude(date2Text(yy, mm, dd, hh - tmZ, 0, 0.0), lat, lng)

    return getAltitudeResult
}

/**
 * Fits y = c·x² + b·x + a through samples at x = -1, 0 and +1. xe and ye are the vertex, and z1 ≤
 * z2 are the roots because the half-gap divides by |c|. nz counts roots inside [-1, 1], and z2
 * replaces a z1 below -1, so a single in-range root is in z1. Example: ym -0.5, yz 0.1, yp 0.3
 * give c -0.2, b 0.4, a 0.1, roots ≈ -0.225 and 2.225, nz 1.
 */
fun quad(ym: Double, yz: Double, yp: Double) {
    var a = 0.0
    var b = 0.0
    var c = 0.0
    quadResults.nz = 0
    c = (ym + yp) * 0.5 - yz
    b = (yp - ym) * 0.5
    a = yz
    quadResults.xe = -b / (2.0 * c)
    quadResults.ye = (c * quadResults.xe + b) * quadResults.xe + a
    val dis_ = b * b - 4.0 * c * a
    if (dis_ > 0.0) {
        val dx_ = mySqr(dis_) * 0.5 / Math.abs(c)
        quadResults.z1 = quadResults.xe - dx_
        quadResults.z2 = quadResults.xe + dx_
        if (Math.abs(quadResults.z1) <= 1.0) {
            quadResults.nz++
        }
        if (Math.abs(quadResults.z2) <= 1.0) {
            quadResults.nz++
        }
        if (quadResults.z1 < -1.0) {
            quadResults.z1 = quadResults.z2
        }
    }
}

/**
 * Targets are compared as sines of altitude. Positive eventType reports the upward crossing and
 * negative the downward one. The return value is local hours as Double text or a placeholder: **
 * ** ** when the sun stays above the target all day, .. .. .. when it stays below, and usually --
 * -- -- when the wanted crossing is missing or outside 0..24.
 */
fun sunMoonEventMedi(yy: Int, mm: Int, dd: Int, tz_: Double, dst: Int, gLng: Double, gLat: Double, eventIndex: Int, eventDeg_: Double = 0.0, sl: Double = 0.0, temp0: Double = 0.0, top: Boolean = false) : String {

    //        Calculate the event time by scanning the altitude over the day

    var iref = 0.0
    var elevRef = 0.0
    val diffs = DoubleArray(5)
    val eventType = getEventType(eventIndex) // return the eventType related to the index

    val iodd = Math.abs(eventType)

    // Of the magnitudes getEventType yields (0, 1 and 4), only 1 passes this test, so only horizon
    // events get temperature, refraction and horizon dip; elevRef grows with the square root of
    // sl, about 0.353 for sl 100 when mySqr returns the root as in quad.
    if (myMod(iodd + 0.0, 4.0) == 1.0) {
        // Take action only on Sunrise or Sunset
        val temp = adjTemp(temp0 * 0.0 + getTemp(date2Text(yy, mm, dd), gLat), adjTempVal(eventType))
        iref = refraction(getPressure(sl, temp), temp, 0.0)
        elevRef = mySqr(sl) * 0.035333
    }

    val dstAdd2 = dstAdd(dst, dateSerial(yy, mm, dd))
    val tmZ7 = tz_ + dstAdd2

    val eventAlt: Double
    // diffs is indexed by iodd so the scan can subtract the target without branching: index 4
    // holds the sine of altitude -eventDeg_ (depression 18 means altitude -18), index 1 the
    // horizon target, and any other index stays 0.
    if (iodd != 1) {
        if (iodd == 4) diffs[4] = mySin(-eventDeg_)
        eventAlt = eventDeg_
    } else {
        // Semidiameter and parallax are taken near the expected event, 06:00 local for rising and
        // 18:00 for setting, in universal time; the target is minus (semidiameter - parallax +
        // refraction + dip).
        val tx = if(eventType < 0.0) 18.0 - tmZ7 else 6.0 - tmZ7
        eventAlt = -(sunSemidiameter(date2Text(yy, mm, dd, tx, 0, 0.0), gLat, gLng)
                - sunParallax(date2Text(yy, mm, dd, tx, 0, 0.0), gLat, gLng) + iref + elevRef)
        diffs[1] = mySin(eventAlt)
    }

    // Sample at local midnight; each pass then samples hh and hh + 1, so diff1, diff2 and diff3
    // sit at hours hh-1, hh and hh+1, matching quad's x of -1, 0 and +1, and a root z maps to hour
    // hh + z.
    var diff1 = mySin(getAltitude(eventType, yy, mm, dd, 0.0, gLat, gLng, tmZ7, top)) - diffs[iodd]

    val minus1 = diff1 > 0.0

    var z1 = 0.0
    var z2 = 0.0
    var diffs2 = 0.0
    var setHour = 0.0

    var setNegative = false
    var setPositive = false

    var hh = 1.0
    // Twelve passes at hh 1, 3, ..., 23 cover 0 to 24 hours, ending early once both crossings are
    // found; diff3 is carried into diff1 so adjacent windows share an endpoint.
    while(hh < 25.0 && (!setPositive || !setNegative)) {
        val diff2 = mySin(
            getAltitude(eventType, yy, mm, dd, hh - 0.0, gLat, gLng, tmZ7, top)
        ) - diffs[iodd]
        val diff3 = mySin(
            getAltitude(eventType, yy, mm, dd, hh + 1.0, gLat, gLng, tmZ7, top)
        ) - diffs[iodd]

        quad(diff1, diff2, diff3)
        val nz = quadResults.nz
        z1 = quadResults.z1
        z2 = quadResults.z2
        val ye = quadResults.ye

        // One root: a window that starts below the target is a rising crossing, kept in diffs2,
        // otherwise a setting one in setHour. Example: hh 5 with z1 -0.225 puts the crossing at
        // 4.775 hours.
        if (nz == 1) {
            if (diff1 < 0.0) {
                diffs2 = hh + z1
                setNegative = true
            } else {
                setHour = hh + z1
                setPositive = true
            }
        }

        // Two roots in one window: a vertex below the target means the curve goes down then up, so
        // z1 is the setting and z2 the rising; otherwise the reverse.
        if (nz == 2) {
            if (ye < 0.0) {
                diffs2 = hh + z2
                setHour = hh + z1
            } else {
                setHour = hh + z2
                diffs2 = hh + z1
            }
            setPositive = true
            setNegative = true
        }

        hh += 2.0
        diff1 = diff3
    }

    var temp: String

    if (!setNegative && !setPositive) {
        // Highest/lowest case: not rising/setting
        temp = if (minus1) "** ** **" else ".. .. .."
    } else {
        // Positive types take the rising time and negative types the setting time; the other
        // crossing only chooses between a placeholder and no result.
        temp = if (setNegative) {
            if (eventType > 0) diffs2.toString() else "-- -- --"
        } else {
            if (eventType > 0) "-- -- --" else ""
        }

        if (setPositive) {
            if (eventType < 0) temp = setHour.toString()
            else if (eventType < 0) temp = "-- -- --"
        }
    }

    var result = "-- -- --"
    if (!isNumeric(left(temp, 1)) || between(temp.toDouble(), 0.0, 24.0)) {
        result = temp
    }

    val resText = if (isNumeric(result)) hrsText3(result.toDouble()) else result
    val hrs = if (isNumeric(result)) result.toDouble() else -1.0

    // alt stores the negated target, so a sun below the horizon reads as a positive depression,
    // and hrs is -1.0 when no time was found.
    val prayer = prayers[eventIndex].prayer

    prayer.date = date2Text(yy, mm, dd)
    prayer.deg = eventDeg_
    prayer.alt = -eventAlt
    prayer.res = resText
    prayer.hrs = hrs
    prayer.type = "Medi"
    prayer.tmZ = tmZ7
    prayer.pIndex = eventIndex
    prayer.pDescAr = prayDescAr[eventIndex]
    prayer.pDescEn = prayDescEn[eventIndex]

    return result
}

/**
 * The coarse time from sunMoonEventMedi becomes a universal-time moment, around which the altitude
 * closest to the target is sought. Medi writes prayers[eventIndex] first and this function
 * overwrites it, so the slot keeps Medi's values only on the early returns.
 */
fun sunMoonEventSlow(
    yy_: Int, mm_: Int, dd_: Int, tz_: Double, dst: Int, gLng: Double, gLat: Double,
    eventIndex: Int, eventDeg_: Double = 0.0, sl: Double = 0.0, temp0: Double = 10.0, top: Boolean = false
) : String {

    //    Refine the time of sunMoonEventMedi to the second

    val minResult: String
    var diffs2 = 0.0
    var temp = 0.0
    var iref = 0.0
    val elevRef: Double
    var im1 = 0.0

    val eventType = getEventType(eventIndex) // return the eventType related to the index

    val dateAshour = dateSerial(yy_, mm_, dd_) + 0.0
    // Serials below zero skip refinement and return the coarse scan directly.
    if (dateAshour < 0.0)
        return sunMoonEventMedi(yy_, mm_, dd_, tz_, dst, gLng, gLat, eventIndex, eventDeg_, sl, temp0)

    val iodd = Math.abs(eventType)
    // Horizon events compute temperature, refraction and dip here because the refined target below
    // needs them; Medi gets eventDeg 0.0 since it derives its own horizon target.
    if ((myMod(iodd + 0.0, 4.0)) == 1.0) { // Take action only on Sunrise or Sunset
        temp = adjTemp(getTemp(date2Text(yy_, mm_, dd_), gLat), adjTempVal(eventType))
        iref = refraction(getPressure(sl, temp), temp, 0.0)
        elevRef = mySqr(sl) * 0.035333
        minResult = sunMoonEventMedi(yy_, mm_, dd_, tz_, dst, gLng, gLat, eventIndex, 0.0, sl, temp)
    } else {
        minResult = sunMoonEventMedi(
            yy_,
            mm_,
            dd_,
            tz_,
            dst,
            gLng,
            gLat,
            eventIndex,
            eventDeg_,
            0.0,
            0.0,
            false
        )
        elevRef = 0.0
    }

    // Not numeric: special cases like .. .. .. or ** ** **
    if (!isNumeric(left(minResult, 2) + "00")) return minResult

    diffs2 = minResult.toDouble()

    // Example: Medi returns 5.5, tz_ is 3 and the date has no DST, so tz2 is 3.0 and ims is the
    // date serial plus 2.5/24, that is 02:30 universal time.
    val dstadd = dstAdd(dst, dateSerial(yy_, mm_, dd_)).toDouble()
    val tz2 = tz_ + dstadd

    // Initial date on which the search is based
    val ims = dateAshour + diffs2 / 24.0 - tz2 / 24.0

    if (myMod(iodd + 0.0, 4.0) == 1.0) {
        // Take action only on Sunrise or Sunset
        val dateS2 = serial2Date(ims)
        // The serial2Date text is read as day in the first two characters, month at position 4 and
        // year from position 7 up to the first space; this is the universal-time date, which can
        // differ from the local one.
        val yy2 = mid(dateS2, 7, inStr(1, dateS2 + " ", " ") - 7).toInt()
        val mm2 = mid(dateS2, 4, 2).toInt()
        val dd2 = left(dateS2, 2).toInt()

        // For rising, semidiameter and parallax are taken at the coarse event moment instead of
        // 06:00, so the target fits the refined search.
        temp = if(iodd != Sunrise_) eventDeg_
                else -(sunSemidiameter(date2Text(yy2, mm2, dd2, diffs2 - tz2, 0, 0.0), gLat, gLng)
                -sunParallax(date2Text(yy2, mm2, dd2, diffs2 - tz2, 0, 0.0), gLat, gLng) + iref + elevRef)
    } else {
        // Fixed-depression events search for altitude -eventDeg_, for example -18.0 for a
        // depression of 18.
        temp = -eventDeg_
    }

    // The first sample falls at ims - 30 s after the increment at the loop top, and sampling stops
    // once ime reaches im2, about 61 samples; getAltitude gets tmZ 0 because ime is already
    // universal time.
    val im2 = ims + 1.0 / 2880.0 // range +/- 30 seconds
    var Min1 = 99999.0
    var ime = ims - 1.0 / 2880.0 - 1.0 / 86400.0
    var bestTime = ime
    var texS = ""
    im1 = temp
    while (ime < im2) {
        ime += 1.0 / 86400.0
        texS = serial2Date(ime)
        val alt0 = getAltitude(eventType, mid(texS, 7, inStr(1, texS + " ", " ") - 7).toInt(), mid(texS, 4, 2).toInt(), left(texS, 2).toInt(), (frac(ime)) * 24.0, gLat, gLng, 0.0, top)

        val Min2 = getMinDiff(temp, alt0) // find Min diff

        // A sample within 1/3600 degree of the target ends the search at once; Min1 changes only
        // on improvement, so a worse later sample never replaces bestTime.
        if (Min2 < Min1) {
            if (Min2 < 1.0 / 3600.0) {
                bestTime = ime
                im1 = alt0
                break
            } else {
                Min1 = Min2
                im1 = alt0
                bestTime = ime
            }
        }
    }

    // Adding tz2/24 and keeping the fraction returns to local clock hours and wraps an event on
    // another local day into 0..24.
    diffs2 = frac(bestTime + tz2 / 24.0) * 24.0

    val ip = prayers[eventIndex].prayer

    ip.date = date2Text(yy_, mm_, dd_)
    ip.deg = eventDeg_
    ip.alt = -im1
    ip.res = hrsText3(diffs2)
    ip.hrs = diffs2
    ip.type = "Slow"
    ip.tmZ = tz2
    ip.pIndex = eventIndex
    ip.pDescAr = prayDescAr[eventIndex]
    ip.pDescEn = prayDescEn[eventIndex]

    return diffs2.toString()
}

/**
 * Coarse local time of the meridian passage: right ascension minus local sidereal time, both at
 * 00:00 of the date, plus zone and DST, wrapped with myMod. Example: a difference of 9.2 hours
 * with tz 3 and no DST gives 12.2.
 */
fun mediNoon(inDate_: String, lat: Double, lng: Double, tz: Double, dst: Int = 0) : Double {

    // Only the first 10 characters of inDate_ are used, so any time part is dropped before cDate
    // makes the serial for dstAdd.
    val dstAdd2 = dstAdd(dst, cDate(left(inDate_, 10) + " 00:00:00").toString().toDouble().toLong())
    val diffs2 = sunAlpha(left(inDate_, 10) + " 00:00:00", lat, lng) - sunLST(left(inDate_, 10) + " 00:00:00", lat, lng) + tz + dstAdd2.toDouble()
    val mediNoonResult = myMod(diffs2, 24.0)
    val ip = prayers[Noon].prayer

    ip.date = inDate_
    ip.deg = 180.0
    ip.alt = 0.0
    ip.res = hrsText3(mediNoonResult)
    ip.hrs = mediNoonResult
    ip.type = "Medi"
    ip.tmZ = tz + dstAdd2.toDouble()
    ip.pIndex = Noon
    ip.pDescAr = prayDescAr[Noon]
    ip.pDescEn = prayDescEn[Noon]

    return mediNoonResult
}

/**
 * Midpoint between night start on inDate and night end on the next day, in hours from the start of
 * inDate, so values of 24 or more fall on the next day. A -1.0 for either input marks a missing
 * time; the function then returns -1.0 and only clears res and hrs.
 */
fun getMidnight(inDate: String, nightSrt_: Double, nightEnd_: Double, tmz: Double, dst: Int = 0) : Double {
    var midnightResult = -1.0

    val ip = prayers[Midnight].prayer

    ip.res = ""
    ip.hrs = -1.0

    if (nightSrt_ != -1.0 && nightEnd_ != -1.0) {
        val nightStrt = myMod(nightSrt_, 24.0)
        val nightEnd = myMod(nightEnd_, 24.0)
        text2Date(inDate)
        val ShamsiDateX1 = dateSerial(dateParts.yy, dateParts.mm, dateParts.dd)
        val date1 = ShamsiDateX1 + nightStrt / 24.0
        // Example: start 19.0 and end 5.0 give date1 = day + 19/24 and date2 = day + 1 + 5/24;
        // half of the 10-hour gap is 5 hours, so the result is 24.0.
        val date2 = 1 + ShamsiDateX1 + nightEnd / 24.0

        val dstAddThisDay = dstAdd(dst, ShamsiDateX1)
        val dstAddNextDay = dstAdd(dst, 1 + ShamsiDateX1)

        // The end time is on the next day's clock: when DST ends overnight that clock is an hour
        // behind, so an hour is added, and when DST starts it is an hour ahead, so one is
        // subtracted.
        val date3 = if (dstAddThisDay > dstAddNextDay) date2 + 1.0 / 24.0 else date2
        val date4 = if (dstAddThisDay < dstAddNextDay) date3 - 1.0 / 24.0 else date3

        midnightResult = (frac(date1) + (date4 - date1) / 2.0) * 24.0

        ip.date = inDate
        ip.deg = 0.0
        ip.alt = 0.0
        ip.res = hrsText3(midnightResult)
        ip.hrs = midnightResult
        ip.type = "Slow"
        ip.tmZ = (tmz + dstAddThisDay)
        ip.pIndex = Midnight
        ip.pDescAr = prayDescAr[Midnight]
        ip.pDescEn = prayDescEn[Midnight]

    }

    return midnightResult
}

/**
 * Refines mediNoon by finding the moment the solar azimuth is 180 degrees. DST is folded into tmZ
 * and mediNoon gets dst 0, so the offset is not added twice; the early returns leave prayers[Noon]
 * as mediNoon wrote it.
 */
fun newNoon(inDate: String, gLat: Double, gLng: Double, tmz_: Double, dst: Int = 0) : Double {

    val dstAdd2 = dstAdd(dst, cDate(inDate).toString().toDouble().toLong()).toDouble()
    val tmZ = tmz_ + dstAdd2

    val MediJD = mediNoon(inDate, gLat, gLng, tmZ, 0)
    // Rebuilds the date text with the coarse noon as its clock time so text2Date fills dateParts
    // with that moment; the loop below overwrites dateParts again on every step.
    text2Date(left(inDate + " ", inStr(1, inDate + " ", " ")) + hrsText3(MediJD))
    val ddt0 = dateSerial(dateParts.yy, dateParts.mm, dateParts.dd) + timeSerial(dateParts.hh, dateParts.nn, dateParts.ss)

    var toAz = 180.0
    var ime = 0.0
    val ims = ddt0
    var noonTime = ims

    // altAz holds an azimuth despite its name; a value within 1/7200 degree of 180 is accepted
    // without any search.
    val altAz = sunAzimuth(date2Text(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh - tmZ, dateParts.nn, dateParts.ss), gLat, gLng)
    // Sun already on the meridian
    if (altAz == 180.0) {
        return Math.abs(frac(ims)) * 24.0
    }

    if (getMinDiff(180.0, altAz) < 1.0 / 7200.0) {
        return Math.abs(frac(ims)) * 24.0
    }

    // Search second by second up to 8 seconds towards the meridian
    val dt5 = ims - (if (altAz > 180.0) 8.0 else 0.0) / 86400.0
    val dt6 = ims + (if (altAz < 180.0) 8.0 else 0.0) / 86400.0
    var Min1 = 99999.0
    ime = dt5 - 1.0 / 86400.0
    while (ime < dt6) {
        ime += 1.0 / 86400.0

        text2Date(ime)
        val az = sunAzimuth(date2Text(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh - tmZ, dateParts.nn, dateParts.ss), gLat, gLng)

        val Min2 = getMinDiff(180.0, az) // find Min diff

        // Stops as soon as the difference is under 1/7200 degree; the azimuth reached is later
        // stored in the alt field.
        if (Min2 < Min1) {
            noonTime = ime
            toAz = az
            if (Min2 < 1.0 / 7200.0) break
            Min1 = Min2
        }
    }

    val newNoonResult = Math.abs(frac(noonTime)) * 24.0
    val ip = prayers[Noon].prayer

    ip.date = inDate
    ip.deg = 180.0
    ip.alt = toAz
    ip.res = hrsText3(newNoonResult)
    ip.hrs = newNoonResult
    ip.type = "Slow"
    ip.tmZ = tmZ
    ip.pIndex = Noon
    ip.pDescAr = prayDescAr[Noon]
    ip.pDescEn = prayDescEn[Noon]

    return newNoonResult
}

/**
 * Returns the Asr target as a negated altitude for sunMoonEventSlow. The altitude h at which a
 * shadow equals shadowRatio plus its noon length satisfies cot h = shadowRatio + tan|lat -
 * declination|, so h is 90 minus the arctangent of that sum.
 */
fun asrArc(asrType: Int, yy: Int, mm: Int, dd: Int, lat: Double, lng: Double, tz: Double, dst: Int) : Double {

    var asrArcResult = 0.0
    var tm7 = 0.0

    val shadowRatio: Double = when(asrType) {
        DhohrEndNafilah -> 1/3.5 //= nafilah
        AsrEndNafilah -> 4.0/7.0
        AsrStandard -> 1.0        // Standard
        AsrHanafi -> 2.0        // Hanafi
        else -> 0.0
    }

    val dstadd = dstAdd(dst, dateSerial(yy, mm, dd)).toDouble()
    val tz2 = tz + dstadd
    // First declination estimate at local hour asrType * 0.75 + 13, which is 15.25 for AsrStandard
    // and 16.0 for AsrHanafi, moved to universal time; getSun leaves its output in SunResults.
    getSun(yy, mm, dd, asrType * 0.75 + 13.0 - tz2, 0, 0.0, lat, lng)

    // Example: lat 30, declination 10 and ratio 1 give tan 20 ≈ 0.364, arctan 1.364 ≈ 53.75, so Ri
    // ≈ -36.25, a target altitude of about 36.25 degrees.
    val Ri = -Math.abs(90.0 - (myArcTan(shadowRatio + myTan(Math.abs(lat - SunResults.declination)))))

    // dst is 0 because tz2 already includes DST.
    val s = sunMoonEventSlow(yy, mm, dd, tz2, 0, lng, lat, Asr, Ri)
    // On success the declination is taken again at the found time and the angle recomputed;
    // otherwise the first estimate Ri is returned.
    if (isNumeric(s)) {
        tm7 = s.toDouble()
        getSun(yy, mm, dd, tm7 - tz2, 0, 0.0, lat, lng)
        asrArcResult = myArcTan(shadowRatio + myTan(Math.abs(lat - SunResults.declination)))
        asrArcResult = -Math.abs(90.0 - asrArcResult)
    } else {
        asrArcResult = Ri
    }

    return asrArcResult
}

/**
 * Parses inDate into dateParts, gets the Asr angle and runs the refined search with it,
 * overwriting the slot asrArc's own search wrote; a non-numeric result becomes -1.0.
 */
fun newAsrStandard(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int, eventIndex: Int = 6): Double {
    text2Date(inDate)
    val yy = dateParts.yy
    val mm = dateParts.mm
    val dd = dateParts.dd

    val newAsrStandardResult: Double
    val Hanafi = false

    val asrType = if(Hanafi) AsrHanafi else AsrStandard
    val tempo = asrArc(asrType,yy, mm, dd, lat, lng, tmz, dst)
    val s = sunMoonEventSlow(yy, mm, dd, tmz, dst, lng, lat, eventIndex, tempo)

    newAsrStandardResult = (if(isNumeric(s))s else "-1.0").toDouble()

    return newAsrStandardResult
}

/**
 * Same path as newAsrStandard with the shadow ratio 2.0.
 */
fun newAsrHanafi(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int, eventIndex: Int = 6): Double {
    text2Date(inDate)
    val yy = dateParts.yy
    val mm = dateParts.mm
    val dd = dateParts.dd

    val newAsrHanafiResult: Double

    val Hanafi = true

    val asrType = if(Hanafi) AsrHanafi else AsrStandard
    val tempo = asrArc(asrType, yy, mm, dd, lat, lng, tmz, dst)
    val s = sunMoonEventSlow(yy, mm, dd, tmz, dst, lng, lat, eventIndex, tempo)

    newAsrHanafiResult = (if(isNumeric(s))s else "-1.0").toDouble()

    return newAsrHanafiResult
}

/**
 * Any asrType other than AsrHanafi uses the standard ratio.
 */
fun newAsr(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int, asrType: Int = AsrStandard) : Double {
    val eventIndex = Asr
    val newAsrResult = if(asrType == AsrHanafi) {
        newAsrHanafi(inDate, lat, lng, tmz, dst, eventIndex)
    } else {
        newAsrStandard(inDate, lat, lng, tmz, dst, eventIndex)
    }
    return newAsrResult
}

/**
 * Fajr maps to eventType 4, so the rising crossing of altitude -deg is reported; placeholders
 * become -1.0.
 */
fun newFajr(inDate: String, lat: Double, lng: Double, tz: Double, dst: Int = 0, eventIndex: Int = Fajr, deg: Double = 18.0) : Double {
    text2Date(inDate)
    val s = sunMoonEventSlow(dateParts.yy, dateParts.mm, dateParts.dd, tz, dst, lng, lat, eventIndex, deg)
    val newFajrResult = (if(isNumeric(s))s else "-1.0").toDouble()
    return newFajrResult
}

/**
 * alt is passed on as the observer height for the horizon dip and tmp as temp0; eventType 1 takes
 * the rising crossing.
 */
fun newSunrise(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int = 0, alt: Double = 0.0, tmp: Double = 10.0, eventIndex: Int = Sunrise) : Double {
    text2Date(inDate)
    val s = sunMoonEventSlow(dateParts.yy, dateParts.mm, dateParts.dd, tmz, dst, lng, lat, eventIndex, 0.0, alt, tmp, false)
    val newSunriseResult = (if(isNumeric(s))s else "-1.0").toDouble()

    return newSunriseResult
}

/**
 * Sunset maps to eventType -1: the setting crossing of a horizon target like sunrise's, with the
 * larger adjTempVal factor.
 */
fun newSunset(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int = 0, alt: Double = 0.0, tmp: Double = 10.0, eventIndex: Int = Sunset) : Double {
    text2Date(inDate)
    val s = sunMoonEventSlow(dateParts.yy, dateParts.mm, dateParts.dd, tmz, dst, lng, lat, eventIndex, 0.0, alt, tmp)
    val newSunsetResult = (if(isNumeric(s))s else "-1.0").toDouble()

    return newSunsetResult
}

/**
 * Isha maps to eventType -4, the setting crossing of altitude -deg.
 */
fun newIsha(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int = 0, deg: Double = 18.0, eventIndex: Int = Isha) : Double {
    text2Date(inDate)
    val s = sunMoonEventSlow(dateParts.yy, dateParts.mm, dateParts.dd, tmz, dst, lng, lat, eventIndex, deg)
    val newIshaResult = (if(isNumeric(s))s else "-1.0").toDouble()

    return newIshaResult
}

/**
 * Maghrib is treated as a fixed depression, 4 degrees by default, with the setting crossing, not
 * as the horizon event Sunset.
 */
fun newMaghrib(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int = 0, deg: Double = 4.0, eventIndex: Int = Maghrib) : Double {
    text2Date(inDate)
    val s = sunMoonEventSlow(dateParts.yy, dateParts.mm, dateParts.dd, tmz, dst, lng, lat, eventIndex, deg)
    val newMaghribResult = (if(isNumeric(s))s else "-1.0").toDouble()

    return newMaghribResult
}

/**
 * Tries Fajr at deg_. If isDate rejects it, looks for the largest depression, not below the sun's
 * depression at sunrise, for which newFajr still gives a time. That depression is read from
 * prayers[Sunrise2].alt after newSunrise overwrites that slot. On failed checks the text FajrII,
 * computed at the sunrise depression, is returned.
 */
fun getFajr(inDate: String, lat: Double, lng: Double, tmz: Double, dst: Int = 0, alt: Double = 0.0, tmp: Double = 10.0, eventIndex: Int = Fajr, deg_: Double = 18.0, lDeg: Double, lSunrise: Any = 0) : String {
    var deg = deg_
    var Fajr_: Any = newFajr(inDate,                  lat, lng, tmz, dst, eventIndex, deg)
    if (isDate(Fajr_)) {
        return Fajr_.toString()
    }
    newSunrise(inDate,          lat, lng, tmz, dst, alt, tmp, Sunrise2)
    // alt is already the depression of the sun at sunrise.
    val sunriseDeg = prayers[Sunrise2].prayer.alt
    newFajr(inDate,           lat, lng, tmz, dst, eventIndex, sunriseDeg)
    val FajrII = prayers[eventIndex].prayer.res
    if (isDate(FajrII)) return prayers[eventIndex].prayer.res
    if (!isDate(Fajr_)) {
        if (deg > sunriseDeg) {
            Fajr_ = newFajr(inDate,                lat, lng, tmz, dst, eventIndex, sunriseDeg)
            if (!isDate(Fajr_)) {
                return if (isDate(FajrII)) "** **" else FajrII
            } else {
                Fajr_ = FajrII
            }
        } else if (deg == sunriseDeg) {
            return if (isDate(FajrII)) "** **" else FajrII
        }
    }
    if (!isDate(Fajr_)) {
        // Coarse-to-fine search: whole degrees down, then back one step and down by 1/60, 1/3600
        // and 1/216000 degree, each stage stopping at the first depression isDate accepts. The
        // first time deg drops below sunriseDeg it is set to sunriseDeg, and below it newFajr is
        // not called.
        var deg_index = 0
        do {
            deg--
            if (deg < sunriseDeg) {
                deg_index++
                if (deg_index == 1) deg = sunriseDeg
            }
            if (deg >= sunriseDeg) Fajr_ = newFajr(inDate,                lat, lng, tmz, dst, eventIndex, deg)
        } while (!isDate(Fajr_))
        var result = false
        // Times are compared as hours. An lSunrise of 0 disables this test.
        result = lSunrise.toString().toDouble() > 0.0 && Fajr_.toString().toDouble() > lSunrise.toString().toDouble()
        // && binds tighter than ||, so this rejects in three separate cases: Fajr later than a
        // positive lSunrise, deg under sunriseDeg with both positive, or a positive lDeg more than
        // 2 degrees from deg.
        if (result || deg > 0.0 && sunriseDeg > 0.0 && deg < sunriseDeg || lDeg > 0.0 && Math.abs(
                deg - lDeg
            ) > 2.0
        ) {
            return if (isDate(FajrII)) "** **" else FajrII
        }
        deg += 1.0
        do {
            deg -= 1.0 / 60.0
            if (deg >= sunriseDeg) Fajr_ = newFajr(inDate,                lat, lng, tmz, dst, eventIndex, deg)
        } while (!isDate(left(Fajr_.toString(), 1)))
        result = lSunrise.toString().toDouble() > 0.0 && Fajr_.toString().toDouble() > lSunrise.toString().toDouble()
        if (result || deg > 0.0 && sunriseDeg > 0.0 && deg < sunriseDeg || lDeg > 0.0 && Math.abs(
                deg - lDeg
            ) > 2.0
        ) {
            return if (isDate(FajrII)) "** **" else FajrII
        }
        deg += 1.0 / 60.0
        do {
            deg -= 1.0 / 3600.0 // degrees find seconds
            if (deg >= sunriseDeg) Fajr_ = newFajr(inDate,                lat, lng, tmz, dst, eventIndex, deg)
        } while (!isDate(left(Fajr_.toString(), 1)))
        result = lSunrise.toString().toDouble() > 0.0 && Fajr_.toString().toDouble() > lSunrise.toString().toDouble()
        if (result || deg > 0.0 && sunriseDeg > 0.0 && deg < sunriseDeg || lDeg > 0.0 && Math.abs(
                deg - lDeg
            ) > 2.0
        ) {
            return if (isDate(FajrII)) "** **" else FajrII
        }
        deg += 1.0 / 3600.0
        do {
            deg -= 1.0 / 216000.0
            if (deg >= sunriseDeg) Fajr_ = newFajr(inDate,                lat, lng, tmz, dst, eventIndex, deg)
        } while (!isDate(left(Fajr_.toString(), 1)))
        result = lSunrise.toString().toDouble() > 0.0 && Fajr_.toString().toDouble() > lSunrise.toString().toDouble()
        if (result || deg > 0.0 && sunriseDeg > 0.0 && deg < sunriseDeg || lDeg > 0.0 && Math.abs(
                deg - lDeg
            ) > 2.0
        ) {
            return if (isDate(FajrII)) "** **" else FajrII
        }
    }
    return Fajr_.toString()
}

////////////////////////////////////////////////////////////////////////////////////////////////////

fun adjTempVal(eventType: Int) : Double {
    // Factor for adjTemp: Sunrise_ gets 0.150 and any other type 0.454, so an estimate of 20.0
    // becomes 23.0 for rising and 29.08 otherwise.
    var adjTempVal_ = 0.0
    if (eventType == Sunrise_) {
        adjTempVal_ = 0.150
    } else {  // Sunset
        adjTempVal_ = 0.454
    }

    return adjTempVal_
}

/**
 * Sign picks the crossing, positive rising and negative setting; magnitude picks the target, 1 for
 * the horizon with refraction, semidiameter and dip, and 4 for a fixed depression from eventDeg_.
 * Indices without a case, such as Noon and Midnight, give 0, whose target in sunMoonEventMedi is
 * altitude 0.
 */
fun getEventType(eventIndex: Int) : Int {

    when(eventIndex) {
        Test -> return 1
        Fajr, WideFajr -> return 4
        Sunrise -> return 1
        Asr -> return -4
        Sunset -> return -1
        Maghrib, Isha -> return -4
        Fajr2, WideFajr2 -> return 4
        Sunrise2 -> return 1

        else -> return 0
    }
}
