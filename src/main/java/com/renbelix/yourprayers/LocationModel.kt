package com.renbelix.yourprayers

/**
 * A plain class rather than a data class, so instances with equal fields are not equal and have no
 * copy(). Every field is fixed at construction, and NtT and DST are documented only for 0 and 1.
 */
class LocationModel(
        val loc: String,   // Location Name
        val lat: Double,   // Latitude
        val lng: Double,   // Longitude
        val tmZ: Double,   // Time Zone GMT Offset (+/-)
        val alt: Double,   // Altitude in mm above / below sea level
        val tmp: Double,   // Temperature in Celsius of the Time Zone
        val ntT: Int,      // 1 = Lunar Months are computed with the Global Time
                           // 0 = Lunar Months are computed using the Local Time
        val DST: Int       // 0 = Daylight Savings on the last day DST Begin, the time following
                           //    one hour is skipped and moves to an hour after that on the next day,
                           //    the last minute of the Hour preceding the DST Begin is skipped.
                           //    On the Last Day of DST End, when the time is one hour before those
                           //    indicated times in the Array, it goes repeats itself.
                           // 1 = Daylight Savings has no effect on lunar months or NEW MOONs.
)
