/*
 * Converts dates between the Gregorian calendar and an arithmetic Hijri calendar, and parses,
 * normalizes and formats date text. Gregorian dates become serial day numbers through dateSerial
 * and serial2Date, where 1900-01-01 is serial 2. An offset of 2415018 moves serials to the
 * Julian-day scale that the Hijri functions use. text2Date and fixDate write their results into
 * the shared dateParts, and cDate and date2Text read it right after the call. Any later call
 * overwrites it, so its fields must be read first. The remaining functions look up month and
 * weekday names and reorder "dd/mm/yyyy" and "yyyy/mm/dd" text.
 */
package com.renbelix.yourprayers

import android.widget.TextView

const val Gregorian = 2
const val Iranian = 9
const val StndHijriLunar = 6

// Shared result of text2Date and fixDate
var dateParts: Text2DateType = Text2DateType()

/**
 * Adds 2415018, the same offset jd2Serial and serial2JD use, so 1900-01-01 (serial 2) becomes
 * 2415020.
 */
fun inGregorian(yy: Int, mm: Int, dd: Int): Long =
        dateSerial(yy, mm, dd) + 2415018

fun outGregorian(inJD: Long): String =
        serial2Date(inJD - 2415018.0)

/**
 * Returns 1 or 0 so callers can add it as a day count. 1900 gives 0 (divisible by 100 but not by
 * 400) and 2000 gives 1.
 */
fun yLeapGr(yy: Int): Int {
    val y = yy + 0.0
    return myIIf((myMod(y, 4.0, false) == 0.0 && myMod(y, 100.0, false) != 0.0) || myMod(y, 400.0, false) == 0.0,
            1.0, 0.0
    ).toInt()
}

/**
 * Gives the time as a fraction of a day: 12:30:00 gives 12.5/24, about 0.5208.
 */
fun timeSerial(hh: Double, nn: Int, ss: Double): Double =
        (hh + nn / 60.0 + ss / 3600.0) / 24.0

/**
 * Counts days since 0001-01-01 as whole 400-, 100-, 4- and single years, adds the day of the year
 * and subtracts 693594. For 1900-01-01, the 1899 earlier years split into 4, 2, 24 and 3. That
 * gives 584388+73048+35064+1095 = 693595, plus day 1 minus 693594 = 2.
 */
fun dateSerial(yy: Int, mm: Int, dd: Int): Long {
    val leapGr = yLeapGr(yy)
    val tdays1 = true
    val ijd0 = yy - 1
    val imm = mm - 1
    val day400 = int_(ijd0 / 400.0)
    val day100 = int_((ijd0 - day400 * 400) / 100.0)
    val day4 = int_((ijd0 - day400 * 400 - day100 * 100) / 4.0)
    val day1 = ijd0 - day400 * 400 - day100 * 100 - day4 * 4
    var tdate: Long = (day400 * 146097 + day100 * 36524).toLong()
    // For day1 from 0 to 3, fix(day1*365.25) yields 0, 365, 730 or 1095. The leap day of a
    // four-year block is counted by the 1461 term.
    tdate += day4 * 1461 + fix(day1 * 365.25)
    // Counts the days before the month: 0 for January, 31 for February, then 59 plus
    // round((imm-2)*30.6). April (imm 3) gets 59+31 = 90. The leap day is added only from March
    // on.
    val tdays = myIIf(imm == 0, 0.0, myIIf(imm == 1, 31.0, 31.0 + 28.0 + myRound((imm - 2) * 30.6, 0))).toInt()
    return tdate + tdays + myIIf(imm > 1 && tdays1, 0.0 + leapGr, 0.0).toInt() + dd - 693594
}

/**
 * Reverses dateSerial: it adds 693594 back, peels off year blocks to find the year and the day of
 * the year, then finds the month from the cumulative table. The result is always "dd/mm/yyyy
 * hh:nn:ss", so a whole-day input ends in " 00:00:00".
 */
