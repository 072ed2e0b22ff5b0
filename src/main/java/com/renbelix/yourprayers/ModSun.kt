/*
 * Computes the Sun's geocentric position and its place in an observer's sky from series of
 * periodic terms for longitude, latitude and radius, plus a 63-entry nutation table. The tables
 * live in module-level arrays. loadTerms and loadDelta fill them once, through loadTermsData and
 * loadDeltaData, and getSun calls both loaders before summing. getSun turns a calendar date, time
 * and observer lat/lng into ecliptic, equatorial and horizontal coordinates and writes them all
 * into the shared SunResults. It skips the work when the date text, lat and lng match the previous
 * call, unless reCal is set. The sun* accessors parse a date string into the shared dateParts, run
 * getSun and return one SunResults field, so every call overwrites state the previous one left.
 */
package com.renbelix.yourprayers

import kotlin.math.PI
import kotlin.math.cos

/**
 * Holds the outputs of the most recent getSun computation together with the date text, lat and lng
 * they were computed for; getSun compares those three to decide whether to recompute, and every
 * sun* accessor reads its answer from here.
 */
var SunResults: PlanetCoordintaes = PlanetCoordintaes()
/**
 * Nutation table with 64 slots so entries can be addressed 1 to 63 as loadDelta0 numbers them,
 * leaving slot 0 unused. All fields start at zero, which is what loadDelta tests (omega of entry
 * 1) to know whether the table still needs filling. loadDeltaData changes these objects in place
 * rather than replacing them.
 */
var DeltaP: Array<DeltaPhi> = Array(1 + 63) {
    DeltaPhi(
        0,
        0,
        0,
        0,
        0,
        0.0,
        0.0,
        0.0,
        0.0
    )
}

/**
 * Fills L0_ slots 1 to 64 in order. Each term adds a·cos(b + c·tE) to the longitude sum in getSun,
 * with tE in Julian millennia; slot 1 of this series is also the flag loadTerms checks for all
 * thirteen loaders.
 */
private fun loadTerms0() {
    // load series 0
    var n = 1
    // With b and c both zero the first term contributes the constant a, because cos(0) = 1; after
    // getSun's division by 1e8 it alone gives 1.75347046 radians.
    var a = 1.75347046E8
    var b = 0.0
    var c = 0.0
    loadTermsData("L0", n, a, b, c)
    n = 2
    a = 3341656.0
    b = 4.6692568
    c = 6283.07585
    loadTermsData("L0", n, a, b, c)
    n = 3
    a = 34894.0
    b = 4.6261
    c = 12566.1517
    loadTermsData("L0", n, a, b, c)
    n = 4
    a = 3497.0
    b = 2.7441
    c = 5753.3849
    loadTermsData("L0", n, a, b, c)
    n = 5
    a = 3418.0
    b = 2.8289
    c = 3.5231
    loadTermsData("L0", n, a, b, c)
    n = 6
    a = 3136.0
    b = 3.6277
    c = 77713.7715
    loadTermsData("L0", n, a, b, c)
    n = 7
    a = 2676.0
    b = 4.4181
    c = 7860.4194
    loadTermsData("L0", n, a, b, c)
    n = 8
    a = 2343.0
    b = 6.1353
    c = 3930.2097
    loadTermsData("L0", n, a, b, c)
    n = 9
    a = 1324.0
    b = 0.7425
    c = 11506.7698
    loadTermsData("L0", n, a, b, c)
    n = 10
    a = 1273.0
    b = 2.0371
    c = 529.691
    loadTermsData("L0", n, a, b, c)
    n = 11
    a = 1199.0
    b = 1.1096
    c = 1577.3435
    loadTermsData("L0", n, a, b, c)
    n = 12
    a = 990.0
    b = 5.233
    c = 5884.927
    loadTermsData("L0", n, a, b, c)
    n = 13
    a = 902.0
    b = 2.045
    c = 26.298
    loadTermsData("L0", n, a, b, c)
    n = 14
    a = 857.0
    b = 3.508
    c = 398.149
    loadTermsData("L0", n, a, b, c)
    n = 15
    a = 780.0
    b = 1.179
    c = 5223.694
    loadTermsData("L0", n, a, b, c)
    n = 16
    a = 753.0
    b = 2.533
    c = 5507.553
    loadTermsData("L0", n, a, b, c)
    n = 17
    a = 505.0
    b = 4.583
    c = 18849.228
    loadTermsData("L0", n, a, b, c)
    n = 18
    a = 492.0
    b = 4.205
    c = 775.523
    loadTermsData("L0", n, a, b, c)
    n = 19
    a = 357.0
    b = 2.920
    c = 0.067
    loadTermsData("L0", n, a, b, c)
    n = 20
    a = 317.0
    b = 5.849
    c = 11790.629
    loadTermsData("L0", n, a, b, c)
    n = 21
    a = 284.0
    b = 1.899
    c = 796.298
    loadTermsData("L0", n, a, b, c)
    n = 22
    a = 271.0
    b = 0.315
    c = 10977.079
    loadTermsData("L0", n, a, b, c)
    n = 23
    a = 243.0
    b = 0.345
    c = 5486.778
    loadTermsData("L0", n, a, b, c)
    n = 24
    a = 206.0
    b = 4.806
    c = 2544.314
    loadTermsData("L0", n, a, b, c)
    n = 25
    a = 205.0
    b = 1.869
    c = 5573.143
    loadTermsData("L0", n, a, b, c)
    n = 26
    a = 202.0
    b = 2.458
    c = 6069.777
    loadTermsData("L0", n, a, b, c)
    n = 27
    a = 156.0
    b = 0.833
    c = 213.299
    loadTermsData("L0", n, a, b, c)
    n = 28
    a = 132.0
    b = 3.411
    c = 2942.463
    loadTermsData("L0", n, a, b, c)
    n = 29
    a = 126.0
    b = 1.083
    c = 20.775
    loadTermsData("L0", n, a, b, c)
    n = 30
    a = 115.0
    b = 0.645
    c = 0.980
    loadTermsData("L0", n, a, b, c)
    n = 31
    a = 103.0
    b = 0.636
    c = 4694.003
    loadTermsData("L0", n, a, b, c)
    n = 32
    a = 102.0
    b = 0.976
    c = 15720.839
    loadTermsData("L0", n, a, b, c)
    n = 33
    a = 102.0
    b = 4.267
    c = 7.114
    loadTermsData("L0", n, a, b, c)
    n = 34
    a = 99.0
    b = 6.210
    c = 2146.170
    loadTermsData("L0", n, a, b, c)
    n = 35
    a = 98.0
    b = 0.860
    c = 155.400
    loadTermsData("L0", n, a, b, c)
    n = 36
    a = 86.0
    b = 5.980
    c = 161000.7
    loadTermsData("L0", n, a, b, c)
    n = 37
    a = 85.0
    b = 1.300
    c = 6275.960
    loadTermsData("L0", n, a, b, c)
    n = 38
    a = 85.0
    b = 3.670
    c = 71430.700
    loadTermsData("L0", n, a, b, c)
    n = 39
    a = 80.0
    b = 1.810
    c = 17260.150
    loadTermsData("L0", n, a, b, c)
    n = 40
    a = 79.0
    b = 3.040
    c = 12036.460
    loadTermsData("L0", n, a, b, c)
    n = 41
    a = 75.0
    b = 1.760
    c = 5088.630
    loadTermsData("L0", n, a, b, c)
    n = 42
    a = 74.0
    b = 3.500
    c = 3154.690
    loadTermsData("L0", n, a, b, c)
    n = 43
    a = 74.0
    b = 4.680
    c = 801.820
    loadTermsData("L0", n, a, b, c)
    n = 44
    a = 70.0
    b = 0.830
    c = 9437.760
    loadTermsData("L0", n, a, b, c)
    n = 45
    a = 62.0
    b = 3.980
    c = 8827.390
    loadTermsData("L0", n, a, b, c)
    n = 46
    a = 61.0
    b = 1.820
    c = 7084.900
    loadTermsData("L0", n, a, b, c)
    n = 47
    a = 57.0
    b = 2.780
    c = 6286.600
    loadTermsData("L0", n, a, b, c)
    n = 48
    a = 56.0
    b = 4.390
    c = 14143.500
    loadTermsData("L0", n, a, b, c)
    n = 49
    a = 56.0
    b = 3.470
    c = 6279.550
    loadTermsData("L0", n, a, b, c)
    n = 50
    a = 52.0
    b = 0.190
    c = 12139.550
    loadTermsData("L0", n, a, b, c)
    n = 51
    a = 52.0
    b = 1.330
    c = 1748.020
    loadTermsData("L0", n, a, b, c)
    n = 52
    a = 51.0
    b = 0.280
    c = 5856.480
    loadTermsData("L0", n, a, b, c)
    n = 53
    a = 49.0
    b = 0.490
    c = 119.450
    loadTermsData("L0", n, a, b, c)
    n = 54
    a = 41.0
    b = 5.370
    c = 8429.240
    loadTermsData("L0", n, a, b, c)
    n = 55
    a = 41.0
    b = 2.400
    c = 19651.050
    loadTermsData("L0", n, a, b, c)
    n = 56
    a = 39.0
    b = 6.170
    c = 10447.390
    loadTermsData("L0", n, a, b, c)
    n = 57
    a = 37.0
    b = 6.040
    c = 10213.290
    loadTermsData("L0", n, a, b, c)
    n = 58
    a = 37.0
    b = 2.570
    c = 1059.380
    loadTermsData("L0", n, a, b, c)
    n = 59
    a = 36.0
    b = 1.710
    c = 2352.870
    loadTermsData("L0", n, a, b, c)
    n = 60
    a = 36.0
    b = 1.780
    c = 6812.770
    loadTermsData("L0", n, a, b, c)
    n = 61
    a = 33.0
    b = 0.590
    c = 17789.850
    loadTermsData("L0", n, a, b, c)
    n = 62
    a = 30.0
    b = 0.440
    c = 83996.850
    loadTermsData("L0", n, a, b, c)
    n = 63
    a = 30.0
    b = 2.740
    c = 1349.870
    loadTermsData("L0", n, a, b, c)
    n = 64
    a = 25.0
    b = 3.160
    c = 4690.480
    loadTermsData("L0", n, a, b, c)
}

