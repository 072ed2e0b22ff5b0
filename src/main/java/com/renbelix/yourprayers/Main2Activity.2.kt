package com.renbelix.yourprayers

import android.app.AlarmManager
import android.app.PendingIntent
import android.location.Geocoder
import android.location.Location
import android.media.MediaPlayer
import java.util.Locale

const val storageAllow = true

lateinit var defaultsDBHelper: DBHelper

const val defDegrees = "|04|00|00"
var mediaPlayer: MediaPlayer? = null

var pi: PendingIntent? = null
var notiTest = false
var startTime = 0.0
var alarmManager: AlarmManager? = null

/**
 * Fifteen placeholder entries with empty text and zero values stand in until real prayer data
 * replaces them.
 */
var Prayers4Show = Array(15) { PrayersType(PrayerDetails("", 0.0, 0.0, 0.0, "", "")) }

var lastCal3 = ""
const val cal1 = 6
const val cal2 = 9
const val cal3 = 2

var enar = ""

var hijriAdj = 0

var help = 0
var getLoc = 0
lateinit var locale: Locale

lateinit var geoCoder: Geocoder

const val PERMISSION_ID = 42

var location: Location? = null
/**
 * Starts at -1, which is outside any array index.
 */
var currIndex = -1

var location2: LocationDetails? = null
var resumed = 0
