/*
 * Robolectric tests drive the compass screen opened from the main menu, checking its labels, the
 * bearing it shows for each destination, and how its needles turn when fake accelerometer and
 * magnetometer readings are fed to the SensorManager shadow. `Phone` helpers start the app and
 * hand over each newly started activity. Globals such as `help` and `location` are read or cleared
 * between steps. The second and third tests remove the magnetic sensor or the stored location
 * before the screen opens, and check that it still opens or finishes at once.
 */
package com.renbelix.yourprayers

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class])
class CompassTest {

    /**
     * Turns the view's CharSequence into a String, since assertEquals against a String literal
     * would fail on a spanned CharSequence with the same characters.
     */
    private fun TextView.s() = text.toString()

    @Test
    fun needlesFollowTheSensorsToEachDestination() {
        val main = Phone.firstRun(lat = 24.4672, lng = 39.6111, place = "Madinah").get()
        val sm = Phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val mag = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(main).clickMenuItem(R.id.menuCompass)
        val c = Phone.next(CompassActivity::class.java).get()
        assertEquals("North", c.binding.lblNorth.s())
        assertEquals("Qibleh", c.binding.lblQibla.s())
        // The degree label starts with the bearing followed by a space, so only the text before
        // the first space is parsed.
        val qibla = c.binding.txtDegree.s().substringBefore(" ").toDouble()
        assertTrue("$qibla", qibla in 170.0..190.0)             // Makkah lies south of Madinah
        // lying flat with its top to the east
        repeat(20) {
            // Every pair is identical, so any smoothing over past readings still settles on this
            // single pose before the labels are read.
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(floatArrayOf(0f, 0f, 9.81f)).build())
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag).setValues(floatArrayOf(-20f, 0f, -40f)).build())
        }
        assertEquals("90", c.binding.lblNDegree.s())
        // The Qibla needle's label is the bearing less the heading, wrapped into 0 to 360. For
        // example, a bearing of 176 gives 90 − 176 = −86, which myMod turns into 274.
        assertEquals(myMod(90.0 - qibla, 360.0).toInt().toString(), c.binding.lblQDegree.s())
        // The second destination item retargets the needle to Madinah, and the third item to Quds,
        // whose bearing from Madinah must fall between 320 and 350.
        shadowOf(c).clickMenuItem(R.id.menuItem2)
        assertEquals("Madinah", c.binding.lblQibla.s())
        shadowOf(c).clickMenuItem(R.id.menuItem3)
        assertTrue(c.binding.lblQibla.s().endsWith("Quds"))
        val quds = c.binding.txtDegree.s().substringBefore(" ").toDouble()
        assertTrue("$quds", quds in 320.0..350.0)              // Quds lies north-west
        shadowOf(c).clickMenuItem(R.id.menuItem4)
        // The fourth item opens an outside link, so only the started intent's action is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(Phone.app).nextStartedActivity.action)
        shadowOf(c).clickMenuItem(R.id.menuItem5)
        // The compass help item is expected to leave `help` at 3, and the About screen it opens
        // must contain the compass section.
        assertEquals(3, help)
        assertTrue(Phone.next(AboutActivity::class.java).get().findViewById<TextView>(R.id.lblAbout).s().contains("Compass:"))
    }

    @Test
    fun withoutAMagneticSensorTheScreenStillOpens() {
        val main = Phone.firstRun().get()
        val sm = Phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Removes the default magnetic sensor before the screen is created, so the screen must
        // open without a heading source and still show its Qibla label.
        shadowOf(sm).removeSensor(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
        shadowOf(main).clickMenuItem(R.id.menuCompass)
        val c = Phone.next(CompassActivity::class.java).get()
        assertEquals("Qibleh", c.binding.lblQibla.s())
    }

    @Test
    fun withoutALocationItTakesOneForTheNextTry() {
        val main = Phone.firstRun().get()
        location = null                                         // as in a restarted process
        shadowOf(main).clickMenuItem(R.id.menuCompass)
        // With no location, the first try is expected to close the compass at once and start
        // GetLastLocationActivity. Once that activity has been created, the second try stays open.
        assertTrue(Phone.next(CompassActivity::class.java).get().isFinishing)
        Phone.next(GetLastLocationActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.menuCompass)
        assertFalse(Phone.next(CompassActivity::class.java).get().isFinishing)
    }
}
