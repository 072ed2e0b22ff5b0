package com.renbelix.yourprayers

/**
 * Wraps one PrayerDetails, so a slot of the prayers arrays can be filled in place.
 */
data class PrayersType(
    var prayer: PrayerDetails
)
