package com.renbelix.yourprayers

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * getPrayers against times computed apart from this code: the sun from NOAA's solar formulas (Meeus'
 * low-precision sun, equation of time), each event found by root-finding on the altitude; a second
 * model (USNO approximate solar coordinates with sidereal time) and PyEphem agreed within 4 seconds.
 * Sunrise and sunset with the centre 0.833 degrees below the horizon (the app's refraction from its
 * temperature table moves them by under 20 seconds), Fajr and Isha at the method's depression, Asr at
 * a shadow of 1 (Shafi'i) or 2 (Hanafi) plus the noon shadow, Dhohr at transit, Midnight halfway from
 * sunset to the next day's Fajr (ntT 0) or Sunrise (ntT 2), in hours from the day's start.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerTimesTest {

    @Before
    fun setUp() {
        defaultsDBHelper = DBHelper(RuntimeEnvironment.getApplication())
        defaultsDBHelper.readAllDefaults() // makes the Defaults table
    }

    private fun place(loc: String, lat: Double, lng: Double, tmZ: Double, ntT: Int, dst: Int, lan: String) =
        DefaultModel(loc, lat, lng, tmZ, 0.0, 0.0, ntT, dst, 0, lan, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    private fun hours(hms: String) = hms.split(":").map { it.toDouble() }.let { it[0] + it[1] / 60 + it[2] / 3600 }

    /** Fajr, Sunrise, Dhohr, Asr, Maghrib (sunset), Isha and Midnight, each to the minute. */
    private fun assertTimes(vararg ref: String) =
        intArrayOf(Fajr, Sunrise, Noon, Asr, Sunset, Isha, Midnight).forEachIndexed { i, slot ->
            assertEquals(prayDescEn[slot], hours(ref[i]), prayers[slot].prayer.hrs, 1.0 / 60)
        }

    @Test
    fun newYorkInSummerWithDst() {
        // The pinned row: ISNA 15/15 (lan |34|00|06), Shafi'i, US DST rule 1 in force (UT-4).
        defaultsDBHelper.insertDefault(place("New York", 40.7128, -74.0060, -5.0, 0, 1, "en|34|00|06"))
        getPrayers("2024/07/15")
        // Midnight: sunset 20:25:37 to next Fajr 04:04:05, i.e. 00:14:51 on 16 July.
        assertTimes("04:02:56", "05:38:09", "13:02:06", "17:00:28", "20:25:37", "22:00:29", "24:14:51")
    }

    @Test
    fun helsinkiInWinterFarNorthFromTheKey() {
        // No pinned row, so the key (as AlarmReceiver passes it) is used: MWL 18/17 (|04|01|02) with
        // Hanafi Asr, EU DST rule 2 not yet in force (UT+2), night ending at sunrise (ntT 2).
        getPrayers("2024/03/01", defaultJoin(arrayListOf(place("Helsinki", 60.1699, 24.9384, 2.0, 2, 2, "en|04|01|02"))))
        // Midnight: sunset 17:48:12 to next sunrise 07:15:00.
        assertTimes("04:58:29", "07:17:57", "12:32:29", "15:43:56", "17:48:12", "19:59:50", "24:31:36")
    }

    @Test
    fun midnightOnTheNightDstStarts() {
        // DST starts on 31 March 2024: next Fajr 04:08:47 summer time is 03:08:47 on the evening's
        // clock, so midnight is halfway from sunset 19:00:20 to it (23:34 if the shift were missed).
        defaultsDBHelper.insertDefault(place("Helsinki", 60.1699, 24.9384, 2.0, 0, 2, "en|04|01|02"))
        getPrayers("2024/03/30")
        assertEquals(hours("23:04:33"), prayers[Midnight].prayer.hrs, 1.0 / 60)
    }

    @Test
    fun ishaIsTwoHoursAfterMaghribInRamadan() {
        // Umm al-Qura (Fajr 18.5, Isha +90/120: |03|00|14) on 15 Ramadan 1445: sunset 18:33:26 + 2 h.
        defaultsDBHelper.insertDefault(place("Makkah", 21.4225, 39.8262, 3.0, 0, 0, "en|03|00|14"))
        getPrayers("2024/03/25")
        assertEquals(hours("20:33:26"), prayers[Isha].prayer.hrs, 1.0 / 60)
    }

    @Test
    fun farNorthDaysWithoutTheUsualTwilight() {
        // Helsinki, 18 April 2025: Isha at 17 degrees falls about midnight, where the day's scan finds
        // only the morning crossing, so Isha has no time; the other times still come.
        defaultsDBHelper.insertDefault(place("Helsinki", 60.1699, 24.9384, 2.0, 0, 2, "en|04|01|02"))
        getPrayers("2025/04/18")
        assertEquals("-- -- --", prayers[Isha].prayer.res)
        assertEquals(hours("21:15:32"), prayers[Maghrib].prayer.hrs, 1.0 / 60)
        // 67 N on 21 June: the sun stays up all night, so there is no Fajr at any depression.
        getFajr("2025/06/21", 67.0, 18.96, 1.0, 0, 0.0, 10.0, Fajr, 18.0, 0.0, 0)
        assertEquals("** ** **", prayers[Fajr].prayer.res)
        getFajr("2025/01/10", 21.4, 39.8, 3.0, 0, 0.0, 10.0, Fajr, 18.0, 0.0, 0)
        assertEquals("** ** **", getFajr("2025/06/21", 67.0, 18.96, 1.0, 0, 0.0, 10.0, Fajr2, 18.0, 0.0, 0))
        // 55 N on 21 June: the deepest the sun gets is 11.56 degrees, at 00:47 in UT+2; a sunrise
        // limit of 3 h lets that Fajr be refined.
        getFajr("2025/06/21", 55.0, 18.96, 2.0, 0, 0.0, 10.0, Fajr, 18.0, 0.0, 3.0)
        assertEquals(11.56, prayers[Fajr].prayer.deg, 0.01)
    }

    @Test
    fun dstRulesThatCrossTheYearEnd() {
        // Rule 9: from the last Sunday of September (27th in 2026) to the first Sunday of April (5th).
        assertEquals(listOf(1, 0, 0, 1), listOf(dateSerial(2026, 4, 4), dateSerial(2026, 4, 5),
            dateSerial(2026, 9, 26), dateSerial(2026, 9, 27)).map { dstAdd(9, it) })
    }
}
