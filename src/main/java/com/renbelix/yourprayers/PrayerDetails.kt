package com.renbelix.yourprayers

/**
 * One computed event: its date text, angle, altitude, local hours and their text (or a marker such
 * as "-- -- --"), the method type, the zone used and its slot with both descriptions.
 */
data class PrayerDetails(
    var date: String = "",
    var deg: Double = 0.0,
    var alt: Double = 0.0,
    var hrs: Double = 0.0,
    var res: String = "",
    var type: String = "",
    var tmZ: Double = 0.0,
    var pIndex: Int = 0,
    var pDescAr: String = "",
    var pDescEn: String = ""
)
