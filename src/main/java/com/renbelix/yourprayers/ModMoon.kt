package com.renbelix.yourprayers

import kotlin.math.atan2

/**
 * Holds the results of the last getMoon computation with the date text, lat and lng they were made
 * for, as SunResults does for the sun.
 */
var MoonResults: PlanetCoordintaes = PlanetCoordintaes()

/**
 * Periodic terms of the moon's longitude and distance (Meeus, Astronomical Algorithms, table
 * 47.A): the multiples of D, M, M' and F, then the sine amplitude of the longitude in 0.000001
 * degree and the cosine amplitude of the distance in 0.001 km.
 */
private val moonLR = arrayOf(
    intArrayOf(0, 0, 1, 0, 6288774, -20905355), intArrayOf(2, 0, -1, 0, 1274027, -3699111),
    intArrayOf(2, 0, 0, 0, 658314, -2955968), intArrayOf(0, 0, 2, 0, 213618, -569925),
    intArrayOf(0, 1, 0, 0, -185116, 48888), intArrayOf(0, 0, 0, 2, -114332, -3149),
    intArrayOf(2, 0, -2, 0, 58793, 246158), intArrayOf(2, -1, -1, 0, 57066, -152138),
    intArrayOf(2, 0, 1, 0, 53322, -170733), intArrayOf(2, -1, 0, 0, 45758, -204586),
    intArrayOf(0, 1, -1, 0, -40923, -129620), intArrayOf(1, 0, 0, 0, -34720, 108743),
    intArrayOf(0, 1, 1, 0, -30383, 104755), intArrayOf(2, 0, 0, -2, 15327, 10321),
    intArrayOf(0, 0, 1, 2, -12528, 0), intArrayOf(0, 0, 1, -2, 10980, 79661),
    intArrayOf(4, 0, -1, 0, 10675, -34782), intArrayOf(0, 0, 3, 0, 10034, -23210),
    intArrayOf(4, 0, -2, 0, 8548, -21636), intArrayOf(2, 1, -1, 0, -7888, 24208),
    intArrayOf(2, 1, 0, 0, -6766, 30824), intArrayOf(1, 0, -1, 0, -5163, -8379),
    intArrayOf(1, 1, 0, 0, 4987, -16675), intArrayOf(2, -1, 1, 0, 4036, -12831),
    intArrayOf(2, 0, 2, 0, 3994, -10445), intArrayOf(4, 0, 0, 0, 3861, -11650),
    intArrayOf(2, 0, -3, 0, 3665, 14403), intArrayOf(0, 1, -2, 0, -2689, -7003),
    intArrayOf(2, 0, -1, 2, -2602, 0), intArrayOf(2, -1, -2, 0, 2390, 10056),
    intArrayOf(1, 0, 1, 0, -2348, 6322), intArrayOf(2, -2, 0, 0, 2236, -9884),
    intArrayOf(0, 1, 2, 0, -2120, 5751), intArrayOf(0, 2, 0, 0, -2069, 0),
    intArrayOf(2, -2, -1, 0, 2048, -4950), intArrayOf(2, 0, 1, -2, -1773, 4130),
    intArrayOf(2, 0, 0, 2, -1595, 0), intArrayOf(4, -1, -1, 0, 1215, -3958),
    intArrayOf(0, 0, 2, 2, -1110, 0), intArrayOf(3, 0, -1, 0, -892, 3258),
    intArrayOf(2, 1, 1, 0, -810, 2616), intArrayOf(4, -1, -2, 0, 759, -1897),
    intArrayOf(0, 2, -1, 0, -713, -2117), intArrayOf(2, 2, -1, 0, -700, 2354),
    intArrayOf(2, 1, -2, 0, 691, 0), intArrayOf(2, -1, 0, -2, 596, 0),
    intArrayOf(4, 0, 1, 0, 549, -1423), intArrayOf(0, 0, 4, 0, 537, -1117),
    intArrayOf(4, -1, 0, 0, 520, -1571), intArrayOf(1, 0, -2, 0, -487, -1739),
    intArrayOf(2, 1, 0, -2, -399, 0), intArrayOf(0, 0, 2, -2, -381, -4421),
    intArrayOf(1, 1, 1, 0, 351, 0), intArrayOf(3, 0, -2, 0, -340, 0),
    intArrayOf(4, 0, -3, 0, 330, 0), intArrayOf(2, -1, 2, 0, 327, 0),
    intArrayOf(0, 2, 1, 0, -323, 1165), intArrayOf(1, 1, -1, 0, 299, 0),
    intArrayOf(2, 0, 3, 0, 294, 0), intArrayOf(2, 0, -1, -2, 0, 8752)
)

