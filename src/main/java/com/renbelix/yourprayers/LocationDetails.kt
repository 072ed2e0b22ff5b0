/*
 * Holds one place's coordinates and address parts as strings, each empty by default; as a data
 * class it gets value-based equals, hashCode and copy.
 */
package com.renbelix.yourprayers

data class LocationDetails(
    var latitude: String = "",
    var longitude: String = "",
    var altitude: String = "",
    var address1:String = "",
    var address2:String = "",
    var sub:String = "",
    var city:String = "",
    var subState:String = "",
    var state:String = "",
    var country:String = "",
    var countryCode:String = "",
    var postalCode:String = "",
    var knownName:String = ""
)
