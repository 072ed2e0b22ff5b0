/*
 * Robolectric tests cover the app's first launch in a fresh process. Main2Activity sends the user
 * to GetLastLocationActivity, which asks for fine location permission. The test grants the
 * permission and hands the answer back by hand, then expects the fix from `Phone.fix` to be named,
 * stored as the single defaults row and shown on a new main screen. A second test gives no fix and
 * expects a toast, an empty defaults table and no further activity.
 */
package com.renbelix.yourprayers

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class])
class FirstRunTest {

    @Test
    fun firstRunAsksForLocationNamesItAndOpensItsMainScreen() {
        Phone.freshProcess()
        Phone.fix(24.4672, 39.6111, "Madinah")
        Phone.launch(Main2Activity::class.java)
        // Launching in a fresh process is expected to leave `getLoc` at 1 before the location
        // screen is taken.
        assertEquals(1, getLoc)
        val get = Phone.next(GetLastLocationActivity::class.java).get()
        // No permission yet: it is asked for, and the answer carries on.
        assertEquals(PERMISSION_ID, shadowOf(get).lastRequestedPermission.requestCode)
        // Robolectric records a permission request but never answers it, so the grant is made on
        // the app shadow and the result callback is called directly.
        shadowOf(Phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        get.onRequestPermissionsResult(PERMISSION_ID, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(get.isFinishing)
        assertEquals("Madinah", location2!!.city)
        // single() also checks that exactly one defaults row was written.
        val row = DBHelper(Phone.app).readAllDefaults().single()
        assertEquals("Madinah", row.loc)
        assertEquals(24.4672, row.lat, 0.0)
        // The stored language string is compared as a whole; its parts are not checked here.
        assertEquals("en|04|00|00", row.lan)
        // The stored time zone must equal the global `tmZ` exactly.
        assertEquals(tmZ, row.tmZ, 0.0)
        val main = Phone.next(Main2Activity::class.java).get()
        assertEquals("Madinah", main.binding.lblLocName.text.toString())
        // the first main screen also shows the splash
        Phone.next(SplashActivity::class.java)
    }

    @Test
    fun withoutAFixItSaysSoAndWritesNothing() {
        Phone.freshProcess()
        shadowOf(Phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A null latitude makes the fake device report no fix.
        Phone.fix(lat = null)
        Phone.launch(Main2Activity::class.java)
        val get = Phone.next(GetLastLocationActivity::class.java).get()
        assertTrue(get.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("location was not found"))
        assertTrue(DBHelper(Phone.app).readAllDefaults().isEmpty())
        // Nothing else is started, so the main screen is not reopened after a failed fix.
        assertEquals(null, shadowOf(Phone.app).nextStartedActivity)
    }
}
