package com.renbelix.yourprayers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.widget.AbsSpinner
import android.widget.SpinnerAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAdapterView
import org.robolectric.shadows.ShadowSensor
import org.robolectric.android.controller.ActivityController
import java.util.Locale
import java.util.TimeZone

/**
 * The phone's geocoder: Robolectric's own keeps its answer per Geocoder object, and the app makes
 * a new one for each question, so this shadow answers every Geocoder from one list.
 */
@Implements(Geocoder::class)
class PhoneGeocoder {
    companion object {
        @JvmField var answer: List<Address> = emptyList()
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = answer.take(maxResults)

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = answer.take(maxResults)
}

/**
 * A spinner as on the phone: Robolectric's own calls the listener at once on every setSelection,
 * even of the same item, where Android tells it at the next layout and only of a change. The
 * settings screen's method and degree spinners set each other, so they would call each other
 * without end. With no setSelection here, the framework's own AbsSpinner code runs.
 */
@Implements(AbsSpinner::class)
class PhoneSpinner : ShadowAdapterView<SpinnerAdapter>()

/** The phone's part: a GPS fix, the geocoder's answer, and the first run through the app. */
object Phone {
    val app get() = RuntimeEnvironment.getApplication()

    fun address(place: String, lat: Double, lng: Double, country: String = "") = Address(Locale.ENGLISH).apply {
        locality = place
        countryName = country
        latitude = lat
        longitude = lng
    }

    /**
     * The phone's clock set to now (Robolectric's starts at 1970), its compass sensors, a last
     * known GPS fix (none when lat is null) and the place the geocoder names for it.
     */
    fun fix(lat: Double? = 21.4225, lng: Double = 39.8262, place: String = "Makkah") {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD))
            if (sm.getDefaultSensor(type) == null) shadowOf(sm).addSensor(ShadowSensor.newInstance(type))
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        if (lat != null) shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
        PhoneGeocoder.answer = listOf(address(place, lat ?: 0.0, lng))
    }

    /** Clears what the app keeps between screens, as a fresh process has it. */
    fun freshProcess() {
        resumed = 0; getLoc = 0; help = 0; currIndex = -1; notiTest = false; enar = ""; lastCal3 = ""
        location = null; location2 = null; mediaPlayer = null; dateParts = Text2DateType()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
    }

    /** As Android does, an activity that finishes in onCreate is neither started nor resumed. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> {
        val c = Robolectric.buildActivity(cls, intent).create()
        return if (c.get().isFinishing) c else c.start().postCreate(null).resume().visible()
    }

    /** Starts the activity the app started next, checking that it is of that class. */
    fun <T : Activity> next(cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started: ${intent?.component}" }
        return launch(cls, intent)
    }

    /**
     * First run with location permission given: main screen -> GetLastLocationActivity -> main
     * screen. Unless keep, the activities it started after that (the splash) are dropped.
     */
    fun firstRun(keep: Boolean = false, lat: Double = 21.4225, lng: Double = 39.8262, place: String = "Makkah"): ActivityController<Main2Activity> {
        freshProcess()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fix(lat, lng, place)
        launch(Main2Activity::class.java)
        next(GetLastLocationActivity::class.java)
        val main = next(Main2Activity::class.java)
        if (!keep) shadowOf(app).clearNextStartedActivities()
        return main
    }
}
