/*
 * Fills the shared prayers slots with the times for one date and schedules an exact alarm for a
 * chosen slot. getPrayers(inDate, input) parses settings from a comma-separated string, lets the
 * first stored defaults row override them, then either lays out test times or runs the
 * astronomical routines slot by slot. defaultJoin builds a string in the same field order that
 * getPrayers parses. Every step shares global state: text2Date writes dateParts, and the code
 * reads it before the next call overwrites it. prayers, lastCal3, startTime and notiTest are
 * shared the same way.
 */
package com.renbelix.yourprayers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.os.Build
import android.text.format.Time

/**
 * Only row 0 is ever read. Being lateinit, it throws if read before getPrayers(inDate) assigns it.
 */
lateinit var defaults : ArrayList<DefaultModel>
var prayIndexs = IntArray(9)
/**
 * Maps nine positions to prayers slot numbers 0, 2, 4, 5, 6, 7, 9, 10 and 12. Until this runs,
 * every entry is 0, so it must be called before prayIndexs is used.
 */
fun initializePrayIndexes()
{
    prayIndexs[0] = 0
    prayIndexs[1] = 2
    prayIndexs[2] = 4
    prayIndexs[3] = 5
    prayIndexs[4] = 6
    prayIndexs[5] = 7
    prayIndexs[6] = 9
    prayIndexs[7] = 10
    prayIndexs[8] = 12
}
// Test mode: prayer times are placed 10 seconds apart, starting from startTime
fun getPrayers()
{
    val now = Time()
    val tMZ = startTime
    now.setToNow()
    val yy = now.year
    var mm = now.month
    // Time.month is zero-based, while date2Text here takes a one-based month.
    mm += 1
    val dd = now.monthDay
    lastCal3 = date2Text(yy, mm, dd, 0.0, 0, 0.0)
    var thour = 0.0
    thour += 0.0
    // Each slot's time comes from this parse into dateParts, so the slot fields must be read
    // before the next text2Date call.
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))

    // Converts the parsed clock to decimal hours, so 05:30:18 gives 5 + 0.5 + 0.005 = 5.505.
    var hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[2].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[2].prayer.hrs = hrs
    prayers[2].prayer.res = hrsText3(hrs)
    prayers[2].prayer.pDescAr  = prayDescAr[2]
    prayers[2].prayer.pDescEn  = prayDescEn[2]
    // thour grows by 10 per slot, so slot 12, the eighth written, ends 70 past slot 2.
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[4].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[4].prayer.hrs = hrs
    prayers[4].prayer.res = hrsText3(hrs)
    prayers[4].prayer.pDescAr  = prayDescAr[4]
    prayers[4].prayer.pDescEn  = prayDescEn[4]
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[5].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[5].prayer.hrs = hrs
    prayers[5].prayer.res = hrsText3(hrs)
    prayers[5].prayer.pDescAr  = prayDescAr[5]
    prayers[5].prayer.pDescEn  = prayDescEn[5]
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[6].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[6].prayer.hrs = hrs
    prayers[6].prayer.res = hrsText3(hrs)
    prayers[6].prayer.pDescAr  = prayDescAr[6]
    prayers[6].prayer.pDescEn  = prayDescEn[6]
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[7].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[7].prayer.hrs = hrs
    prayers[7].prayer.res = hrsText3(hrs)
    prayers[7].prayer.pDescAr  = prayDescAr[7]
    prayers[7].prayer.pDescEn  = prayDescEn[7]
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[9].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[9].prayer.hrs = hrs
    prayers[9].prayer.res = hrsText3(hrs)
    prayers[9].prayer.pDescAr  = prayDescAr[9]
    prayers[9].prayer.pDescEn  = prayDescEn[9]
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[10].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[10].prayer.hrs = hrs
    prayers[10].prayer.res = hrsText3(hrs)
    prayers[10].prayer.pDescAr  = prayDescAr[10]
    prayers[10].prayer.pDescEn  = prayDescEn[10]
    thour += 10.0
    text2Date(date2Text(yy, mm, dd, tMZ, 0, thour))
    hrs = dateParts.hh + dateParts.nn / 60.0 + dateParts.ss / 3600.0
    prayers[12].prayer.date = date2Text(dateParts.yy, dateParts.mm, dateParts.dd)
    prayers[12].prayer.hrs = hrs
    prayers[12].prayer.res = hrsText3(hrs)
    prayers[12].prayer.pDescAr = prayDescAr[12]
    prayers[12].prayer.pDescEn = prayDescEn[12]
}
/**
 * Sets lastCal3 and today's slots from inDate, and fills slots 12 to 14 from the next day so the
 * night length can be computed.
 */