/**
 * Periodic terms of the moon's latitude (table 47.B): the multiples of D, M, M' and F, then the
 * sine amplitude in 0.000001 degree.
 */
private val moonB = arrayOf(
    intArrayOf(0, 0, 0, 1, 5128122), intArrayOf(0, 0, 1, 1, 280602), intArrayOf(0, 0, 1, -1, 277693),
    intArrayOf(2, 0, 0, -1, 173237), intArrayOf(2, 0, -1, 1, 55413), intArrayOf(2, 0, -1, -1, 46271),
    intArrayOf(2, 0, 0, 1, 32573), intArrayOf(0, 0, 2, 1, 17198), intArrayOf(2, 0, 1, -1, 9266),
    intArrayOf(0, 0, 2, -1, 8822), intArrayOf(2, -1, 0, -1, 8216), intArrayOf(2, 0, -2, -1, 4324),
    intArrayOf(2, 0, 1, 1, 4200), intArrayOf(2, 1, 0, -1, -3359), intArrayOf(2, -1, -1, 1, 2463),
    intArrayOf(2, -1, 0, 1, 2211), intArrayOf(2, -1, -1, -1, 2065), intArrayOf(0, 1, -1, -1, -1870),
    intArrayOf(4, 0, -1, -1, 1828), intArrayOf(0, 1, 0, 1, -1794), intArrayOf(0, 0, 0, 3, -1749),
    intArrayOf(0, 1, -1, 1, -1565), intArrayOf(1, 0, 0, 1, -1491), intArrayOf(0, 1, 1, 1, -1475),
    intArrayOf(0, 1, 1, -1, -1410), intArrayOf(0, 1, 0, -1, -1344), intArrayOf(1, 0, 0, -1, -1335),
    intArrayOf(0, 0, 3, 1, 1107), intArrayOf(4, 0, 0, -1, 1021), intArrayOf(4, 0, -1, 1, 833),
    intArrayOf(0, 0, 1, -3, 777), intArrayOf(4, 0, -2, 1, 671), intArrayOf(2, 0, 0, -3, 607),
    intArrayOf(2, 0, 2, -1, 596), intArrayOf(2, -1, 1, -1, 491), intArrayOf(2, 0, -2, 1, -451),
    intArrayOf(0, 0, 3, -1, 439), intArrayOf(2, 0, 2, 1, 422), intArrayOf(2, 0, -3, -1, 421),
    intArrayOf(2, 1, -1, 1, -366), intArrayOf(2, 1, 0, 1, -351), intArrayOf(4, 0, 0, 1, 331),
    intArrayOf(2, -1, 1, 1, 315), intArrayOf(2, -2, 0, -1, 302), intArrayOf(0, 0, 1, 3, -283),
    intArrayOf(2, 1, 1, -1, -229), intArrayOf(1, 1, 0, -1, 223), intArrayOf(1, 1, 0, 1, 223),
    intArrayOf(0, 1, -2, -1, -220), intArrayOf(2, 1, -1, -1, -220), intArrayOf(1, 0, 1, 1, -185),
    intArrayOf(2, -1, -2, -1, 181), intArrayOf(0, 1, 2, 1, -177), intArrayOf(4, 0, -2, -1, 176),
    intArrayOf(4, -1, -1, -1, 166), intArrayOf(1, 0, 1, -1, -164), intArrayOf(4, 0, 1, -1, 132),
    intArrayOf(1, 0, -1, -1, -119), intArrayOf(4, -1, 0, -1, 115), intArrayOf(2, -2, 0, 1, 107)
)

/**
 * Returns nothing: the moon's apparent longitude, altitude, parallax and semidiameter at the UT
 * moment go into MoonResults. The nutation, the true obliquity and the local sidereal time are
 * taken from getSun for the same moment.
 */