fun serial2Date(inDays: Double): String {
    val days = shortArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365, 396)
    var hh = Math.abs(frac(inDays)) * 24.0
    val dd = fix(inDays).toDouble() + 693594
    val day400 = int_((dd - 1) / 146097.0)
    // The 100-year and single-year counts are capped at 3 because the last day of a 400-year or
    // 4-year block would otherwise divide out to a fifth block.
    val day100 = myIIf(int_((dd - 146097 * day400 - 1) / 36524.0) > 3,
            3.0, int_((dd - 146097 * day400 - 1) / 36524.0).toDouble()
    ).toInt()
    val day4 = int_((dd - 146097 * day400 - 36524 * day100 - 1) / 1461.0)
    val day1 = myIIf(int_((dd - 146097 * day400 - 36524 * day100 - 1461 * day4 - 1) / 365.0) > 3,
            3.0, int_((dd - 146097 * day400 - 36524 * day100 - 1461 * day4 - 1) / 365.0).toDouble()
    ).toInt()
    val days0 = dd - 146097 * day400 - 36524 * day100 - 1461 * day4 - 365 * day1
    val yy = day400 * 400 + day100 * 100 + day4 * 4 + day1 + 1
    // Guesses the month from days0/29.5 and clamps it to 0..11 so it indexes the table; the loop
    // below only lowers it.
    var imm = fixVal(myRound((days0 - 1.0) / 29.5, 0).toInt(), 0, 11)
    val leap = yLeapGr(yy)
    var dTmp = 0.0
    // step back until the month start (plus the leap day after February) lies before the day
    while (true) {
        dTmp = (days[imm] + (if (imm > 1) leap else 0)).toDouble()
        if (dTmp < days0) break
        imm--
    }
    // Makes the 0-based table index a 1-based month. For day 60 of a leap year, the guess 2 has
    // start 60, so the loop stops at February (start 31), giving 29/02.
    imm++
    val dd_ = (days0 - dTmp).toInt()
    var out = "${no2Format(dd_)}/${no2Format(imm)}/$yy"
    var h = 0
    var n = 0
    var s = 0.0
    // The time comes from the absolute day fraction: hours, then minutes, then rounded seconds.
    if (hh != 0.0) {
        h = fix(hh)
        val rf = frac(hh) * 60.0
        n = fix(rf)
        val rf2 = frac(rf) * 60.0
        s = myRound(rf2)
        // A rounded 60 seconds carries into the minutes, and 60 minutes into the hours.
        if (s == 60.0) {
            s = 0.0
            n++
            if (n == 60) {
                n = 0
                h++
            }
        }
    }
    out += " ${no2Format(h)}:${no2Format(n)}:${no2Format(s.toInt())}"
    return out
}

/**
 * Gives 0 for any month outside 1..12.
 */
fun gregMonthDays(yy: Int, mm: Int): Int = when (mm) {
    1, 3, 5, 7, 8, 10, 12 -> 31
    2 -> yLeapGr(yy) + 28
    4, 6, 9, 11 -> 30
    else -> 0
}

/**
 * The name tables have an empty entry at 0 and names at 1..12, and any other index throws. Only
 * "ar" selects Arabic.
 */
fun gregMonthName(month: Int, enar: String): String =
        if (enar == "ar") arrayOf("", "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو",
                "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر")[month]
        else arrayOf("", "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December")[month]

/**
 * Returns an empty string for any language except "ar".
 */
fun syriacMonthName(mm: Int, enar: String, brackets: Boolean = false): String {
    if (enar != "ar") return ""
    val b1 = if (brackets) "(" else ""
    val b2 = if (brackets) ")" else ""
    return b1 + arrayOf("", "كانون الثاني", "شباط", "آذار", "نيسان", "أيار", "حزيران", "تموز",
            "آب", "أيلول", "تشرين الأول", "تشرين الثاني", "كانون الأول")[mm] + b2
}

/**
 * Turns an arithmetic Hijri date into a Julian day. It counts 30-year cycles of 10631 days, then
 * round(years*354.367) for earlier years, whose rounding spreads 11 longer years over the cycle,
 * then round((mm-1)*29.51) for months. 1/1/1 gives 1+1948438 = 1948439.
 */
fun inStndHijriLunar(yy: Int, mm: Int, dd: Int): Long {
    val y = yy - 1
    val cycles = int_(y / 30.0)
    val years = myMod(y.toDouble(), 30.0).toInt()
    return (cycles * 10631 + myRound(years * 354.367) +
            dd + myRound((mm - 1) * 29.51, 0)).toLong() + 1948438
}

/**
 * Reverses inStndHijriLunar. The year and month guesses are capped at 29 and 11, then lowered
 * while their start is not before the day, so the remainder is a 1-based day. 1948439 gives
 * "01/01/" followed by year 1.
 */
