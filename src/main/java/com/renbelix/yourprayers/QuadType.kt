package com.renbelix.yourprayers

/**
 * Result of quad: the vertex (xe, ye), the roots z1 and z2, and nz, the count of roots in [-1, 1].
 */
data class QuadType(
    var xe: Double = 0.0,
    var ye: Double = 0.0,
    var z1: Double = 0.0,
    var z2: Double = 0.0,
    var nz: Int = 0
)