fun getMoon(yy: Int, mm: Int, dd: Int, hh: Double, nn: Int, ss: Double, lat: Double, lng: Double, reCal: Boolean = false) {
    if (!reCal && MoonResults.date == date2Text(yy, mm, dd, hh, nn, myRound(ss)) &&
        MoonResults.lng == lng && MoonResults.lat == lat) return

    getSun(yy, mm, dd, hh, nn, ss, lat, lng)
    val hours = hh + nn.toDouble() / 60 + ss / 3600
    // deltaT is in days, as in getSun
    val t = (getJD00(yy, mm, dd) + hours / 24 + getDeltaT(yy, mm, dd, hh, nn, ss) - 2451545.0) / 36525
    // mean longitude, elongation, sun's and moon's anomalies and argument of latitude (degrees)
    val lm = 218.3164477 + 481267.88123421 * t - 0.0015786 * t * t + power(t, 3.0) / 538841 - power(t, 4.0) / 65194000
    val d = 297.8501921 + 445267.1114034 * t - 0.0018819 * t * t + power(t, 3.0) / 545868 - power(t, 4.0) / 113065000
    val m = 357.5291092 + 35999.0502909 * t - 0.0001536 * t * t + power(t, 3.0) / 24490000
    val m2 = 134.9633964 + 477198.8675055 * t + 0.0087414 * t * t + power(t, 3.0) / 69699 - power(t, 4.0) / 14712000
    val f = 93.2720950 + 483202.0175233 * t - 0.0036539 * t * t - power(t, 3.0) / 3526000 + power(t, 4.0) / 863310000
    val a1 = 119.75 + 131.849 * t
    val a2 = 53.09 + 479264.290 * t
    val a3 = 313.45 + 481266.484 * t
    // Terms with M are multiplied by e, and by e squared for 2M, for the shrinking eccentricity.
    val e = 1 - 0.002516 * t - 0.0000074 * t * t
    var sumL = 0.0
    var sumR = 0.0
    for (row in moonLR) {
        val arg = row[0] * d + row[1] * m + row[2] * m2 + row[3] * f
        val ee = power(e, Math.abs(row[1]).toDouble())
        sumL += row[4] * ee * mySin(arg)
        sumR += row[5] * ee * myCos(arg)
    }
    var sumB = 0.0
    for (row in moonB) {
        sumB += row[4] * power(e, Math.abs(row[1]).toDouble()) * mySin(row[0] * d + row[1] * m + row[2] * m2 + row[3] * f)
    }
    // additive terms for Venus (A1), Jupiter (A2) and the flattening of the Earth (L' - F)
    sumL += 3958 * mySin(a1) + 1962 * mySin(lm - f) + 318 * mySin(a2)
    sumB += -2235 * mySin(lm) + 382 * mySin(a3) + 175 * mySin(a1 - f) + 175 * mySin(a1 + f) +
            127 * mySin(lm - m2) - 115 * mySin(lm + m2)
    // apparent longitude: the nutation in longitude is added; the aberration is within the series
    val lambda = myMod(lm + sumL / 1000000 + SunResults.aw, 360.0, false)
    val beta = sumB / 1000000
    val distance = 385000.56 + sumR / 1000 // km
    val obliquity = SunResults.ecliptic
    val decl = myArcSin(mySin(beta) * myCos(obliquity) + myCos(beta) * mySin(obliquity) * mySin(lambda))
    val alpha = Math.toDegrees(atan2(mySin(lambda) * myCos(obliquity) - mySin(beta) / myCos(beta) * mySin(obliquity), myCos(lambda)))
    // hour angle from the local sidereal time (hours) of getSun
    val hourAngle = SunResults.lST * 15 - alpha

    MoonResults.date = date2Text(yy, mm, dd, hh, nn, myRound(ss))
    MoonResults.lng = lng
    MoonResults.lat = lat
    MoonResults.longitude = lambda
    MoonResults.altitude = myArcSin(mySin(lat) * mySin(decl) + myCos(lat) * myCos(decl) * myCos(hourAngle))
    // 6378.14 km is the Earth's equatorial radius; 358473400 / distance is the semidiameter in
    // arcseconds.
    MoonResults.parallax = myArcSin(6378.14 / distance)
    MoonResults.semidiameter = 358473400 / distance / 3600
}

/**
 * The moon's apparent geocentric ecliptic longitude (degrees, of date) at the UT moment inDate,
 * text in the year-first form text2Date reads. lat and lng do not change it.
 */
fun moonLongitude(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getMoon(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng, reCal)
    return MoonResults.longitude
}

/**
 * The moon's geocentric altitude minus the altitude its centre has at rise or set (both as sines),
 * at local hour hh: the horizon target is lowered by semidiameter, refraction and dip and raised
 * by the parallax, as sunMoonEventMedi does for the sun.
 */
