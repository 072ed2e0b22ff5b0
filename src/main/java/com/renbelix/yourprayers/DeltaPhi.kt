package com.renbelix.yourprayers

/**
 * One nutation row: the multiples of D, M, M', F and Omega, then the amplitudes of the nutation in
 * longitude (phi) and in obliquity (eps) with their rates per century.
 */
data class DeltaPhi(
    var d: Int = 0,
    var m: Int = 0,
    var m2: Int = 0,
    var f: Int = 0,
    var omega: Int = 0,
    var phi: Double = 0.0,
    var eps: Double = 0.0,
    var phiRate: Double = 0.0,
    var epsRate: Double = 0.0
)