fun getPrayers(inDate: String, input: String = "") {
    lastCal3 = inDate
    var fajrAuto = 0
    text2Date(inDate)
    // Adds 1 to the day part to get the following date used for slots 12 to 14.
    val inputDate = date2Text(dateParts.yy, dateParts.mm, dateParts.dd+1)
    var lat : Double = 0.0
    var lng : Double = 0.0
    var tmZ : Double = 0.0
    var alt : Double = 0.0
    var tmp : Double = 0.0
    var ntT : Int = 0
    var dST : Int = 0
    var lan  = ""
    var hAd : Int = 0

    // Needs at least 23 fields or the indexing throws. startTime is taken only from this string,
    // never from the stored row.
    if (input != "")
    {
        val parts = input.split(",")
        lat = parts[0].toDouble()
        lng = parts[1].toDouble()
        tmZ = parts[2].toDouble()
        alt = parts[3].toDouble()
        tmp = parts[4].toDouble()
        ntT = parts[5].toInt()
        dST = parts[6].toInt()
        lan = parts[7]
        hAd = parts[21].toInt()
        startTime = parts[22].toDouble()
        notiTest = false
        // A tmp of -1.0 switches on test mode.
        if (tmp == -1.0)
            notiTest = true
    }
    try
    {
        // A stored row replaces every value parsed above except startTime. If reading fails, the
        // stack trace is printed and the parsed values stay.
        defaults = defaultsDBHelper.readAllDefaults()
        if (defaults.size > 0) {
            lat = defaults[0].lat
            lng = defaults[0].lng
            tmZ = defaults[0].tmZ
            alt = defaults[0].alt
            tmp = defaults[0].tmp
            ntT = defaults[0].ntT
            dST = defaults[0].DST
            lan = defaults[0].lan
            hAd = defaults[0].hAd
            notiTest = false
            if (tmp == -1.0)
                notiTest = true
        }
    }
    catch (e:Exception)
    {
        e.printStackTrace()
    }
//  for fixed time notifications
    if (notiTest)
    {
        // With a nonzero startTime, test mode fills only the test slots and stops. With zero, it
        // falls back to real times with tmp set to 0.0.
        if (startTime != 0.0)
        {
            getPrayers()
            return
        }
        else
        {
            notiTest = false
            tmp = 0.0
        }
    }

    fillArrayDegs()
    // lan packs the settings read with mid at offsets 4 (Fajr altitude index into array1), 7 (asr
    // choice) and 10 (isha index into array3).
    val ishaIndex = mid(lan,10,2).toInt()
    val adjustedIndex = (array3.size-1) - ishaIndex
    var deg = 2 - adjustedIndex
    val asr = mid(lan,7,2).toInt()
    var asrType = 3
    // An asr field of 0 selects type 3, and any other value selects 4.
    if (asr == 0)
        asrType = 3 else asrType = 4
    val newDateGDefault = inputDate
    val Fajraltitude: Double = array1[mid(lan,4,2).toInt()].toDouble()
//  by degrees
    getFajr(newDateGDefault, lat, lng, tmZ, dST, alt, tmp , 12, Fajraltitude, 0.0, fajrAuto)
    getFajr(newDateGDefault, lat, lng, tmZ, dST, alt, tmp , 13, 15.5, 0.0, fajrAuto)
    newSunrise(newDateGDefault, lat, lng, tmZ, dST, alt, tmp , 14)
    var fajrMethodTime = -1.0
    // ntT 0, 1 and 2 pick slots 12, 13 and 14. Any other value passes -1.0 to getMidnight.
    when(ntT)
    {
        0-> fajrMethodTime = prayers[12].prayer.hrs
        1-> fajrMethodTime = prayers[13].prayer.hrs
        2-> fajrMethodTime = prayers[14].prayer.hrs
        else -> fajrMethodTime = -1.0
    }
    getFajr(inDate, lat, lng, tmZ, dST, alt, tmp , 2, Fajraltitude, 0.0,fajrAuto)
    newSunrise(inDate, lat, lng, tmZ, dST, alt, tmp )
    newNoon(inDate, lat, lng, tmZ, dST)
    newAsr(inDate, lat, lng, tmZ, dST,asrType)
    newSunset(inDate, lat, lng, tmZ, dST,alt,tmp)
    getFajr(inDate, lat, lng, tmZ, dST, alt, tmp , 3,15.5, 0.0, fajrAuto)
    newMaghrib(inDate, lat, lng, tmZ, dST,4.0)
    // Must follow newMaghrib, since it reads prayers[7], and the next-day calls above.
    getMidnight(inDate, prayers[7].prayer.hrs, fajrMethodTime, tmZ, dST)
    // deg is 2 when ishaIndex is the last index of array3 and 1 when it is the one before. With
    // array3.size 10 and ishaIndex 9, adjustedIndex is 0 and deg is 2.
    if (between2(deg, 1, 2)) {
        text2Date(inDate )
        // hAd shifts the day number before the Hijri conversion: 1 or 2 add that many days, and
        // above 2 they subtract hAd - 2, so 3 gives -1 and 4 gives -2.
        val dGN = inGregorian(dateParts.yy,dateParts.mm,dateParts.dd)
        var gN = dGN + hAd
        if(hAd > 2) {
            gN = dGN - (hAd-2)
        }
        val dHjN = outStndHijriLunar(gN)
        // Loads the Hijri date into dateParts, so dateParts.mm below is the Hijri month.
        text2Date(dHjN, false)
        var ishaDeg = 1.5
        // The offset is added to Maghrib, which is prayers[7]. For Hijri month 9 with deg 2 it is
        // 2.0 hours, otherwise 1.5. Past midnight hrs stays 24 or more, so go() takes the next
        // day: 23.0 + 1.5 gives 24.5, shown as 00:30:00.
        if (deg == 2 && dateParts.mm == 9) {
            ishaDeg = 2.0
        }
        val hrs = prayers[7].prayer.hrs + ishaDeg
        // Slot 9 is written here without any altitude angle, sharing Maghrib's date and marked
        // type "Slow".
        prayers[9].prayer.date = prayers[7].prayer.date
        prayers[9].prayer.deg = deg + 0.0
        prayers[9].prayer.alt = 0.0
        prayers[9].prayer.res = hrsText3(hrs)
        prayers[9].prayer.hrs = hrs
        prayers[9].prayer.type = "Slow"
        prayers[9].prayer.tmZ = tmZ
        prayers[9].prayer.pIndex = 9
        prayers[9].prayer.pDescAr = prayDescAr[9]
        prayers[9].prayer.pDescEn = prayDescEn[9]
    } else {
        // For other isha indexes, the angle from array3 drives the calculation.
        newIsha(inDate, lat, lng, tmZ, dST, array3[ishaIndex].toDouble())
    }
}