/**
 * Fills L1_ slots 1 to 34. getSun multiplies the whole L1 sum by tE, so these terms act as a rate
 * per millennium rather than a position.
 */
private fun loadTerms1() {
    var n = 1
    // Constant term (b = c = 0) carrying the steady advance in longitude: multiplied by tE and
    // divided by 1e8 it gives 6283.31966747 radians per millennium, about 1000.02 full turns, so
    // at tE = 0.001 it adds roughly 6.283 radians.
    var a = 6.28331966747E11
    var b = 0.0
    var c = 0.0
    loadTermsData("L1", n, a, b, c)
    n = 2
    a = 206059.0
    b = 2.678235
    c = 6283.07585
    loadTermsData("L1", n, a, b, c)
    n = 3
    a = 4303.0
    b = 2.6351
    c = 12566.1517
    loadTermsData("L1", n, a, b, c)
    n = 4
    a = 425.0
    b = 1.590
    c = 3.523
    loadTermsData("L1", n, a, b, c)
    n = 5
    a = 119.0
    b = 5.796
    c = 26.298
    loadTermsData("L1", n, a, b, c)
    n = 6
    a = 109.0
    b = 2.966
    c = 1577.344
    loadTermsData("L1", n, a, b, c)
    n = 7
    a = 93.0
    b = 2.590
    c = 18849.230
    loadTermsData("L1", n, a, b, c)
    n = 8
    a = 72.0
    b = 1.140
    c = 529.690
    loadTermsData("L1", n, a, b, c)
    n = 9
    a = 68.0
    b = 1.870
    c = 398.150
    loadTermsData("L1", n, a, b, c)
    n = 10
    a = 67.0
    b = 4.41
    c = 5507.550
    loadTermsData("L1", n, a, b, c)
    n = 11
    a = 59.0
    b = 2.890
    c = 5223.690
    loadTermsData("L1", n, a, b, c)
    n = 12
    a = 56.0
    b = 2.170
    c = 155.420
    loadTermsData("L1", n, a, b, c)
    n = 13
    a = 45.0
    b = 0.400
    c = 796.300
    loadTermsData("L1", n, a, b, c)
    n = 14
    a = 36.0
    b = 0.470
    c = 775.520
    loadTermsData("L1", n, a, b, c)
    n = 15
    a = 29.0
    b = 2.650
    c = 7.110
    loadTermsData("L1", n, a, b, c)
    n = 16
    a = 21.0
    b = 5.34
    c = 0.980
    loadTermsData("L1", n, a, b, c)
    n = 17
    a = 19.0
    b = 1.850
    c = 5486.780
    loadTermsData("L1", n, a, b, c)
    n = 18
    a = 19.0
    b = 4.970
    c = 213.300
    loadTermsData("L1", n, a, b, c)
    n = 19
    a = 17.0
    b = 2.990
    c = 6275.960
    loadTermsData("L1", n, a, b, c)
    n = 20
    a = 16.0
    b = 0.030
    c = 2544.310
    loadTermsData("L1", n, a, b, c)
    n = 21
    a = 16.0
    b = 1.430
    c = 2146.170
    loadTermsData("L1", n, a, b, c)
    n = 22
    a = 15.0
    b = 1.210
    c = 10977.080
    loadTermsData("L1", n, a, b, c)
    n = 23
    a = 12.0
    b = 2.830
    c = 1748.020
    loadTermsData("L1", n, a, b, c)
    n = 24
    a = 12.0
    b = 3.260
    c = 5088.630
    loadTermsData("L1", n, a, b, c)
    n = 25
    a = 12.0
    b = 5.270
    c = 1194.450
    loadTermsData("L1", n, a, b, c)
    n = 26
    a = 12.0
    b = 2.08
    c = 4694.000
    loadTermsData("L1", n, a, b, c)
    n = 27
    a = 11.0
    b = 0.770
    c = 553.000
    loadTermsData("L1", n, a, b, c)
    n = 28
    a = 10.0
    b = 1.300
    c = 6286.600
    loadTermsData("L1", n, a, b, c)
    n = 29
    a = 10.0
    b = 4.240
    c = 1349.870
    loadTermsData("L1", n, a, b, c)
    n = 30
    a = 9.0
    b = 2.700
    c = 242.730
    loadTermsData("L1", n, a, b, c)
    n = 31
    a = 9.0
    b = 5.640
    c = 951.720
    loadTermsData("L1", n, a, b, c)
    n = 32
    a = 8.0
    b = 5.30
    c = 2352.870
    loadTermsData("L1", n, a, b, c)
    n = 33
    a = 6.0
    b = 2.650
    c = 9437.760
    loadTermsData("L1", n, a, b, c)
    n = 34
    a = 6.0
    b = 4.670
    c = 4690.480
    loadTermsData("L1", n, a, b, c)
}

/**
 * Fills L2_ slots 1 to 20; getSun weights their sum by tE squared.
 */
