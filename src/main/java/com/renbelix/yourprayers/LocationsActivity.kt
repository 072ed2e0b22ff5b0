package com.renbelix.yourprayers

/**
 * A top-level mutable value shared across the package, starting as "Open".
 */
var lastView = "Open"