private fun moonAboveTarget(yy: Int, mm: Int, dd: Int, hh: Double, gLat: Double, gLng: Double, tmZ: Double, iref: Double, elevRef: Double): Double {
    getMoon(yy, mm, dd, hh - tmZ, 0, 0.0, gLat, gLng)
    return mySin(MoonResults.altitude) + mySin(MoonResults.semidiameter - MoonResults.parallax + iref + elevRef)
}

/**
 * Moonrise (eventIndex 16) or moonset (17) in local hours as text, with sunMoonEventSlow's argument
 * list (the moon has no fixed-angle events, so eventDeg_ and top are not used; temp0 is the air
 * temperature for the refraction). The altitude is scanned hourly over the day and a parabola is
 * fitted through each three samples, as in sunMoonEventMedi; the time found is then refined by
 * straight-line steps to within a second. Markers as there: "** ** **" up all day, ".. .. .."
 * down all day, "-- -- --" the other event only.
 */
fun moonEvent(yy: Int, mm: Int, dd: Int, tz_: Double, dst: Int, gLng: Double, gLat: Double,
              eventIndex: Int, eventDeg_: Double = 0.0, sl: Double = 0.0, temp0: Double = 10.0, top: Boolean = false): String {
    val tmZ = tz_ + dstAdd(dst, dateSerial(yy, mm, dd))
    val iref = refraction(getPressure(sl, temp0), temp0, 0.0)
    val elevRef = mySqr(sl) * 0.035333
    val rising = eventIndex == 16

    var diff1 = moonAboveTarget(yy, mm, dd, 0.0, gLat, gLng, tmZ, iref, elevRef)
    val upAtStart = diff1 > 0.0
    var found = false
    var other = false
    var hrs = 0.0
    var hh = 1.0
    while (hh < 25.0 && !found) {
        val diff2 = moonAboveTarget(yy, mm, dd, hh, gLat, gLng, tmZ, iref, elevRef)
        val diff3 = moonAboveTarget(yy, mm, dd, hh + 1.0, gLat, gLng, tmZ, iref, elevRef)
        quad(diff1, diff2, diff3)
        // With two roots the one the curve rises through is z2 when the vertex is below the target.
        if (quadResults.nz == 2) {
            val riseAt = if (quadResults.ye < 0.0) quadResults.z2 else quadResults.z1
            hrs = hh + if (rising) riseAt else quadResults.z1 + quadResults.z2 - riseAt
            found = true
        } else if (quadResults.nz == 1) {
            if ((diff1 < 0.0) == rising) {
                hrs = hh + quadResults.z1
                found = true
            } else other = true
        }
        hh += 2.0
        diff1 = diff3
    }
    if (!found) return if (other) "-- -- --" else if (upAtStart) "** ** **" else ".. .. .."

    // secant steps on a one-minute base until the step is below a second
    var step = 1.0
    var i = 0
    while (Math.abs(step) > 1.0 / 3600.0 && i < 10) {
        val y0 = moonAboveTarget(yy, mm, dd, hrs, gLat, gLng, tmZ, iref, elevRef)
        val y1 = moonAboveTarget(yy, mm, dd, hrs + 1.0 / 60.0, gLat, gLng, tmZ, iref, elevRef)
        step = -y0 / (y1 - y0) / 60.0
        hrs += step
        i++
    }
    // A time refined out of the day belongs to the day before or after.
    return if (between(hrs, 0.0, 24.0)) hrs.toString() else "-- -- --"
}

/**
 * The Lahiri (Chitrapaksha) ayanamsa in degrees at Julian day jd: 23 deg 51' 25.53" at J2000 plus
 * the general precession in longitude since then (5029.0966" a century).
 */
fun ayanamsa(jd: Double): Double {
    val t = (jd - 2451545.0) / 36525
    return 23.857092 + (5029.0966 * t + 1.11113 * t * t) / 3600
}

/**
 * The ayanamsa taken where the moon's tropical longitude reaches a sidereal boundary is moved on
 * to where the moon reaches that boundary plus the ayanamsa: ayan / 13.176358 days later (the
 * moon's mean daily motion), while the precession adds 50.29" a year.
 */
fun ayanamsaCorrection(ayan: Double): Double = ayan + ayan / 13.176358 * 50.29 / 3600 / 365.25

/**
 * Zodiac sign names, sign 1 (Aries) being no 7: the callers add 6 to the sign number. The names
 * are those of the solar months.
 */
fun signName(no: Int, enar: String): String = solarMonthName(no - 6, enar)