/**
 * Reads only the first row and throws on an empty list. Fields 21 and 22 hold hAd and startTime,
 * which is the global value rather than a row field.
 */
fun defaultJoin(defaults: ArrayList<DefaultModel>): String {
    return defaults[0].lat.toString() + "," + defaults[0].lng.toString() + "," + defaults[0].tmZ.toString() + "," + defaults[0].alt.toString() + "," + defaults[0].tmp.toString() +","+ defaults[0].ntT.toString()+","+ defaults[0].DST.toString()+"," +
            defaults[0].lan.toString() +","+ defaults[0].tm1.toString() +","+ defaults[0].tm2.toString() +","+ defaults[0].tm3.toString() +","+
            defaults[0].tm4.toString() +","+ defaults[0].tm5.toString() +","+ defaults[0].tm6.toString() +","+ defaults[0].tm7.toString() +","+
            defaults[0].ath.toString()+","+ defaults[0].pr1.toString()+","+ defaults[0].pr2.toString()+","+
            defaults[0].pr3.toString() +","+  defaults[0].pr4.toString() +","+ defaults[0].pr5.toString() +","+defaults[0].hAd.toString()+","+startTime
}

// This method is for alarm scheduling

fun go(pd: PrayerDetails, context: Context, input:String) {
    // Joins the first 10 characters of the date with the formatted time text.
    var tempDate = left(pd.date, 10) + " " + pd.res
    text2Date(tempDate)
    // Times of 24 hours or more belong to the next day, so the day part is advanced by 1.
    tempDate =  if( pd.hrs>=24)
    {
        date2Text(dateParts.yy, dateParts.mm, dateParts.dd+1, dateParts.hh, dateParts.nn, dateParts.ss)
    }
    else
    {
        date2Text(dateParts.yy, dateParts.mm, dateParts.dd, dateParts.hh, dateParts.nn, dateParts.ss)
    }
    text2Date(tempDate)

    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.set(Calendar.YEAR, dateParts.yy)
    // Calendar months are zero-based, so the one-based month is reduced by 1.
    calendar.set(Calendar.MONTH, dateParts.mm-1)
    calendar.set(Calendar.DATE, dateParts.dd)
    calendar.set(Calendar.HOUR_OF_DAY, dateParts.hh.toInt())
    calendar.set(Calendar.MINUTE, dateParts.nn)
    calendar.set(Calendar.SECOND, dateParts.ss.toInt())
    calendar.set(Calendar.MILLISECOND,999)
    // A time already past schedules nothing.
    if(calendar.timeInMillis < System.currentTimeMillis())
        return
    val intent = Intent(context, AlarmReceiver::class.java)
    intent.putExtra("key", input)
    // Request code 0 and an intent with the same target mean this PendingIntent matches the one
    // from the previous call. FLAG_CANCEL_CURRENT drops the old one, so only the latest scheduled
    // time stays pending.
    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    // From API 23 the alarm can fire in Doze, from API 19 it is exact, and before that it may be
    // delivered late. If alarmManager is null, nothing is scheduled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        alarmManager?.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    } else {
        alarmManager?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    }
}
