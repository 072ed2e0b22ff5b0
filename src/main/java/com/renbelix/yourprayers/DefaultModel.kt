package com.renbelix.yourprayers

/**
 * One row of saved defaults. Lan carries two-digit indexes at fixed positions, and Tm6, DST, NtT
 * and HAd index string arrays.
 */
class DefaultModel(
    var Loc: String,
    var Lat: Double,
    var Lng: Double,
    var TmZ: Double,
    var Alt: Double,
    var Tmp: Double,
    var NtT: Int,
    var DST: Int,
    var HAd: Int,
    var Lan: String,
    var T12: Int,
    var Tm1: Int,
    var Tm2: Int,
    var Tm3: Int,
    var Tm4: Int,
    var Tm5: Int,
    var Tm6: Int,
    var Tm7: Int,
    var Ath: Int,
    var Pr1: Int,
    var Pr2: Int,
    var Pr3: Int,
    var Pr4: Int,
    var Pr5: Int
)