fun outStndHijriLunar(inDays: Long): String {
    val days0 = inDays - 1948438.0
    val cycles = int_((days0 - 1) / 10631.0)
    var days0bis = days0 - cycles * 10631
    var years = fix((days0bis - 1) / 354.0)
    if (years > 29) years = 29
    if (myRound(years * 354.367) >= days0bis) years--
    days0bis -= myRound(years * 354.367)
    var imm = fix(days0bis / 29.5)
    if (imm > 11) imm = 11
    while (myRound(imm * 29.51) >= days0bis)
        imm--
    var out = "${no2Format((days0bis - myRound(imm * 29.51)).toInt())}/" +
            "${no2Format(imm + 1)}/${yyFormat(cycles * 30 + years + 1)}"
    return out
}

fun lunarMonthName(month: Int, enar: String, simpleNames: Boolean = false): String =
        if (enar == "ar") arrayOf("", "محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى",
                "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة")[month]
        else if (!simpleNames)
            arrayOf("", "Muharram", "Sa-far", "Rabeul-Awwal", "Rabeul-Aakhar", "Jumada Al-Oola",
                    "Jumada Al-Aakhirah", "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah")[month]
        else arrayOf("", "Muharram", "Sa-far", "Rabi-I", "Rabi-II", "Jumada-I", "Jumada-II",
                "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah")[month]

fun solarMonthName(month: Int, enar: String): String =
        if (enar == "ar") arrayOf("", "الحمل", "الثور", "الجوزاء", "السرطان",
                "الأسد", "السنبلة", "الميزان", "العقرب", "القوس",
                "الجدي", "الدلو", "الحوت")[month]
        else arrayOf("", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
                "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces")[month]

/**
 * Reduces a serial, or a JD first shifted to a serial, modulo 7. weekDayName's table puts Sunday
 * at 1 and leaves 0 empty.
 */
fun weekday(inVal: Long, isJD: Boolean = true): Int {
    return myMod(if (isJD) jd2Serial(inVal + 0.0) else inVal + 0.0, 7.0, true).toInt()
}

fun weekDayName(day: Int, enar: String, abbreviated: Boolean = false): String =
        if (enar == "ar") arrayOf("", "الأحد", "الإثنين", "الثلاثاء", "الأربعاء",
                "الخميس", "الجمعة", "السبت")[day]
        else {
            val wd = arrayOf("", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
                    "Friday", "Saturday")[day]
            if (abbreviated) left(wd, 3) else wd
        }

/**
 * Reads the two characters after the first slash, so "15/03/2024" gives 3. Text under 7 characters
 * gives 0, and non-digits there make parseInt throw.
 */
fun getMonth(textView: TextView): Int {
    val txt = nz2(textView, "")
    if (txt.length < 7) return 0
    return Integer.parseInt(mid(txt, inStr(1, txt, "/") + 1, 2))
}

/**
 * Gives 1 for a 355-day year of the cycle. Year 2 gives 709-354-354 = 1, and year 1 gives
 * 354-0-354 = 0.
 */
fun sndHijriLeap(yy: Int): Int {
    val years = myMod(yy - 1.0, 30.0).toInt() + 1
    return (myRound((years + 0) * 354.367) -
            myRound((years - 1) * 354.367) - 354).toInt()
}

/**
 * Odd months get 30 days and even months 29, except month 12, which gets 29 plus sndHijriLeap.
 */
fun sndHijriMonthDays(yy: Int, mm: Int): Int {
    return (if (mm == 12) sndHijriLeap(yy) else myMod(mm.toDouble(), 2.0)).toInt() + 29
}

/**
 * Rejects -1.0; any number counts as a serial, and other text needs only a slash.
 */
fun isDate(inDate: Any): Boolean {
    if (inDate == -1.0) return false
    return if (isNumeric(inDate)) true else inStr(1, inDate.toString(), "/") > 0
}

/**
 * With toSerial, text becomes a fractional serial and numbers pass through. Without it, a serial
 * becomes normalized "yyyy/mm/dd hh:nn:ss" text and text passes through. Text is parsed year
 * first.
 */
fun cDate(inDate: Any, toSerial: Boolean = true): Any {
    var res: Any = inDate
    res = if (isNumeric(inDate)) {
        if (!toSerial) {
            text2Date(inDate)
            date2Text(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss)
        } else inDate
    } else {
        if (toSerial) {
            text2Date(inDate)
            dateSerial(dateParts.yy, dateParts.mm, dateParts.dd) +
                    timeSerial(dateParts.hh, dateParts.nn, dateParts.ss)
        } else inDate
    }
    return res
}