private fun loadTerms2() {
    // load series 2
    var n = 1
    // Constant term; weighted by tE squared, at tE = 0.1 it contributes 52919 × 0.01 = 529.19
    // before the 1e8 division.
    var a = 52919.0
    var b = 0.0
    var c = 0.0
    loadTermsData("L2", n, a, b, c)
    n = 2
    a = 8720.0
    b = 1.0721
    c = 6283.0758
    loadTermsData("L2", n, a, b, c)
    n = 3
    a = 309.0
    b = 0.876
    c = 12566.152
    loadTermsData("L2", n, a, b, c)
    n = 4
    a = 27.0
    b = 0.050
    c = 3.52
    loadTermsData("L2", n, a, b, c)
    n = 5
    a = 16.0
    b = 5.19
    c = 26.3
    loadTermsData("L2", n, a, b, c)
    n = 6
    a = 16.0
    b = 3.68
    c = 155.42
    loadTermsData("L2", n, a, b, c)
    n = 7
    a = 10.0
    b = 0.76
    c = 18849.23
    loadTermsData("L2", n, a, b, c)
    n = 8
    a = 9.0
    b = 2.06
    c = 77713.77
    loadTermsData("L2", n, a, b, c)
    n = 9
    a = 7.0
    b = 0.83
    c = 775.52
    loadTermsData("L2", n, a, b, c)
    n = 10
    a = 5.0
    b = 4.66
    c = 1577.34
    loadTermsData("L2", n, a, b, c)
    n = 11
    a = 4.0
    b = 1.03
    c = 7.11
    loadTermsData("L2", n, a, b, c)
    n = 12
    a = 4.0
    b = 3.44
    c = 5573.14
    loadTermsData("L2", n, a, b, c)
    n = 13
    a = 3.0
    b = 5.14
    c = 796.3
    loadTermsData("L2", n, a, b, c)
    n = 14
    a = 3.0
    b = 6.05
    c = 5507.55
    loadTermsData("L2", n, a, b, c)
    n = 15
    a = 3.0
    b = 1.19
    c = 242.73
    loadTermsData("L2", n, a, b, c)
    n = 16
    a = 3.0
    b = 6.12
    c = 529.73
    loadTermsData("L2", n, a, b, c)
    n = 17
    a = 3.0
    b = 0.31
    c = 398.15
    loadTermsData("L2", n, a, b, c)
    n = 18
    a = 2.0
    b = 2.228
    c = 553.7
    loadTermsData("L2", n, a, b, c)
    n = 19
    a = 2.0
    b = 4.38
    c = 5223.69
    loadTermsData("L2", n, a, b, c)
    n = 20
    a = 2.0
    b = 3.75
    c = 0.98
    loadTermsData("L2", n, a, b, c)
}

/**
 * Fills L3_ slots 1 to 5, weighted by tE cubed in getSun. Its constant term sits in slot 2 rather
 * than slot 1, which does not matter because the terms are only summed.
 */
private fun loadTerms3() {
    // load series 3
    var n = 1
    var a = 289.0
    var b = 5.844
    var c = 6283.076
    loadTermsData("L3", n, a, b, c)
    n = 2
    a = 35.0
    b = 0.0
    c = 0.0
    loadTermsData("L3", n, a, b, c)
    n = 3
    a = 17.0
    b = 5.49
    c = 12566.15
    loadTermsData("L3", n, a, b, c)
    n = 4
    a = 3.0
    b = 5.20
    c = 3.52
    loadTermsData("L3", n, a, b, c)
    n = 5
    a = 1.0
    b = 4.72
    c = 18849.23
    loadTermsData("L3", n, a, b, c)
}

/**
 * Fills L4_ slots 1 to 3, weighted by tE to the fourth power.
 */
private fun loadTerms4() {
    // load series 4
    var n = 1
    // c = 0 makes this term constant: 114·cos(3.142) is very close to -114.
    var a = 114.0
    var b = 3.142
    var c = 0.0
    loadTermsData("L4", n, a, b, c)
    n = 2
    a = 8.0
    b = 4.13
    c = 6283.08
    loadTermsData("L4", n, a, b, c)
    n = 3
    a = 1.0
    b = 3.84
    c = 12566.15
    loadTermsData("L4", n, a, b, c)
}

/**
 * Fills the single L5_ term, weighted by tE to the fifth; 1·cos(3.14) is close to -1, so at tE =
 * 0.1 it shifts the raw longitude sum by about -1e-5 before the 1e8 scaling.
 */
private fun loadTerms5() {
    // load series 5
    var n = 1
    var a = 1.0
    var b = 3.14
    var c = 0.0
    loadTermsData("L5", n, a, b, c)
}

/**
 * Fills R0_ slots 1 to 57 for the radius sum; getSun reads only slots 1 to 40 of them.
 */
private fun loadTerms6() {
    // load series 6
    var n = 1
    // Constant term: 100013989 / 1e8 = 1.00013989, the bulk of the distance getSun stores before
    // the periodic terms adjust it.
    var a = 100013989.0
    var b = 0.0
    var c = 0.0
    loadTermsData("R0", n, a, b, c)
    n = 2
    a = 1670700.0
    b = 3.0984635
    c = 6283.07585
    loadTermsData("R0", n, a, b, c)
    n = 3
    a = 13956.0
    b = 3.05525
    c = 12566.1517
    loadTermsData("R0", n, a, b, c)
    n = 4
    a = 3084.0
    b = 5.1985
    c = 77713.7715
    loadTermsData("R0", n, a, b, c)
    n = 5
    a = 1628.0
    b = 1.1739
    c = 5753.3849
    loadTermsData("R0", n, a, b, c)
    n = 6
    a = 1576.0
    b = 2.8469
    c = 7860.4194
    loadTermsData("R0", n, a, b, c)
    n = 7
    a = 925.0
    b = 5.453
    c = 11506.77
    loadTermsData("R0", n, a, b, c)
    n = 8
    a = 542.0
    b = 4.564
    c = 3930.21
    loadTermsData("R0", n, a, b, c)
    n = 9
    a = 472.0
    b = 3.661
    c = 5884.927
    loadTermsData("R0", n, a, b, c)
    n = 10
    a = 346.0
    b = 0.964
    c = 5507.553
    loadTermsData("R0", n, a, b, c)
    n = 11
    a = 329.0
    b = 5.900
    c = 5223.694
    loadTermsData("R0", n, a, b, c)
    n = 12
    a = 307.0
    b = 0.299
    c = 5573.143
    loadTermsData("R0", n, a, b, c)
    n = 13
    a = 243.0
    b = 4.273
    c = 11790.629
    loadTermsData("R0", n, a, b, c)
    n = 14
    a = 212.0
    b = 5.847
    c = 1577.344
    loadTermsData("R0", n, a, b, c)
    n = 15
    a = 186.0
    b = 5.022
    c = 10977.079
    loadTermsData("R0", n, a, b, c)
    n = 16
    a = 175.0
    b = 3.012
    c = 18849.228
    loadTermsData("R0", n, a, b, c)
    n = 17
    a = 110.0
    b = 5.055
    c = 5486.778
    loadTermsData("R0", n, a, b, c)
    n = 18
    a = 98.0
    b = 0.89
    c = 6069.78
    loadTermsData("R0", n, a, b, c)
    n = 19
    a = 86.0
    b = 5.69
    c = 15720.84
    loadTermsData("R0", n, a, b, c)
    n = 20
    a = 86.0
    b = 1.27
    c = 161000.69
    loadTermsData("R0", n, a, b, c)
    n = 21
    a = 65.0
    b = 0.27
    c = 17260.15
    loadTermsData("R0", n, a, b, c)
    n = 22
    a = 63.0
    b = 0.92
    c = 529.69
    loadTermsData("R0", n, a, b, c)
    n = 23
    a = 57.0
    b = 2.01
    c = 83996.0
    loadTermsData("R0", n, a, b, c)
    n = 24
    a = 56.0
    b = 5.24
    c = 71430.7
    loadTermsData("R0", n, a, b, c)
    n = 25
    a = 49.0
    b = 3.25
    c = 2544.31
    loadTermsData("R0", n, a, b, c)
    n = 26
    a = 47.0
    b = 2.58
    c = 775.52
    loadTermsData("R0", n, a, b, c)
    n = 27
    a = 45.0
    b = 5.54
    c = 9437.76
    loadTermsData("R0", n, a, b, c)
    n = 28
    a = 43.0
    b = 6.01
    c = 6275.96
    loadTermsData("R0", n, a, b, c)
    n = 29
    a = 39.0
    b = 5.36
    c = 4694.0
    loadTermsData("R0", n, a, b, c)
    n = 30
    a = 38.0
    b = 2.39
    c = 8827.39
    loadTermsData("R0", n, a, b, c)
    n = 31
    a = 37.0
    b = 0.83
    c = 19651.05
    loadTermsData("R0", n, a, b, c)
    n = 32
    a = 37.0
    b = 4.90
    c = 12139.55
    loadTermsData("R0", n, a, b, c)
    n = 33
    a = 36.0
    b = 1.67
    c = 12036.46
    loadTermsData("R0", n, a, b, c)
    n = 34
    a = 35.0
    b = 1.84
    c = 2942.46
    loadTermsData("R0", n, a, b, c)
    n = 35
    a = 33.0
    b = 0.24
    c = 7084.9
    loadTermsData("R0", n, a, b, c)
    n = 36
    a = 32.0
    b = 0.18
    c = 5088.63
    loadTermsData("R0", n, a, b, c)
    n = 37
    a = 32.0
    b = 1.78
    c = 398.15
    loadTermsData("R0", n, a, b, c)
    n = 38
    a = 28.0
    b = 1.21
    c = 6286.6
    loadTermsData("R0", n, a, b, c)
    n = 39
    a = 28.0
    b = 1.90
    c = 6279.55
    loadTermsData("R0", n, a, b, c)
    n = 40
    a = 26.0
    b = 4.59
    c = 10447.39
    loadTermsData("R0", n, a, b, c)
    n = 41
    a = 56.0
    b = 5.24
    c = 71430.7
    loadTermsData("R0", n, a, b, c)
    n = 42
    a = 49.0
    b = 3.25
    c = 2544.31
    loadTermsData("R0", n, a, b, c)
    n = 43
    a = 47.0
    b = 2.58
    c = 775.52
    loadTermsData("R0", n, a, b, c)
    n = 44
    a = 45.0
    b = 5.54
    c = 9437.76
    loadTermsData("R0", n, a, b, c)
    n = 45
    a = 43.0
    b = 6.01
    c = 6275.96
    loadTermsData("R0", n, a, b, c)
    n = 46
    a = 39.0
    b = 5.36
    c = 4694.0
    loadTermsData("R0", n, a, b, c)
    n = 47
    a = 38.0
    b = 2.39
    c = 8827.39
    loadTermsData("R0", n, a, b, c)
    n = 48
    a = 37.0
    b = 0.83
    c = 19651.05
    loadTermsData("R0", n, a, b, c)
    n = 49
    a = 37.0
    b = 4.90
    c = 12139.55
    loadTermsData("R0", n, a, b, c)
    n = 50
    a = 36.0
    b = 1.67
    c = 12036.46
    loadTermsData("R0", n, a, b, c)
    n = 51
    a = 35.0
    b = 1.84
    c = 2942.46
    loadTermsData("R0", n, a, b, c)
    n = 52
    a = 33.0
    b = 0.24
    c = 7084.9
    loadTermsData("R0", n, a, b, c)
    n = 53
    a = 32.0
    b = 0.18
    c = 5088.63
    loadTermsData("R0", n, a, b, c)
    n = 54
    a = 32.0
    b = 1.78
    c = 398.15
    loadTermsData("R0", n, a, b, c)
    n = 55
    a = 28.0
    b = 1.21
    c = 6286.6
    loadTermsData("R0", n, a, b, c)
    n = 56
    a = 28.0
    b = 1.90
    c = 6279.55
    loadTermsData("R0", n, a, b, c)
    n = 57
    a = 26.0
    b = 4.59
    c = 10447.39
    loadTermsData("R0", n, a, b, c)
}

