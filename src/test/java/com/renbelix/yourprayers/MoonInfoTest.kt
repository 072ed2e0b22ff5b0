package com.renbelix.yourprayers

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * References computed apart from this code: the moon's apparent longitude from Meeus' worked
 * example 47.a (1992 April 12, 0h TD: 133.167265 degrees); moonrise and moonset from PyEphem 4.1.4
 * (Debian's python3-ephem: its own lunar theory, topocentric upper limb on the horizon with 34'
 * refraction, no pressure model), Makkah 21.4225 N 39.8262 E, UT+3, sea level.
 */
@RunWith(RobolectricTestRunner::class)
class MoonInfoTest {

    private fun TextView.s() = text.toString()

    private fun hours(hms: String) = hms.split(":").map { it.toDouble() }.let { it[0] + it[1] / 60 + it[2] / 3600 }

    @Test
    fun opensOnTodayForThePinnedPlaceAndItsButtonsChangeTheDayAndMode() {
        Phone.freshProcess()
        val db = DBHelper(Phone.app)
        db.readAllDefaults() // makes the Defaults table
        db.insertDefault(DefaultModel("Makkah", 21.4225, 39.8262, 3.0, 0.0, 0.0, 0, 0, 0, "en|04|00|00",
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
        val b = Robolectric.buildActivity(MoonInfoActivity::class.java).setup().get().binding
        val today = dpl(today(), "en")
        assertEquals("Makkah", b.txtLocation.s())
        assertEquals(today, b.txtGregorian.s())
        // the sunsets that open and close the day, with their times; moonrise and moonset or "no event"
        assertTrue(b.txtDayStart.s(), b.txtDayStart.s().matches(Regex("../../.... 1[6-9]:..:..")))
        assertTrue(b.txtDayEnd.s(), b.txtDayEnd.s().matches(Regex("$today 1[6-9]:..:..")))
        for (t in listOf(b.txtMoonrise, b.txtMoonset))
            assertTrue(t.s(), t.s().matches(Regex("(..:..:..|\\*\\* ne \\*\\*)\\^?")))
        for (t in listOf(b.txtWeekday, b.txtHijri, b.txtMansion, b.txtNewBeforeMidnight, b.txtNewBeforeDayEnd, b.lbl13))
            assertTrue(t.s().isNotBlank())
        assertEquals("Lunar events ( Sidereal )", b.txtTitle.s())

        b.btnNext.performClick()
        val next = b.txtGregorian.s()
        assertNotEquals(today, next)
        b.btnPrevious.performClick()
        assertEquals(today, b.txtGregorian.s())
        b.btnPrevious.performClick()
        assertNotEquals(today, b.txtGregorian.s())
        assertNotEquals(next, b.txtGregorian.s())
        val sidereal = b.txtMansion.s()
        b.btnMode.performClick()
        assertEquals("Lunar events ( Tropical )", b.txtTitle.s())
        assertEquals("Sidereal", b.btnMode.s())
        assertNotEquals(sidereal, b.txtMansion.s())
        b.btnToday.performClick()
        assertEquals(today, b.txtGregorian.s())
    }

    @Test
    fun apparentLongitudeOfMeeusExample() {
        // 0h TD is 23:59:01 UT the day before (delta T about 59 s).
        assertEquals(133.167265, moonLongitude("1992/04/11 23:59:01", 0.0, 0.0, true), 0.01)
    }

    @Test
    fun moonriseAndMoonsetAtMakkah() {
        // 7 July 2024: rise 06:49:58, set 20:36:54; on 16 March 2024 the moon rises at 10:54:21 and
        // sets only after midnight.
        assertEquals(hours("06:49:58"), moonEvent(2024, 7, 7, 3.0, 0, 39.8262, 21.4225, 16).toDouble(), 1.0 / 60)
        assertEquals(hours("20:36:54"), moonEvent(2024, 7, 7, 3.0, 0, 39.8262, 21.4225, 17).toDouble(), 1.0 / 60)
        assertEquals(hours("10:54:21"), moonEvent(2024, 3, 16, 3.0, 0, 39.8262, 21.4225, 16).toDouble(), 1.0 / 60)
        assertEquals("-- -- --", moonEvent(2024, 3, 16, 3.0, 0, 39.8262, 21.4225, 17))
    }
}
