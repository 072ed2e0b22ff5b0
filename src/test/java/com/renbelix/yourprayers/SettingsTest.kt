/*
 * Robolectric tests of the settings screen: each test reaches it through the main screen's menu
 * after a simulated first run, changes spinners or clicks menu items, and checks the result in the
 * first Defaults row or in the intent the screen started. PhoneSpinner makes a spinner report a
 * selection only after a layout and only on a change, which keeps the method and degree spinners
 * from setting each other without end.
 */
package com.renbelix.yourprayers

import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class, PhoneSpinner::class])
class SettingsTest {

    /**
     * Reads the table again on each call, so every assertion sees what the screen has saved by
     * then.
     */
    private fun row() = DBHelper(Phone.app).readAllDefaults()[0]

    /**
     * With PhoneSpinner, setSelection alone does not reach the listener; idling the main looper
     * lets the pending layout run, so the listener fires and saves the field.
     */
    private fun Spinner.choose(i: Int) {
        setSelection(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * firstRun drops the splash it started, so the only activity the menu click starts is the
     * settings screen, and Phone.next checks its class.
     */
    private fun open(): SettingsActivity {
        shadowOf(Phone.firstRun().get()).clickMenuItem(R.id.menuSettings)
        return Phone.next(SettingsActivity::class.java).get()
    }

    @Test
    fun everySpinnerSavesItsField() {
        val b = open().binding
        b.cmbNtT.choose(2); assertEquals(2, row().ntT)
        b.cmbFajr.choose(0); assertEquals(0, row().tm1)
        b.cmbNoon.choose(0); assertEquals(0, row().tm2)
        b.cmbAsr.choose(0); assertEquals(0, row().tm3)
        b.cmbMaghrib.choose(0); assertEquals(0, row().tm4)
        b.cmbIsha.choose(0); assertEquals(0, row().tm5)
        b.cmbAthan.choose(2); assertEquals(2, row().ath)
        b.cmbHijriAdj.choose(1); assertEquals(1, row().hAd)
        // a method sets its degrees; degrees of no method make it Custom
        b.cmbMethod.choose(1)
        assertEquals("15.0", b.cmbFajrDeg.selectedItem)
        assertEquals("en|34|00|06", row().lan); assertEquals(1, row().tm6)
        b.cmbAsrType.choose(1)
        assertEquals("en|34|01|06", row().lan); assertEquals(7, row().tm6)
        assertEquals(-999, resumed)
    }

    @Test
    fun adhanTestSuggestedValuesAndSystemSettings() {
        // Every data source gets a 60000 ms duration and no preparation delay, so the test adhan
        // can start playing at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val s = open()
        s.binding.cmdTestStart.performClick()
        assertTrue(mediaPlayer!!.isPlaying)
        s.binding.cmdTestEnd.performClick()
        assertFalse(mediaPlayer!!.isPlaying)
        // These are changed away from the suggested values first, so the checks below show that
        // the menu item resets them.
        s.binding.cmbNtT.choose(1)
        s.binding.cmbFajrDeg.choose(0)
        shadowOf(s).clickMenuItem(R.id.menuSuggestedValues)
        // Lets the spinner changes made by the reset reach their listeners before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("en|04|00|00", row().lan)
        assertEquals(0, row().ntT)
        assertEquals(0, row().tm6)
        // nextStartedActivity takes each started intent off the queue, so each click in the map
        // reads the intent it started itself.
        val actions = listOf(R.id.menuAppInfo, R.id.menuNotificationsSettings, R.id.menuResize, R.id.menuBatterySettings, R.id.menuSoundsSettings)
            .map { shadowOf(s).clickMenuItem(it); shadowOf(Phone.app).nextStartedActivity.action }
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APP_NOTIFICATION_SETTINGS,
            Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_BATTERY_SAVER_SETTINGS, Settings.ACTION_SOUND_SETTINGS), actions)
        // Android 7.1 has the display settings under the same action
        val sdk = Build.VERSION.SDK_INT
        // Setting SDK_INT to 25 sends the click down the branch for older releases; restoring it
        // in finally keeps 25 out of the rest of the test even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            shadowOf(s).clickMenuItem(R.id.menuResize)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(Phone.app).nextStartedActivity.action)
    }
}