/**
 * Fills R1_ slots 1 to 10, whose sum getSun multiplies by tE.
 */
private fun loadTerms7() {
    // load series 7
    var n = 1
    var a = 103019.0
    var b = 1.10749
    var c = 6283.07585
    loadTermsData("R1", n, a, b, c)
    n = 2
    a = 1721.0
    b = 1.0644
    c = 12566.1517
    loadTermsData("R1", n, a, b, c)
    n = 3
    // c = 0 makes this a constant term, and cos(3.142) is about -1, so it adds roughly -702
    // whatever tE is.
    a = 702.0
    b = 3.142
    c = 0.0
    loadTermsData("R1", n, a, b, c)
    n = 4
    a = 32.0
    b = 1.02
    c = 18849.23
    loadTermsData("R1", n, a, b, c)
    n = 5
    a = 31.0
    b = 2.84
    c = 5507.55
    loadTermsData("R1", n, a, b, c)
    n = 6
    a = 25.0
    b = 1.32
    c = 5223.69
    loadTermsData("R1", n, a, b, c)
    n = 7
    a = 18.0
    b = 1.42
    c = 1577.34
    loadTermsData("R1", n, a, b, c)
    n = 8
    a = 10.0
    b = 5.91
    c = 10977.08
    loadTermsData("R1", n, a, b, c)
    n = 9
    a = 9.0
    b = 1.42
    c = 6275.96
    loadTermsData("R1", n, a, b, c)
    n = 10
    a = 9.0
    b = 0.27
    c = 5486.78
    loadTermsData("R1", n, a, b, c)
}

/**
 * Fills R2_ slots 1 to 6, weighted by tE squared.
 */
private fun loadTerms8() {
    // load series 8
    var n = 1
    var a = 4359.0
    var b = 5.7846
    var c = 6283.0758
    loadTermsData("R2", n, a, b, c)
    n = 2
    a = 124.0
    b = 5.579
    c = 12566.152
    loadTermsData("R2", n, a, b, c)
    n = 3
    // Constant term contributing about 12·cos(3.14), close to -12.
    a = 12.0
    b = 3.14
    c = 0.0
    loadTermsData("R2", n, a, b, c)
    n = 4
    a = 9.0
    b = 3.63
    c = 77713.77
    loadTermsData("R2", n, a, b, c)
    n = 5
    a = 6.0
    b = 1.87
    c = 5573.14
    loadTermsData("R2", n, a, b, c)
    n = 6
    a = 3.0
    b = 5.47
    c = 18849.23
    loadTermsData("R2", n, a, b, c)
}

/**
 * Fills R3_ slots 1 and 2, weighted by tE cubed.
 */
private fun loadTerms9() {
    // load series 9
    var n = 1
    var a = 145.0
    var b = 4.273
    var c = 6283.076
    loadTermsData("R3", n, a, b, c)
    n = 2
    a = 7.0
    b = 3.92
    c = 12566.15
    loadTermsData("R3", n, a, b, c)
}

/**
 * Fills the single R4_ term, weighted by tE to the fourth.
 */
private fun loadTerms10() {
    // load series 10
    var n = 1
    var a = 4.0
    var b = 2.56
    var c = 6283.08
    loadTermsData("R4", n, a, b, c)
}

/**
 * Fills B0_ slots 1 to 5 for the latitude sum. There is no constant term, so B0 is purely five
 * cosines whose magnitude is at most 280 + 102 + 80 + 44 + 32 = 538, which after the 1e8 scaling
 * is about 0.000308 degrees (1.11 arcseconds).
 */
private fun loadTerms11() {
    // load series 11
    var n = 1
    var a = 280.0
    var b = 3.199
    var c = 84334.662
    loadTermsData("B0", n, a, b, c)
    n = 2
    a = 102.0
    b = 5.422
    c = 5507.553
    loadTermsData("B0", n, a, b, c)
    n = 3
    a = 80.0
    b = 3.88
    c = 5223.69
    loadTermsData("B0", n, a, b, c)
    n = 4
    a = 44.0
    b = 3.70
    c = 2352.87
    loadTermsData("B0", n, a, b, c)
    n = 5
    a = 32.0
    b = 4.00
    c = 1577.34
    loadTermsData("B0", n, a, b, c)
}

/**
 * Fills B1_ slots 1 and 2, whose sum getSun multiplies by tE.
 */
private fun loadTerms12() {
    // load series 12
    var n = 1
    var a = 9.0
    var b = 3.90
    var c = 5507.55
    loadTermsData("B1", n, a, b, c)
    n = 2
    a = 6.0
    b = 1.73
    c = 5223.69
    loadTermsData("B1", n, a, b, c)
}

/**
 * Loads all thirteen series into their arrays. getSun calls it on every recomputation, so it has
 * to return quickly once the data is present.
 */
fun loadTerms() {
    // Slot 1 of L0_ holds 1.75347046E8 once loaded and 0.0 before, so this one check stands for
    // every series; that holds because the thirteen loaders are only ever run together below.
    if (L0_[1].a != 0.0) return
    loadTerms0()
    loadTerms1()
    loadTerms2()
    loadTerms3()
    loadTerms4()
    loadTerms5()
    loadTerms6()
    loadTerms7()
    loadTerms8()
    loadTerms9()
    loadTerms10()
    loadTerms11()
    loadTerms12()
}