/**
 * Normalizes possibly out-of-range parts into dateParts. Days past a month's end carry forward and
 * days below 1 borrow from earlier months. Example: 2023/04/31 becomes 2023/05/01.
 */
fun fixDate(yy: Int, mm: Int, dd: Int, hh: Double, nn: Int, ss: Double) {
    var yyLocal = yy
    var mmLocal = mm
    var ddLocal = dd.toDouble()
    // Takes a fast path when the hour is whole, the rounded seconds and the minutes are in range,
    // the day is 1..28 (valid in any month) and the month is 1..12. Those values are copied with
    // no carrying.
    if (between(myRound(ss), 0.0, 59.0) && between(nn + 0.0, 0.0, 59.0) &&
            between(hh + 0.0, 0.0, 23.0) && between(dd + 0.0, 1.0, 28.0) &&
            between(mm + 0.0, 1.0, 12.0) && frac(hh) == 0.0
    ) {
        dateParts.yy = yyLocal
        dateParts.mm = mmLocal
        dateParts.dd = dd
        dateParts.hh = hh
        dateParts.nn = nn
        dateParts.ss = ss
    } else {
        // fold the time into a fractional day count, then carry days into months and years
        ddLocal += timeSerial(hh, nn, ss + 0.1)
        // Brings the month into 1..12 before borrowing, because each borrow needs a month length.
        while (mmLocal < 1) {
            yyLocal--
            mmLocal += 12
        }
        while (mmLocal > 12) {
            yyLocal++
            mmLocal -= 12
        }
        var tdate1 = false
        // Steps back a month and adds its length. February has 29 days every fourth year before
        // 1601 and follows the Gregorian rule after; month 0 counts 31 like December. 2024/03/00
        // becomes 2024/02/29.
        while (ddLocal < 1.0) {
            mmLocal--
            ddLocal += myIIf(mmLocal == 2,
                    myIIf(yyLocal < 1601,
                            myIIf(myMod(yyLocal + 0.0, 4.0) == 0.0, 29.0, 28.0),
                            myIIf(myMod(yyLocal + 0.0, 4.0) == 0.0 &&
                                    (myMod(yyLocal + 0.0, 400.0) == 0.0 ||
                                            myMod(yyLocal + 0.0, 100.0) != 0.0), 29.0, 28.0)),
                    myIIf(
                            when (mmLocal) {
                                4, 6, 9, 11 -> true
                                else -> false
                            },
                            30.0, 31.0
                    )
            )
            if (mmLocal < 1) {
                mmLocal += 12
                yyLocal--
            }
            // skip year 0 once; compensated when the year is stored
            if (yyLocal <= 0 && !tdate1) {
                tdate1 = true
                yyLocal--
            }
        }
        // Only a day of 29 or more can exceed a month. A leap February carries from day 30 and a
        // common one from 29; 30-day months carry from 31, the rest from 32. 2023/02/30 becomes
        // 2023/03/02.
        while (ddLocal >= 29.0) {
            // A carry out of December goes on in January of the next year.
            if (mmLocal > 12) {
                yyLocal++
                mmLocal -= 12
            }
            if (mmLocal == 2) {
                if (yyLocal < 1601) {
                    if (myMod(yyLocal + 0.0, 4.0) == 0.0) {
                        if (ddLocal - 0 >= 30) {
                            mmLocal++
                            ddLocal -= 29
                            continue
                        }
                        break
                    }
                    if (ddLocal - 0 >= 29) {
                        mmLocal++
                        ddLocal -= 28
                        continue
                    }
                } else {
                    if (myMod(yyLocal + 0.0, 4.0) == 0.0 &&
                            (myMod(yyLocal + 0.0, 400.0) == 0.0 ||
                                    myMod(yyLocal + 0.0, 100.0) != 0.0)) {
                        if (ddLocal - 0 >= 30) {
                            mmLocal++
                            ddLocal -= 29
                            continue
                        }
                        break
                    }
                    if (ddLocal - 0 >= 29) {
                        mmLocal++
                        ddLocal -= 28
                        continue
                    }
                }
            } else {
                when (mmLocal) {
                    4, 6, 9, 11 -> {
                        if (ddLocal - 0 >= 31) {
                            mmLocal++
                            ddLocal -= 30
                            continue
                        }
                    }
                    else -> {
                        if (ddLocal - 0 >= 32) {
                            mmLocal++
                            ddLocal -= 31
                            continue
                        }
                    }
                }
            }
            // Reached when the current month can hold the day.
            break
        }
        // A carry out of December that leaves a small day ends the loop with month 13, which this
        // wraps into the next year.
        while (mmLocal < 1) {
            yyLocal--
            mmLocal += 12
        }
        while (mmLocal > 12) {
            yyLocal++
            mmLocal -= 12
        }
        dateParts.yy = myIIf(tdate1, yyLocal + 1.0, yyLocal + 0.0).toInt()
        dateParts.mm = mmLocal
        // The fraction left over, including the 0.1 s added before, splits back into hours,
        // minutes and fractional seconds.
        dateParts.dd = fix(ddLocal)
        val hhLocal = frac(ddLocal) * 24.0
        dateParts.hh = fix(hhLocal).toDouble()
        val nnLocal = frac(hhLocal) * 60.0
        dateParts.nn = fix(nnLocal)
        dateParts.ss = frac(nnLocal) * 60.0
    }
}

