/*
 * Mutable holder for one set of saved defaults. DefaultsActivity reads it, using tm6, DST, ntT and
 * hAd as list indexes and taking codes from lan with mid.
 */
package com.renbelix.yourprayers

class DefaultModel(
    var loc: String,
    var lat: Double,
    var lng: Double,
    var tmZ: Double,
    var alt: Double,
    var tmp: Double,
    var ntT: Int,
    var DST: Int,
    var hAd: Int,
    var lan: String,
    var t12: Int,
    var tm1: Int,
    var tm2: Int,
    var tm3: Int,
    var tm4: Int,
    var tm5: Int,
    var tm6: Int,
    var tm7: Int,
    var ath: Int,
    var pr1: Int,
    var pr2: Int,
    var pr3: Int,
    var pr4: Int,
    var pr5: Int
)