/**
 * Writes the 63 nutation entries. The five integers multiply elongation, sunAnomaly, moonAnomaly,
 * moonLatitudeArgument and moonNode in that order; the four doubles are the longitude and
 * obliquity amplitudes and their per-century rates, in units that getSun divides by 36000000 to
 * reach degrees.
 */
private fun loadDelta0() {
    // Largest entry, whose argument is just moonNode. At t = 0 it adds -171996·sin(moonNode) to
    // deltaPhi, up to 171996 / 36000000, about 0.00478 degrees (17.2 arcseconds), and
    // 92025·cos(moonNode) to deltaEpsilon.
    loadDeltaData(1, 0, 0, 0, 0, 1, -171996.0, 92025.0, -174.2, 8.9)
    loadDeltaData(2, -2, 0, 0, 2, 2, -13187.0, 5736.0, -1.6, -3.1)
    loadDeltaData(3, 0, 0, 0, 2, 2, -2274.0, 977.0, -0.2, -0.5)
    loadDeltaData(4, 0, 0, 0, 0, 2, 2062.0, -895.0, 0.2, 0.5)
    loadDeltaData(5, 0, 1, 0, 0, 0, 1426.0, 54.0, -3.4, -0.1)
    loadDeltaData(6, 0, 0, 1, 0, 0, 712.0, -7.0, 0.1, 0.0)
    loadDeltaData(7, -2, 1, 0, 2, 2, -517.0, 244.0, 1.2, -0.6)
    loadDeltaData(8, 0, 0, 0, 2, 1, -386.0, 200.0, -0.4, 0.0)
    loadDeltaData(9, 0, 0, 1, 2, 2, -301.0, 129.0, 0.0, -0.1)
    loadDeltaData(10, -2, -1, 0, 2, 2, 217.0, -95.0, -0.5, 0.3)
    loadDeltaData(11, -2, 0, 1, 0, 0, -158.0, 0.0, 0.0, 0.0)
    loadDeltaData(12, -2, 0, 0, 2, 1, 129.0, -70.0, 0.1, 0.0)
    loadDeltaData(13, 0, 0, -1, 2, 2, 123.0, -53.0, 0.0, 0.0)
    loadDeltaData(14, 2, 0, 0, 0, 0, 63.0, 0.0, 0.0, 0.0)
    loadDeltaData(15, 0, 0, 1, 0, 1, 63.0, -33.0, 0.1, 0.0)
    loadDeltaData(16, 2, 0, -1, 2, 2, -59.0, 26.0, 0.0, 0.0)
    loadDeltaData(17, 0, 0, -1, 0, 1, -58.0, 32.0, -0.1, 0.0)
    loadDeltaData(18, 0, 0, 1, 2, 1, -51.0, 27.0, 0.0, 0.0)
    loadDeltaData(19, -2, 0, 2, 0, 0, 48.0, 0.0, 0.0, 0.0)
    loadDeltaData(20, 0, 0, -2, 2, 1, 46.0, -24.0, 0.0, 0.0)
    loadDeltaData(21, 2, 0, 0, 2, 2, -38.0, 16.0, 0.0, 0.0)
    loadDeltaData(22, 0, 0, 2, 2, 2, -31.0, 13.0, 0.0, 0.0)
    loadDeltaData(23, 0, 0, 2, 0, 0, 29.0, 0.0, 0.0, 0.0)
    loadDeltaData(24, -2, 0, 1, 2, 2, 29.0, -12.0, 0.0, 0.0)
    loadDeltaData(25, 0, 0, 0, 2, 0, 26.0, 0.0, 0.0, 0.0)
    loadDeltaData(26, -2, 0, 0, 2, 0, -22.0, 0.0, 0.0, 0.0)
    loadDeltaData(27, 0, 0, -1, 2, 1, 21.0, -10.0, 0.0, 0.0)
    loadDeltaData(28, 0, 0, 0, 0, 0, 17.0, 0.0, -0.1, 0.0)
    loadDeltaData(29, 2, 0, -1, 0, 1, 16.0, -8.0, 0.0, 0.0)
    loadDeltaData(30, -2, 2, 0, 2, 2, -16.0, 7.0, 0.1, 0.0)
    loadDeltaData(31, 0, 1, 0, 0, 1, -15.0, 9.0, 0.0, 0.0)
    loadDeltaData(32, -2, 0, 1, 0, 1, -13.0, 7.0, 0.0, 0.0)
    loadDeltaData(33, 0, -1, 0, 0, 1, -12.0, 6.0, 0.0, 0.0)
    loadDeltaData(34, 0, 0, 2, -2, 0, 11.0, 0.0, 0.0, 0.0)
    loadDeltaData(35, 2, 0, -1, 2, 1, -10.0, 5.0, 0.0, 0.0)
    loadDeltaData(36, 2, 0, 1, 2, 2, -8.0, 3.0, 0.0, 0.0)
    loadDeltaData(37, 0, 1, 0, 2, 2, 7.0, -3.0, 0.0, 0.0)
    loadDeltaData(38, -2, 1, 1, 0, 0, -7.0, 0.0, 0.0, 0.0)
    loadDeltaData(39, 0, -1, 0, 2, 2, -7.0, 3.0, 0.0, 0.0)
    loadDeltaData(40, 2, 0, 0, 2, 1, -7.0, 3.0, 0.0, 0.0)
    loadDeltaData(41, 2, 0, 1, 0, 0, 6.0, 0.0, 0.0, 0.0)
    loadDeltaData(42, -2, 0, 2, 2, 2, 6.0, -3.0, 0.0, 0.0)
    loadDeltaData(43, -2, 0, 1, 2, 1, 6.0, -3.0, 0.0, 0.0)
    loadDeltaData(44, 2, 0, -2, 0, 1, -6.0, 3.0, 0.0, 0.0)
    loadDeltaData(45, 2, 0, 0, 0, 1, -6.0, 3.0, 0.0, 0.0)
    loadDeltaData(46, 0, -1, 1, 0, 0, 5.0, 0.0, 0.0, 0.0)
    loadDeltaData(47, -2, -1, 0, 2, 1, -5.0, 3.0, 0.0, 0.0)
    loadDeltaData(48, -2, 0, 0, 0, 1, -5.0, 3.0, 0.0, 0.0)
    loadDeltaData(49, 0, 0, 2, 2, 1, -5.0, 3.0, 0.0, 0.0)
    loadDeltaData(50, -2, 0, 2, 0, 1, 4.0, 0.0, 0.0, 0.0)
    loadDeltaData(51, -2, 1, 0, 2, 1, 4.0, 0.0, 0.0, 0.0)
    loadDeltaData(52, 0, 0, 1, -2, 0, 4.0, 0.0, 0.0, 0.0)
    loadDeltaData(53, -1, 0, 1, 0, 0, -4.0, 0.0, 0.0, 0.0)
    loadDeltaData(54, -2, 1, 0, 0, 0, -4.0, 0.0, 0.0, 0.0)
    loadDeltaData(55, 1, 0, 0, 0, 0, -4.0, 0.0, 0.0, 0.0)
    loadDeltaData(56, 0, 0, 1, 2, 0, 3.0, 0.0, 0.0, 0.0)
    loadDeltaData(57, 0, 0, -2, 2, 2, -3.0, 0.0, 0.0, 0.0)
    loadDeltaData(58, -1, -1, 1, 0, 0, -3.0, 0.0, 0.0, 0.0)
    loadDeltaData(59, 0, 1, 1, 0, 0, -3.0, 0.0, 0.0, 0.0)
    loadDeltaData(60, 0, -1, 1, 2, 2, -3.0, 0.0, 0.0, 0.0)
    loadDeltaData(61, 2, -1, -1, 2, 2, -3.0, 0.0, 0.0, 0.0)
    loadDeltaData(62, 0, 0, 3, 2, 2, -3.0, 0.0, 0.0, 0.0)
    loadDeltaData(63, 2, -1, 0, 2, 2, -3.0, 0.0, 0.0, 0.0)
}

