/*
 * Holds three mutable Double values a, b and c, each defaulting to zero.
 */
package com.renbelix.yourprayers

data class PeriodicTerms(
    var a: Double = 0.0,
    var b: Double = 0.0,
    var c: Double = 0.0,
)
