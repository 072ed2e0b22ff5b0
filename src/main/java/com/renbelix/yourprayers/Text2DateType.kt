/*
 * Mutable data class holding source text, a calendar-type code and split date-time fields, all
 * defaulting to empty or zero.
 */
package com.renbelix.yourprayers

data class Text2DateType (
    var dataSource:String = "",
    var calType: Int =0,
    var txtDate:String = "",
    var ymd: Boolean = true,
    var yy:Int=0,
    var mm:Int=0,
    var dd:Int=0,
    var hh:Double=0.0,
    var nn:Int=0,
    var ss:Double=0.0
)