/**
 * Stores one nutation entry at the given index. There is no bounds check: index must be 0 to 63 or
 * the array access throws ArrayIndexOutOfBoundsException.
 */
fun loadDeltaData(
    index: Int,
    d: Int,
    m: Int,
    m2: Int,
    f: Int,
    omega: Int,
    phi: Double,
    eps: Double,
    phiRate: Double,
    epsRate: Double,
) {
    // The DeltaPhi object already in the slot is changed field by field, so any other reference to
    // DeltaP[index] sees the new values.
    DeltaP[index].d = d
    DeltaP[index].m = m
    DeltaP[index].m2 = m2
    DeltaP[index].f = f
    DeltaP[index].omega = omega
    DeltaP[index].phi = phi
    DeltaP[index].eps = eps
    DeltaP[index].phiRate = phiRate
    DeltaP[index].epsRate = epsRate
}

/**
 * Fills DeltaP once; later calls return immediately.
 */
fun loadDelta() {
    // Entry 1 is loaded with omega = 1 and every slot starts at 0, so a nonzero omega here means
    // loadDelta0 has already run.
    if (DeltaP[1].omega != 0) return
    loadDelta0()
}

/**
 * Routes one term to the array named by Term, replacing the PeriodicTerms object at index with a
 * new one.
 */
fun loadTermsData(Term: String, index: Int, a: Double, b: Double, c: Double) {
    // The when has no else branch, so an unrecognised tag stores nothing and raises no error; an
    // index outside the chosen array, for example 58 for R0_ whose size is 58, throws.
    when (Term) {
        "L0" -> L0_[index] = PeriodicTerms(a, b, c)
        "L1" -> L1_[index] = PeriodicTerms(a, b, c)
        "L2" -> L2_[index] = PeriodicTerms(a, b, c)
        "L3" -> L3_[index] = PeriodicTerms(a, b, c)
        "L4" -> L4_[index] = PeriodicTerms(a, b, c)
        "L5" -> L5_[index] = PeriodicTerms(a, b, c)
        "R0" -> R0_[index] = PeriodicTerms(a, b, c)
        "R1" -> R1_[index] = PeriodicTerms(a, b, c)
        "R2" -> R2_[index] = PeriodicTerms(a, b, c)
        "R3" -> R3_[index] = PeriodicTerms(a, b, c)
        "R4" -> R4_[index] = PeriodicTerms(a, b, c)
        "B0" -> B0_[index] = PeriodicTerms(a, b, c)
        "B1" -> B1_[index] = PeriodicTerms(a, b, c)
    }
}

/**
 * Each array has 1 + count slots because the series are indexed from 1 and slot 0 is unused. L5_
 * and R4_ hold a single term, at index 1. Each count must match the loop bound used for that
 * series in getSun, except R0_, whose slots 41 to 57 repeat 24 to 40 and are not summed.
 */
var L0_: Array<PeriodicTerms> = Array(1 + 98) { PeriodicTerms(0.0, 0.0, 0.0) }
var L1_: Array<PeriodicTerms> = Array(1 + 34) { PeriodicTerms(0.0, 0.0, 0.0) }
var L2_: Array<PeriodicTerms> = Array(1 + 20) { PeriodicTerms(0.0, 0.0, 0.0) }
var L3_: Array<PeriodicTerms> = Array(1 + 5) { PeriodicTerms(0.0, 0.0, 0.0) }
var L4_: Array<PeriodicTerms> = Array(1 + 3) { PeriodicTerms(0.0, 0.0, 0.0) }
var L5_: Array<PeriodicTerms> = Array(2) { PeriodicTerms(0.0, 0.0, 0.0) }
var R0_: Array<PeriodicTerms> = Array(1 + 57) { PeriodicTerms(0.0, 0.0, 0.0) }
var R1_: Array<PeriodicTerms> = Array(1 + 10) { PeriodicTerms(0.0, 0.0, 0.0) }
var R2_: Array<PeriodicTerms> = Array(1 + 6) { PeriodicTerms(0.0, 0.0, 0.0) }
var R3_: Array<PeriodicTerms> = Array(1 + 2) { PeriodicTerms(0.0, 0.0, 0.0) }
var R4_: Array<PeriodicTerms> = Array(2) { PeriodicTerms(0.0, 0.0, 0.0) }
var B0_: Array<PeriodicTerms> = Array(1 + 5) { PeriodicTerms(0.0, 0.0, 0.0) }
var B1_: Array<PeriodicTerms> = Array(1 + 2) { PeriodicTerms(0.0, 0.0, 0.0) }
/**
 * Computes the Sun's position for a calendar date and clock time (hh, nn and ss combined into
 * hours) as seen from lat and lng, and writes every result into SunResults instead of returning
 * it. Order: radius from the R series, nutation from DeltaP, apparent longitude from the L series,
 * latitude from the B series, then obliquity, declination, right ascension, sidereal time, hour
 * angle, altitude and azimuth.
 */
