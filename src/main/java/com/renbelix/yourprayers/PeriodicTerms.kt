package com.renbelix.yourprayers

/**
 * Every field is mutable and defaults to 0.0, so an instance can start empty and be filled later.
 */
data class PeriodicTerms(
    var A: Double = 0.0,
    var B: Double = 0.0,
    var C: Double = 0.0,
)
