/*
 * Carries a date string and twenty-one mutable Double values, all with defaults, so an instance
 * can be created empty and filled in field by field; as a data class it gets value-based equals,
 * copy and toString.
 */
package com.renbelix.yourprayers

data class PlanetCoordintaes(
    var date: String = "",
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var alpha: Double = 0.0,
    var declination: Double = 0.0,
    var altitude: Double = 0.0,
    var azimuth: Double = 0.0,
    var ecliptic: Double = 0.0,
    var semidiameter: Double = 0.0,
    var distance: Double = 0.0,
    var parallax: Double = 0.0,
    var deltaT: Double = 0.0,
    var InAT: Double = 0.0,
    var SVP: Double = 0.0,
    var gST0: Double = 0.0,
    var gST: Double = 0.0,
    var lST: Double = 0.0,
    var hA: Double = 0.0,
    var aw: Double = 0.0,
    var Ae: Double = 0.0
)