fun getSun(yy: Int, mm: Int, dd: Int, hh: Double, nn: Int, ss: Double, lat: Double, lng: Double, reCal: Boolean = false) {

    data class YearData(var gs: Int = 0, var m: ByteArray) {
        /**
         * Compares m by content with contentEquals; the equals a data class generates would
         * compare the ByteArray by reference, so two instances with equal bytes would not be
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as YearData
            if (gs != other.gs) return false
            if (!m.contentEquals(other.m)) return false
            return true
        }

        /**
         * Uses contentHashCode so instances with equal contents hash alike, keeping hashCode
         * consistent with the equals above.
         */
        override fun hashCode(): Int {
            var result = gs
            result = 31 * result + m.contentHashCode()
            return result
        }
    }

    // Recomputes only when reCal forces it or when the date text (built with ss passed through
    // myRound), lat or lng differs from what SunResults was last filled for; otherwise the whole
    // body is skipped. Because the date is compared as text, any two times that date2Text renders
    // identically share one result.
    if (reCal || SunResults.date != date2Text(yy, mm, dd, hh, nn, myRound(ss)) ||
        SunResults.lng != lng ||
        SunResults.lat != lat)
    {

        // Both loaders return at once after the first call, but they must run before any series
        // array or DeltaP slot is read below.
        loadTerms()
        loadDelta()
        var L: Double
        var B: Double
        var RR: Double
        var deltaPhi: Double
        var deltaEpsilon: Double
        var obliquity: Double
        var alpha: Double
        var decl: Double
        var alt: Double
        var az: Double
        var gST0: Double
        var gST: Double
        var hA: Double
        //
        val deltaT: Double = getDeltaT(yy, mm, dd, hh, nn, ss)
        // Fractional hours of the day: hh = 6, nn = 30, ss = 36 gives 6 + 0.5 + 0.01 = 6.51.
        val hours = hh + nn.toDouble() / 60 + ss / 3600
        // getJD00 receives only the date, so the time of day is added separately; n and the
        // sidereal time further down also start from this date-only value.
        val JD: Double = getJD00(yy, mm, dd)
        // deltaT is added unscaled to a count of days. With JD = 2451545.0, hours = 12 and deltaT
        // = 0, JE = 2451545.5, which makes t and tE exactly zero.
        val JE: Double = JD + hours / 24 + deltaT
        val t = (JE - 2451545.0) / 36525 // Julian centuries since J2000

        val tE = (JE - 2451545.0) / 365250 // Julian millennia since J2000
        // R0
        var result: Double = 0.0
        var counter = 1
        var i : Int
        // The loop runs the body for i = 1 and then each index in turn, and breaks once i + 1
        // exceeds the bound. It therefore sums indices 1 to 40 inclusive and never reads slot 0.
        // The same pattern, with its own bound, is used for every series below.
        while (true) {
            i = counter
            result += R0_[i].a * cos(R0_[i].b + R0_[i].c * tE)
            if (i + 1 > 40) {
                break
            }
            counter = i + 1

        }
        var r0 = result
        // R1
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += R1_[i].a * cos(R1_[i].b + R1_[i].c * tE)
            if (i + 1 > 10) {
                break
            }
            counter = i + 1
        }
        var r1 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += R2_[i].a * cos(R2_[i].b + R2_[i].c * tE)
            if (i + 1 > 6) {
                break
            }
            counter = i + 1
        }
        var r2 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += R3_[i].a * cos(R3_[i].b + R3_[i].c * tE)
            if (i + 1 > 2) {
                break
            }
            counter = i + 1
        }
        val r3 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += R4_[i].a * cos(R4_[i].b + R4_[i].c * tE)
            if (i + 1 > 1) {
                break
            }
            counter = i + 1
        }
        val r4 = (result)
        //
        RR = (r0 + r1 * tE + r2 * power(tE, 2.0) + r3 * power(tE, 3.0) + r4 * power(tE, 4.0))
        // Scales the summed series down by 1e8; at tE = 0 the constant R0 term alone gives
        // 1.00013989.
        RR /= power(10.0, 8.0)
        // distance keeps this value built from all five R series, since RR is reassigned for the
        // aberration step below.
        val distance = RR
        //
        val semidiameter = 959.63 / (3600 * RR)//apparent radius
        // Like the semidiameter above, scales a constant in arcseconds by 1/RR and converts to
        // degrees by dividing by 3600: with RR = 1, semidiameter is 959.63 / 3600, about 0.26656
        // degrees, and parallax 8.794 / 3600, about 0.002443 degrees.
        var parallax = 8.794 / (3600 * RR)
        //
        result = 0.0
        // Sums R0 to R2 again with the same tE, producing the same r0, r1 and r2; the RR built
        // from them next uses only these three series.
        counter = 1
        while (true) {
            i = counter
            result += R0_[i].a * cos(R0_[i].b + R0_[i].c * tE)
            if (i + 1 > 40) {
                break
            }
            counter = i + 1
        }
        r0 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += R1_[i].a * cos(R1_[i].b + R1_[i].c * tE)
            if (i + 1 > 10) {
                break
            }
            counter = i + 1
        }
        r1 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += R2_[i].a * cos(R2_[i].b + R2_[i].c * tE)
            if (i + 1 > 6) {
                break
            }
            counter = i + 1
        }
        r2 = result
        //
        RR = (r0 + r1 * tE + r2 * power(tE, 2.0))
        RR /= power(10.0, 8.0)
        // Multiplying by 3600 folds the arcsecond-to-degree conversion into the divisor, so
        // aberration is -20.4898 / (3600·R) degrees: with R = 1 that is about -0.0056916 degrees.
        RR *= 3600
        var aberration = -20.4898 / RR
        // nutation arguments
        val elongation = 297.85036 + 445267.11148 * t - 0.0019142 * t * t + power(t, 3.0) / 189474
        // The five nutation arguments are cubic polynomials in t, in degrees, and are not reduced
        // modulo 360 before the series below takes their sine and cosine.
        val sunAnomaly = 357.52772 + 35999.05034 * t - 0.0001603 * t * t - power(t, 3.0) / 300000
        val moonAnomaly = 134.96298 + 477198.867398 * t + 0.0086972 * t * t + power(t, 3.0) / 56250
        val moonLatitudeArgument = 93.27191 + 483202.017538 * t - 0.0036825 * t * t + power(t, 3.0) / 327270
        val moonNode = 125.04452 - 1934.136261 * t + 0.0020708 * t * t + power(t, 3.0) / 450000
        // deltaphi and deltaepsilon
        deltaPhi = 0.0
        deltaEpsilon = 0.0
        counter = 1
        while (true) {
            i = counter
            // Each entry's argument is the integer-weighted sum of the five angles; entry 2 (-2,
            // 0, 0, 2, 2) uses -2·elongation + 2·moonLatitudeArgument + 2·moonNode. The amplitude
            // changes linearly with t through phiRate.
            deltaPhi += (DeltaP[i].phi + DeltaP[i].phiRate * t) * mySin(
                DeltaP[i].d * elongation + DeltaP[i].m * sunAnomaly + DeltaP[i].m2 * moonAnomaly + DeltaP[i].f * moonLatitudeArgument + DeltaP[i].omega * moonNode
            )
            // The obliquity part uses the cosine of the same argument with the eps coefficients;
            // entries whose eps and epsRate are both zero add nothing here.
            deltaEpsilon += (DeltaP[i].eps + DeltaP[i].epsRate * t) * myCos(
                DeltaP[i].d * elongation + DeltaP[i].m * sunAnomaly + DeltaP[i].m2 * moonAnomaly + DeltaP[i].f * moonLatitudeArgument + DeltaP[i].omega * moonNode
            )
            if (i + 1 > 63) {
                break
            }
            counter = i + 1
        }
        // convert to degrees
        deltaPhi /= 36000000
        // Dividing by 36000000 = 10000 × 3600 turns the table's ten-thousandths of an arcsecond
        // into degrees, so a deltaPhi sum of -171996 becomes about -0.0047777 degrees.
        deltaEpsilon /= 36000000
        // L0
        result = 0.0
        // The bound 98 matches L0_'s size, while loadTerms0 fills only slots 1 to 64; the
        // remaining slots keep a = 0 and add 0 to the sum.
        counter = 1
        while (true) {
            i = counter
            result += L0_[i].a * cos(L0_[i].b + L0_[i].c * tE)
            if (i + 1 > 98) {
                break
            }
            counter = i + 1
        }
        var l0 = result
        //  get L1
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += L1_[i].a * cos(L1_[i].b + L1_[i].c * tE)
            if (i + 1 > 34) {
                break
            }
            counter = i + 1
        }
        val l1 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += L2_[i].a * cos(L2_[i].b + L2_[i].c * tE)
            if (i + 1 > 20) {
                break
            }
            counter = i + 1
        }
        var l2 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += L3_[i].a * cos(L3_[i].b + L3_[i].c * tE)
            if (i + 1 > 5) {
                break
            }
            counter = i + 1
        }
        val l3 = result
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += L4_[i].a * cos(L4_[i].b + L4_[i].c * tE)
            if (i + 1 > 3) {
                break
            }
            counter = i + 1
        }
        val l4 = (result)
        //
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += L5_[i].a * cos(L5_[i].b + L5_[i].c * tE)
            if (i + 1 > 1) {
                break
            }
            counter = i + 1
        }
        val l5 = (result)
        //
        L = l0 + l1 * tE + l2 * power(tE, 2.0) + l3 * power(tE, 3.0) + l4 * power(tE, 4.0) + l5 * power(tE, 5.0)
        // The series give a longitude in radians scaled by 1e8, so this line and the next yield
        // degrees; for example 1.0 radian becomes 57.29578 degrees.
        L /= power(10.0, 8.0)
        L = L * 180 / PI
        // Adding 180 turns the Earth's heliocentric longitude that the series describe into the
        // Sun's geocentric longitude: 57.29578 becomes 237.29578.
        L += 180
        // Wrapped against 360 with myMod before trueLongitude captures it, so the FK5 latitude
        // correction below starts from this reduced angle.
        L = myMod(L, 360.0, false)
        val trueLongitude = L
        // Apparent longitude: the geometric value plus the aberration (about -0.0057 degrees at R
        // = 1) and the nutation in longitude, wrapped again with myMod.
        L = myMod(L + aberration + deltaPhi, 360.0, false)
        // get B
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += B0_[i].a * cos(B0_[i].b + B0_[i].c * tE)
            if (i + 1 > 5) {
                break
            }
            counter = i + 1
        }
        var b0 = result
        //  get B1
        result = 0.0
        counter = 1
        while (true) {
            i = counter
            result += B1_[i].a * cos(B1_[i].b + B1_[i].c * tE)
            if (i + 1 > 2) {
                break
            }
            counter = i + 1
        }
        var b1 = result
        B = b0 + b1 * tE
        // Dividing by a negative 1e8 both scales the series and flips the sign, since the Sun's
        // geocentric latitude is the negative of the Earth's heliocentric latitude; the next line
        // converts radians to degrees.
        B /= -power(10.0, 8.0)
        B = B * 180 / PI
        // correction of the latitude to the FK5 system
        val correctedLongitude = trueLongitude - 1.397 * t - power(t, 2.0) * 0.00031
        // 1.0877777777777778e-05 degrees is 0.03916 arcseconds divided by 3600; since cos minus
        // sin never exceeds √2 in magnitude, the correction stays within about 0.0554 arcseconds.
        B += (myCos(correctedLongitude) - mySin(correctedLongitude)) * 1.0877777777777778e-05
        // mean obliquity polynomial coefficients in arcseconds
        val numbers = arrayOf(
            -4680.93,
            -1.55,
            1999.25,
            -51.38,
            -249.67,
            -39.05,
            7.12,
            27.87,
            5.79,
            2.45
        )
        // The obliquity polynomial runs in U = t / 100, units of 10000 Julian years, which keeps
        // the high powers small: at t = 1, U = 0.01 and U to the tenth is 1e-20.
        val valueToRaisePower = t / 100
        var meanObliquity = 0.0
        // Coefficient i is raised to power i + 1, so numbers[0] multiplies U and numbers[9]
        // multiplies U to the tenth; each is divided by 3600 to work in degrees. At t = 1 the
        // first term alone is -4680.93 / 3600 × 0.01, about -0.013003 degrees.
        for (i in numbers.indices) {
            val currentNumber = numbers[i] / 3600
            val exponent: Int = i + 1
            meanObliquity += currentNumber * power(valueToRaisePower, exponent.toDouble())
        }
        // 23.4392911111111 degrees is the polynomial's constant term, 23°26′21.448″; adding
        // deltaEpsilon turns the mean obliquity into the true obliquity used for every conversion
        // below.
        obliquity = meanObliquity + 23.4392911111111 + deltaEpsilon
        // alpha briefly holds sin(declination) from latitude B, apparent longitude L and
        // obliquity, and is overwritten with right ascension a few lines later. With B = 0 and L =
        // 90 this reduces to sin(obliquity), about 0.3978.
        alpha =
            (mySin(B) * myCos(obliquity) + myCos(B) * mySin(obliquity) * mySin(L))
        decl = myArcSin(alpha);
        //
        alpha = (myCos(obliquity) * myTan(L));
        // The line above gives tan(right ascension) as cos(obliquity)·tan(L). Because tan repeats
        // every 180 degrees, myArcTan of that value alone cannot tell L from L + 180, so L is
        // passed to organizeArcTan along with it.
        alpha = myArcTan(alpha);
        alpha = organizeArcTan(alpha, L);
        // Degrees to hours at 15 degrees per hour: 90 degrees becomes 6 hours, matching the hour
        // units of the sidereal times below.
        alpha = alpha / 15;

        // Days from J2000 to the date-only JD, and the same in Julian centuries as tU; unlike JE,
        // this leaves out deltaT and the time of day.
        val n = JD - 2451545.0
        val tU = n / 36525
        // sidereal time in degrees
        var lst = n * 360.98564736629 + 280.46061837 + power(tU, 2.0) * 0.000387933 - power(tU, 3.0) / 38710000 + myCos(obliquity) * deltaPhi
        // The line above gives the sidereal time at the date-only JD in degrees; its
        // myCos(obliquity)·deltaPhi term adds the nutation in right ascension, in degrees like
        // deltaPhi. Here it is wrapped against 360 with myMod.
        lst = myMod(lst, 360.0, false)
        // Degrees to hours, e.g. 280.46 degrees gives about 18.697 hours.
        gST0 = lst / 15
        // Greenwich
        gST = 1.00273790935 * hours + gST0
        // The line above advances gST0 by the clock hours times 1.00273790935, the number of
        // sidereal hours per solar hour, so 12 clock hours add about 12.0329 sidereal hours; this
        // treats gST0 as the value at the start of the date. The sum is then wrapped against 24.
        gST = myMod(gST, 24.0, false)
        // local
        lst = lng / 15
        // lng is converted to hours and added, so a positive lng puts local sidereal time ahead of
        // Greenwich: lng = 45 adds 3 hours.
        lst = lst + gST
        lst = myMod(lst, 24.0, false)
        // Hour angle in hours, local sidereal time minus right ascension; lst = 2 and alpha = 23
        // give -21 before the wrap against 24 on the next line.
        hA = lst - alpha
        hA = myMod(hA, 24.0, false);
        // altitude and azimuth from the hour angle
        val hourAngle = 15.0 * hA
        // sin(altitude) = sin(lat)·sin(decl) + cos(lat)·cos(decl)·cos(hourAngle), with hourAngle =
        // 15·hA in degrees. At hourAngle = 0 with lat equal to decl, this gives 90 degrees.
        alt = myArcSin(mySin(lat) * mySin(decl) + myCos(lat) * myCos(decl) * myCos(hourAngle))
        // This arctangent form gives the azimuth measured from the south toward the west; the next
        // line moves the origin to the north.
        az = myArcTan2(mySin(hourAngle), myCos(hourAngle) * mySin(lat) - myTan(decl) * myCos(lat))
        // For any az from -180 up to, but not including, 360 this equals adding 180 modulo 360: 30
        // becomes 210 and 200 becomes 20.
        az = if (az >= 180.0) az - 180.0 else az + 180.0

        // The cache key (date text, lng, lat) is written together with the results, so the next
        // call with the same inputs skips everything above.
        SunResults.date = date2Text(yy, mm, dd, hh, nn, myRound(ss))
        SunResults.lng = lng
        SunResults.lat = lat
        SunResults.longitude = L
        SunResults.latitude = B
        SunResults.alpha = alpha
        SunResults.declination = decl
        SunResults.altitude = alt
        SunResults.azimuth = az
        SunResults.ecliptic = obliquity
        SunResults.semidiameter = semidiameter
        SunResults.distance = distance
        SunResults.parallax = parallax
        SunResults.deltaT = deltaT
        SunResults.gST0 = gST0
        SunResults.gST = gST
        // lst at this point is the local sidereal time in hours, not the degree value it held
        // earlier in the method.
        SunResults.lST = lst
        SunResults.hA = hA
        // aw receives the nutation in longitude, in degrees.
        SunResults.aw = deltaPhi

    }

}

