/*
 * Lists the entries whose four-character key equals either argument, picking the Arabic or English
 * list by enar.
 */
package com.renbelix.yourprayers

fun getEvents(
    event1: String,
    event2: String
): String {
    var output = ""
    val eventsAr = arrayOf("|99/99")
    val eventsEn = arrayOf("|99/99")
    val eventsLI = if( enar == "ar" ) eventsAr else eventsEn
    eventsLI.forEach {
        val eventKey = left(it,4)
        if( eventKey == event1 ||
            eventKey == event2 )
            // Each match adds a bullet, a tab, and the text taken by mid from position 6.
            output += "\u2022"+"\t "+ mid(it,6,it.length-5) + "\n"
    }
    return output
}
