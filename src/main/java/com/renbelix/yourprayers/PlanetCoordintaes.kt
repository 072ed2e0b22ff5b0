package com.renbelix.yourprayers

/**
 * Every field has a default, so a no-argument instance can be created and filled step by step;
 * copies compare equal by value.
 */
data class PlanetCoordintaes(
    var Date: String = "",
    var Lng: Double = 0.0,
    var Lat: Double = 0.0,
    var Longitude: Double = 0.0,
    var Latitude: Double = 0.0,
    var Alpha: Double = 0.0,
    var Declination: Double = 0.0,
    var Altitude: Double = 0.0,
    var Azimuth: Double = 0.0,
    var Ecliptic: Double = 0.0,
    var Semidiameter: Double = 0.0,
    var Distance: Double = 0.0,
    var Parallax: Double = 0.0,
    var DeltaT: Double = 0.0,
    var InAT: Double = 0.0,
    var SVP: Double = 0.0,
    var GST0: Double = 0.0,
    var GST: Double = 0.0,
    var LST: Double = 0.0,
    var HA: Double = 0.0,
    var Aw: Double = 0.0,
    var Ae: Double = 0.0
)
