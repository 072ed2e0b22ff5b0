/*
 * Maps three numbered calendar slots onto concrete calendars: slot 1 is standard Hijri lunar, slot
 * 2 Iranian, slot 3 Gregorian. Every slot exposes the same four operations, so callers pick a
 * calendar only by the slot digit.
 */
package com.renbelix.yourprayers

fun inCal1(yy: Int, mm: Int, dd: Int):Long {
    return inStndHijriLunar(yy, mm, dd)
}

fun outCal1(inJD: Long): String {
    return outStndHijriLunar(inJD)
}

fun cal1mmDays(yy: Int, mm: Int):Int {
    return sndHijriMonthDays(yy,mm)
}
/**
 * The simpleNames flag exists only for the first slot's month names.
 */
fun cal1mmName(mm: Int, enar: String, simpleNames :Boolean = false):String {
    return lunarMonthName(mm,enar,simpleNames)
}

/**
 * The Long is the day number from inIrani, which adds epoch 2121444 to the elapsed days, and
 * outCal2 takes it back.
 */
fun inCal2(yy: Int, mm: Int, dd: Int):Long {
    return inIrani(yy, mm, dd)
}

fun outCal2(inJD: Long): String {
    return outIrani(inJD)
}

fun cal2mmDays(yy: Int, mm: Int):Int {
    return iraniMonthDays(yy,mm)
}
fun cal2mmName(mm: Int, enar: String):String {
    return solarMonthName(mm,enar)
}

fun inCal3(yy: Int, mm: Int, dd: Int):Long {
    return inGregorian(yy, mm, dd)
}

fun outCal3(inJD: Long): String {
    return outGregorian(inJD)
}

fun cal3mmDays(yy: Int, mm: Int):Int {
    return gregMonthDays(yy,mm)
}
fun cal3mmName(mm: Int, enar: String):String {
    return gregMonthName(mm,enar)
}
