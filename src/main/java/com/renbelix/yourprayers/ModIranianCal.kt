package com.renbelix.yourprayers

/**
 * Months 1 to 6 have 31 days and months 7 to 11 have 30. Month 12 has 29 days, or 30 in a leap
 * year.
 */
fun iraniMonthDays(yy: Int, mm: Int):Int {
    val addDay = if(leapIrani(yy)) 1 else 0
    val days = if( mm < 7 ) 31
    else if ( mm == 12 ) 29 + addDay
    else 30

    return days
}

/**
 * Returns the largest count c with c*divisor <= number, capped at maxCycArg when that is positive.
 * Example: getCyc(100.0, 29.0) gives 3.
 */
fun getCyc(number: Double, divisor: Double, maxCycArg: Int = 0):Int{
    var maxCyc = maxCycArg

    maxCyc = if(maxCyc > 0) {
        if( int_(number / divisor) > maxCyc ) maxCyc
        else int_(number / divisor)
    }else int_(number / divisor)

    while( maxCyc * divisor > number ) maxCyc -= 1

    return maxCyc
}

fun leapIrani (yy_: Int):Boolean{
    // Irani leap years table, counted from year 474
    var leap = false
    // There are 31 leap positions per 128 years, so 128*365 + 31 = 46751 days, the block size used
    // below.
    when(myMod(myMod((yy_ - 474).toDouble(),2820.0,false),128.0,true).toInt()){
        5, 9, 13, 17, 21, 25, 29, 34, 38, 42, 46, 50,
        54, 58, 62, 67, 71, 75, 79, 83, 87, 91, 95,
        100, 104, 108, 112, 116, 120, 124, 128
        -> leap = true
    }
    return leap
}

fun inIrani (yy_: Int, mm_: Int, dd: Int):Long{
    var days =  0.0
    var sumDays = (yy_-1-474).toDouble()
    val mmF = mm_ - 1

    // julian day of the calendar epoch
    val epoch = 2121444.0

    // Days per block are 2820 years = 1029983, 128 = 46751, 29 = 10592 and 33 = 12053. The caps of
    // 21, 1 and 2 stop each block from overrunning the next.
    var cyc =
        getCyc((sumDays + 0), 2820.0)         // cycEpoch
    sumDays -= cyc * 2820.0
    days += cyc * 1029983.0

    cyc =
        getCyc((sumDays + 0) ,128.0,21)
    sumDays -= cyc * 128.0
    days += cyc * 46751.0

    cyc =
        getCyc((sumDays + 0) ,29.0,1)
    sumDays -= cyc * 29.0
    days += cyc * 10592.0

    cyc =
        getCyc((sumDays + 0) , 33.0,2)
    sumDays -= cyc * 33.0
    days += cyc * 12053.0

    days += fix((sumDays - 1) * 365.250001) + 365 // days of the remaining years
    return  ((days                         // Days in cycles
            + myIIf(mmF > 6, 30.0 * mmF + 6, mmF * 31.0)       // Days of the passed months
            + dd )                                  // Days reminder
            + epoch ).toLong()                                // Epoch
}

fun outIrani (jd:Long):String{
    val epoch = 2121444.0
    // Subtracting 1 undoes the 1-based day added in inIrani.
    var date = jd.toDouble()-1-epoch          // to c date and Epoch days diff

    val cyc2820 = getCyc(date, 1029983.0)                 // Get multiple of 1029983 days -cycles
    var sumDays = date - 1029983.0 * cyc2820

    var cyc128 = getCyc((sumDays + 0),46751.0,21)   // 21 cycles at 128 div
    sumDays -= cyc128 * 46751.0

    val cyc29 = getCyc((sumDays + 0),10592.0,1)   // one cycle at 29 div
    sumDays -= cyc29 * 10592.0

    val cyc33 = getCyc((sumDays + 0),12053.0,2)   // two cycles at 33 div
    sumDays -= cyc33 * 12053.0

    var yy = int_((sumDays) / 365.0)
    // Steps the year back until that year's start is no later than the remaining days.
    while( fix(((yy-1) * 365.250001 + 0)) + 365 > sumDays ) yy -= 1

    sumDays -= (fix(((yy-1) * 365.250001 + 0)) + 365 )         // reman days

    yy = cyc2820 * 2820 + cyc128 * 128 + cyc29 * 29 + cyc33 * 33  +yy + 1 + 474

    var mm = getCyc(sumDays  , 31.0 , 6)   // up to six months of 31 days
    var day = sumDays - mm * 31.0 + 0

    if(mm == 6 ) {
        mm += getCyc((sumDays - 186) + 0, 30.0, 5)      // up to five months of 30 days
        day = sumDays - 186 - (mm - 6) * 30.0 + 0
    }
    // Day and month go back to 1-based numbering here.
    return (no2Format((day+1).toInt())+"/" +
            no2Format(mm+1) +
            "/"+ yyFormat(yy))
}