/**
 * Parses inDate with text2Date into the shared dateParts, runs getSun and returns the apparent
 * ecliptic longitude in degrees. text2Date must run first, because getSun's arguments are read
 * from dateParts right after it.
 */
fun sunLongitude(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.longitude
}

/**
 * Same sequence as sunLongitude, returning the FK5-corrected ecliptic latitude B in degrees.
 */
fun sunLatitude(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.latitude
}

/**
 * Same sequence, returning right ascension in hours, the degree value divided by 15.
 */
fun sunAlpha(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.alpha
}

/**
 * Returns the declination; successive accessor calls for one date and place share a single getSun
 * computation through the cache.
 */
fun sunDeclination(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.declination
}

/**
 * Returns the altitude from getSun's spherical formula for the given lat and lng, in degrees.
 */
fun sunAltitude(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.altitude
}

/**
 * Returns the azimuth counted from north, after getSun's 180-degree shift.
 */
fun sunAzimuth(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.azimuth
}

/**
 * Returns the true obliquity, mean obliquity plus deltaEpsilon, in degrees.
 */
fun sunEcliptic(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.ecliptic
}

/**
 * Returns the apparent radius in degrees, 959.63 arcseconds scaled by 1/distance.
 */
fun sunSemidiameter(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.semidiameter
}

/**
 * Returns the distance built from all five R series, about 1.00014 at J2000 from the constant R0
 * term.
 */
fun sunDistance(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.distance
}

/**
 * Returns the parallax in degrees, 8.794 arcseconds divided by the distance.
 */
fun sunParallax(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.parallax
}

/**
 * Returns the local sidereal time in hours. It depends only on the date, time and lng, yet it is
 * cached with the Sun's values, so a change of lat alone also triggers a full recomputation.
 */
fun sunLST(inDate: String, lat: Double, lng: Double, reCal: Boolean = false): Double {
    text2Date(inDate)
    getSun(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss, lat, lng,reCal)
    return SunResults.lST
}
