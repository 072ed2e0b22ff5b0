package com.renbelix.yourprayers

/**
 * Every field starts at 0.0 or an empty string, so an unfilled instance looks the same as one
 * whose computed values really are zero.
 */
data class LBRandLSTs(
    var T:Double = 0.0,  // T (in UT) = Julian Time - Julian Date - JD0
    var L:Double = 0.0, // Sun's Longitude
    var B:Double = 0.0, // Sun's Bearing
    var R:Double = 0.0, // Sun's True Distance
    var L_Date:String = "", // Date of the L calculation
    var B_Date:String = "", // Date of the B calculation
    var R_Date:String = "", // Date of the R calculation
    var Ecliptic:Double = 0.0, // Sun's Position on the Ecliptic, north of the equator is "+"
    var GST0:Double = 0.0, // Greenwich Sidereal Time at 0h UT, JD0
    var GST:Double = 0.0,  // Greenwich Sidereal Time
    var LST:Double = 0.0,   // Local Sidereal Time
    var HA:Double = 0.0   // Hour Angle
)
