/*
 * Computes the bearing from a point to a destination and labels it with compass letters, and
 * derives an altitude angle from latitude, declination and such a bearing, all through the my*
 * trig helpers.
 */
package com.renbelix.yourprayers

import kotlin.math.abs

fun destinationSamt(lat: Double,lng: Double,
                    destLat: Double = MakLat, destLng: Double = MakLng): String {
    // x and y are the cosine and sine terms of the initial great-circle bearing from (lat, lng)
    // toward the destination.
    val x =  mySin(destLat) * myCos(lat) -  myCos(destLat) * mySin(lat) * myCos(lng - destLng)
    val y = -myCos(destLat) * mySin(lng - destLng)
    // The signs of x and y give the quadrant, which is used only to name bearings that are exact
    // multiples of 90.
    val z: Int =
        if( x >= 0 && y >= 0 ) 1
        else if( x < 0 && y >= 0) 2
        else if( x < 0 && y < 0) 3
        else if( x >= 0 && y < 0) 4
        else 0
    var samt = 0.0
    var direction = ""
    // When x is exactly zero no angle is computed, and the result is "0.0" with no letters.
    if ( x != 0.0 ) {
        samt = myArcTan2(y, x)
        direction =
        if( samt == 0.0 ) " "
        else if( myMod(samt, 90.0) == 0.0) when(z) {
            1 -> "E"
            2 -> "S"
            3 -> "W"
            4 -> "N"
            else -> ""
        } else {
            // the reported angle is normalized to 0..360 here
            samt = myMod(samt, 360.0)
            // Each 45-degree sector gets two letters, for example 100 gives "ES" and 300 gives
            // "WN".
            if (samt < 45 ) "NE"
            else if (samt < 90 ) "EN"
            else if (samt < 135 ) "ES"
            else if (samt < 180 ) "SE"
            else if (samt < 225 ) "SW"
            else if (samt < 270 ) "WS"
            else if (samt < 315 ) "WN"
            else if (samt < 360 ) "NW"
            else ""
        }
    }
    // The angle and the letters are joined with no separator, for example "100.0ES".
    return samt.toString() + direction
}

fun destinationSunAlt(lattIn: Double, dec: Double, samttIn: Double):Double {
    // A bearing above 180 is mirrored, so 270 is treated as 90.
    val samtt = myIIf(samttIn > 180,360.0 - samttIn,samttIn)
    val samt = if(samtt == 180.0) 180.0 - 0.000000000000001 else samtt
    var latt = lattIn
    if( latt == 90.0 ) latt -= 0.00000000000001 // حد يعكس الشمس لجنوب السماء
    if( latt == 0.0 ) latt += 0.00000000000001 // حد يخرج عن الراعي
    val tempHourAngle = myMod(myArcSin(myCos(latt) * mySin(samt) / myCos(dec)),180.0)

    val polarHourAngle = abs(samt - tempHourAngle) / 2.0
    val polarDec = (myMod(myArcCos(mySin(latt)),180.0)+ myMod(myArcCos(mySin(dec)),180.0)) / 2.0
    val alt =  myMod(myArcTan2(myCos((samt + tempHourAngle) / 2.0) * myTan(polarDec), myCos(polarHourAngle)),180.0)
    return myArcSin(myCos(2.0 * alt))
}

/**
 * These are the default destination coordinates for destinationSamt.
 */
const val MakLat = 21.422506
const val MakLng = 39.826195
