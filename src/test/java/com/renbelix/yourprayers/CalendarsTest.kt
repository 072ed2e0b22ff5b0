package com.renbelix.yourprayers

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Dates with published conversions: Nowruz 1403 (1 Farvardin) = Wednesday 20 March 2024 = 10 Ramadan
 * 1445; 15 Ramadan 1445 = 25 March 2024 and 21 Ramadan 1446 = 21 March 2025 (Umm al-Qura and the
 * tabular civil calendar agree); Nowruz 1405 = 21 March 2026. Checked with convertdate (Persian from
 * the equinox, tabular Islamic) and java.time's HijrahDate.
 */
class CalendarsTest {

    @Test
    fun gregorianToHijriAndIranian() {
        assertEquals("01/01/1403", outIrani(inGregorian(2024, 3, 20)))
        assertEquals("10/09/1445", outStndHijriLunar(inGregorian(2024, 3, 20)))
        assertEquals("15/09/1445", outStndHijriLunar(inGregorian(2024, 3, 25)))
        assertEquals("21/09/1446", outStndHijriLunar(inGregorian(2025, 3, 21)))
        assertEquals("01/01/1405", outIrani(inGregorian(2026, 3, 21)))
    }

    @Test
    fun hijriAndIranianToGregorian() {
        assertEquals("20/03/2024 00:00:00", outGregorian(inIrani(1403, 1, 1)))
        assertEquals("25/03/2024 00:00:00", outGregorian(inStndHijriLunar(1445, 9, 15)))
    }

    @Test
    fun dayNumberAndWeekday() {
        // The shared day number is the Julian day at 00:00 less one half: 1 January 2000 begins at
        // JD 2451544.5 (its noon is JD 2451545.0). Weekday 1 is Sunday.
        assertEquals(2451544L, inGregorian(2000, 1, 1))
        assertEquals(7, weekday(inGregorian(2000, 1, 1)))
        assertEquals(4, weekday(inGregorian(2024, 3, 20)))
    }

    @Test
    fun serialJustBelowAWholeMinute() {
        assertEquals("20/03/2024 11:00:00", serial2Date(dateSerial(2024, 3, 20) + (10 * 3600 + 59 * 60 + 59.9999) / 86400.0))
    }
}