/**
 * Swaps "dd/mm/yyyy" to year first when slashes sit at positions 3 and 6 and keeps the time after
 * the first space; any other input is returned as it is. "05/03/2024 10:00:00" gives "2024/03/05
 * 10:00:00".
 */
fun r2l(inDate: String): String {
    var inDateLocal = inDate
    val sp = inStr(1, inDateLocal, " ")
    var tmp = ""
    if (sp > 0) {
        tmp = " " + mid(inDateLocal, sp + 1)
        inDateLocal = left(inDateLocal, sp - 1)
    }
    return if (mid(inDateLocal, 3, 1) == "/" && mid(inDateLocal, 6, 1) == "/")
        "${mid(inDateLocal, 7)}/${mid(inDateLocal, 4, 2)}/${mid(inDateLocal, 1, 2)}$tmp"
    else inDate
}

/**
 * Finds the slashes from the end, so the year may have any length: "2024/03/05" (slashes at 8 and
 * 5) gives "05/03/2024".
 */
fun l2r(inDate: String): String {
    var inDateLocal = inDate
    val sp = inStr(1, inDateLocal, " ")
    var tAdd = ""
    var finalLen = inDateLocal.length
    if (sp > 0) {
        tAdd = " " + mid(inDateLocal, sp + 1)
        inDateLocal = left(inDateLocal, sp - 1)
        finalLen = inDateLocal.length
    }
    return if (mid(inDateLocal, finalLen - 2, 1) == "/" && mid(inDateLocal, finalLen - 5, 1) == "/")
        "${mid(inDateLocal, finalLen - 1, 2)}/${mid(inDateLocal, finalLen - 4, 2)}/" +
                "${mid(inDateLocal, 1, finalLen - 6)}$tAdd"
    else inDate
}

/**
 * Drops everything after 10 characters, such as a time, before reordering.
 */
fun dpl(inDate: String, enar: String): String =
        if (enar == "ar") r2l(left(inDate, 10)) else l2r(left(inDate, 10))

/**
 * Returns 1 for years whose remainder modulo 19 is 0, 3, 6, 8, 11, 14 or 17.
 */
fun leapHebrew(yy: Int): Int {
    return when (myMod(yy + 0.0, 19.0).toInt()) {
        0, 3, 6, 8, 11, 14, 17 -> 1
        else -> 0
    }
}

/**
 * Returns 1 for calType 4, leapHebrew for calType 8 and 0 for any other type.
 */
fun mm13(yy: Int, calType: Int): Int =
        myIIf(calType == 4, 1.0, myIIf(calType == 8, leapHebrew(yy).toDouble(), 0.0)).toInt()

/**
 * Each call overwrites the shared dateParts. An empty string returns early and leaves it
 * unchanged.
 */
fun text2Date(inDate_: Any, ymd: Boolean = true) {
    var date2Text = ""
    if (inDate_ == "") return
    var inDateLocal = inDate_.toString().trim()
    dateParts.txtDate = inDateLocal
    dateParts.ymd = ymd
    if (!isNumeric(inDateLocal)) {
        // Adding a midnight time keeps the fixed offsets after the space on digits.
        if (inStr(1, inDateLocal, " ") == 0) inDateLocal += " 00:00:00"
        val sp = inStr(1, inDateLocal, " ")
        // Reads the day-first layout, where the year runs from position 7 to the space.
        if (!ymd) {
            dateParts.yy = Integer.parseInt(mid(inDateLocal, 7, sp - 7))
            dateParts.mm = Integer.parseInt(mid(inDateLocal, 4, 2))
            dateParts.dd = Integer.parseInt(mid(inDateLocal, 1, 2))
            dateParts.hh = java.lang.Double.parseDouble(mid(inDateLocal, sp + 1, 2))
            dateParts.nn = Integer.parseInt(mid(inDateLocal, sp + 4, 2))
            dateParts.ss = java.lang.Double.parseDouble(mid(inDateLocal, sp + 7, 2))
        } else {
            // a leading minus sign belongs to the year
            val neg = myIIf(left(inDateLocal, 1) == "-", 1.0, 0.0).toInt()
            // The neg term cancels, so i2 counts every character before the first slash, minus
            // sign included. "2024/03/05 10:20:30" gives i2 4, and the fields start at 6, 9, 12,
            // 15 and 18.
            val yLen = inStr(1, inDateLocal, "/") - 1 - neg
            val i2 = yLen + neg
            dateParts.yy = Integer.parseInt(mid(inDateLocal, 1, i2))
            dateParts.mm = Integer.parseInt(mid(inDateLocal, i2 + 2, 2))
            dateParts.dd = Integer.parseInt(mid(inDateLocal, i2 + 5, 2))
            dateParts.hh = java.lang.Double.parseDouble(mid(inDateLocal, i2 + 8, 2))
            dateParts.nn = Integer.parseInt(mid(inDateLocal, i2 + 11, 2))
            dateParts.ss = java.lang.Double.parseDouble(mid(inDateLocal, i2 + 14, 2))
        }
    } else if (isNumeric(inDateLocal)) {
        // A number is read as a serial, rendered day first by serial2Date and parsed by the same
        // offsets; ymd plays no part here.
        date2Text = serial2Date(java.lang.Double.parseDouble(inDateLocal))
        if (inStr(1, date2Text, " ") == 0) date2Text += " 00:00:00"
        val sp = inStr(1, date2Text, " ")
        dateParts.yy = Integer.parseInt(mid(date2Text, 7, sp - 7))
        dateParts.mm = Integer.parseInt(mid(date2Text, 4, 2))
        dateParts.dd = Integer.parseInt(mid(date2Text, 1, 2))
        dateParts.hh = java.lang.Double.parseDouble(mid(date2Text, sp + 1, 2))
        dateParts.nn = Integer.parseInt(mid(date2Text, sp + 4, 2))
        dateParts.ss = java.lang.Double.parseDouble(mid(date2Text, sp + 7, 2))
    }
}

/**
 * Because of fixDate, 2023/04/31 prints as "2023/05/01 00:00:00". Hours and seconds are cut to
 * whole numbers.
 */
fun date2Text(yy: Int, mm: Int, dd: Int, hh: Double = 0.0, nn: Int = 0,
              ss: Double = 0.0, tm: Boolean = true): String {
    fixDate(yy, mm, dd, hh, nn, ss)
    var out = yyFormat(dateParts.yy) + "/" + no2Format(dateParts.mm) + "/" + no2Format(dateParts.dd)
    if (tm) out += " ${no2Format(dateParts.hh.toInt())}:${no2Format(dateParts.nn)}:${no2Format(dateParts.ss.toInt())}"
    return out
}

/**
 * The four converters take day, month, year and go through a Julian day. lunar2Greg's text ends
 * with a time.
 */
fun irani2Lunar(dd: Int, mm: Int, yy: Int): String = outStndHijriLunar(inIrani(yy, mm, dd))

fun greg2Lunar(dd: Int, mm: Int, yy: Int): String = outStndHijriLunar(inGregorian(yy, mm, dd))

fun lunar2Irani(dd: Int, mm: Int, yy: Int): String = outIrani(inStndHijriLunar(yy, mm, dd))

fun lunar2Greg(dd: Int, mm: Int, yy: Int): String = outGregorian(inStndHijriLunar(yy, mm, dd))

fun jd2Serial(inJD: Double): Double = inJD - 2415018.0

fun serial2JD(inSerial: Double): Double = inSerial + 2415018.0
