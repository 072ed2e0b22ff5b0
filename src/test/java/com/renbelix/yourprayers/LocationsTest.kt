/*
 * Robolectric tests drive the locations screen, reached from the main screen's Locations button.
 * Each test types into its fields, presses its buttons and answers its dialogs, then checks the
 * toasts, the on-screen table and the rows DBHelper reads back. Covered are adding, finding by
 * name or row number, stepping through rows, editing, pinning as the default and deleting. Also
 * covered are the refusals of empty, duplicate or unsaved input, geocoder search, export and
 * import, the menu links, and the storage-permission path below API 23. Toasts are matched as
 * whole strings, so a change in their wording breaks these tests.
 */
package com.renbelix.yourprayers

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.widget.TableLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class])
class LocationsTest {

    private fun TextView.s() = text.toString()

    /**
     * Starts from a first-run main screen, whose default location is expected to be Makkah, and
     * returns the locations activity the button opens.
     */
    private fun open(): LocationsActivity {
        Phone.firstRun().get().binding.cmdLocations.performClick()
        return Phone.next(LocationsActivity::class.java).get()
    }

    /**
     * Fills all five input boxes. Only the name is needed per call; the other fields default to a
     * valid row.
     */
    private fun LocationsActivity.fill(name: String, lat: String = "26.5", lng: String = "50.0", tz: String = "3.0", alt: String = "10.0") {
        binding.txtLoc.setText(name); binding.txtLat.setText(lat); binding.txtLng.setText(lng)
        binding.txtTmZ.setText(tz); binding.txtAlt.setText(alt)
    }

    /** Answers the last question or notice with Yes or OK. */
    private fun yes() {
        // The first idle lets the pending dialog show so it can be found. The second idle runs the
        // handler of the clicked button before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Counts the child rows of the table shown as the first child of `linearEntries`. This is
     * expected to be one per stored location.
     */
    private fun rows(a: LocationsActivity) = (a.binding.linearEntries.getChildAt(0) as TableLayout).childCount
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Names are listed in the order DBHelper reads them back, which the tests expect to be
     * insertion order.
     */
    private fun names() = DBHelper(Phone.app).readAllLocations().map { it.loc }

    @Test
    fun addFindStepEditPinAndDelete() {
        val a = open()
        val b = a.binding
        a.fill("Home"); b.cmdAddLoc.performClick()
        assertEquals("Added successfully", toast())
        a.fill("Work", alt = "20.0"); b.cmdAddLoc.performClick()
        assertEquals(listOf("Home", "Work"), names())
        assertEquals(2, rows(a))
        assertEquals("Records: 2", b.lblRecords.s())
        // find by part of the name, then by row number
        b.txtLoc.setText("Wor"); b.cmdFindLoc.performClick()
        assertEquals("Work", b.txtLoc.s()); assertEquals("Record No: 2", b.lblIndex.s())
        // A found row also fills the temperature and pressure boxes.
        assertTrue(b.txtTmp1.s() != "" && b.txtPrs1.s() != "")
        b.txtLoc.setText("1"); b.cmdFindLoc.performClick()
        assertEquals("Home", b.txtLoc.s())
        b.cmdRecordNext.performClick()
        assertEquals("Work", b.txtLoc.s())
        // Stepping past the last row gives an empty "New record" slot, and Previous from there
        // returns to the last row.
        b.cmdRecordNext.performClick()
        assertEquals("New record", b.lblIndex.s())
        b.cmdRecordPrevious.performClick()
        assertEquals("Work", b.txtLoc.s())
        b.cmdRecordPrevious.performClick()
        assertEquals("Home", b.txtLoc.s())
        // edit the shown row, then pin it as the default
        b.txtAlt.setText("100.0"); b.cmdEditLoc.performClick(); yes()
        assertEquals("Modified successfully", toast())
        assertEquals(100.0, DBHelper(Phone.app).readLocation("Home", false)[0].alt, 0.0)
        b.cmdPinLoc.performClick(); yes()
        assertEquals("Pinned successfully", toast())
        // After a pin, the global `resumed` is expected to be -999.
        assertEquals(-999, resumed)
        // The pinned default carries the edited altitude of 100, not the 10 that Home was added
        // with.
        with(DBHelper(Phone.app).readAllDefaults().single()) { assertEquals("Home", loc); assertEquals(100.0, alt, 0.0) }
        b.txtLoc.setText("Work"); b.cmdFindLoc.performClick()
        b.cmdDelLoc.performClick(); yes()
        assertEquals(listOf("Home"), names())
        assertEquals(1, rows(a))
    }

    @Test
    fun emptyOrDuplicateNamesAndEditedRowsAreRefused() {
        val a = open()
        val b = a.binding
        a.fill(""); b.cmdAddLoc.performClick()
        assertEquals("Pardon .. Some data boxes are empty", toast())
        a.fill("Home"); b.cmdAddLoc.performClick()
        // The second Home has a different latitude, and the stored row keeps 26.5, so a duplicate
        // name neither adds nor overwrites a row.
        a.fill("Home", lat = "20.0"); b.cmdAddLoc.performClick()
        assertEquals("Pardon .. the name (Home) is exists and cannot be repeated", toast())
        assertEquals(26.5, DBHelper(Phone.app).readLocation("Home", false).single().lat, 0.0)
        // a found row changed on screen but not saved cannot be pinned
        b.txtLoc.setText("Home"); b.cmdFindLoc.performClick()
        // The altitude differs from the found row and has not been saved, so pinning is refused
        // and the default stays Makkah.
        b.txtAlt.setText("50.0"); b.cmdPinLoc.performClick(); yes()
        assertEquals("Pardon .. some log data has been changed. save the record or search for it again", toast())
        assertEquals("Makkah", DBHelper(Phone.app).readAllDefaults().single().loc)
    }

    @Test
    fun searchByNameTakeTheGpsPlaceAndTheMenu() {
        val a = open()
        val b = a.binding
        // Sets the list the fake geocoder will return, so the search fills the name as "city,
        // country" and the latitude to seven decimals.
        PhoneGeocoder.answer = listOf(Phone.address("Madinah", 24.4672, 39.6111, "Saudi Arabia"))
        b.txtLoc.setText("Madinah"); b.cmdInternetSearch.performClick()
        assertEquals("Madinah, Saudi Arabia", b.txtLoc.s())
        assertEquals("24.4672000", b.txtLat.s())
        assertEquals("3.0", b.txtTmZ.s())
        yes()       // the notice to check the zone, elevation and DST
        // The current-location button refills the fields from the device's place, here Makkah with
        // its longitude.
        b.cmdCurrLoc.performClick()
        assertEquals("Makkah", b.txtLoc.s())
        assertEquals("39.8262000", b.txtLng.s())
        assertEquals("3.0", b.txtTmZ.s())
        yes()
        // export, change, import: the table comes back as exported
        a.fill("Home"); b.cmdAddLoc.performClick()
        // Home is the only row when exporting. Work is added after that, so a successful import
        // must leave only Home.
        shadowOf(a).clickMenuItem(R.id.menuExport); yes()
        assertEquals("Export Successful", toast())
        a.fill("Work"); b.cmdAddLoc.performClick()
        shadowOf(a).clickMenuItem(R.id.menuImport); yes()
        assertEquals("Import Successful", toast())
        assertEquals(listOf("Home"), names())
        assertEquals(1, rows(a))
        shadowOf(a).clickMenuItem(R.id.menuAltitude)
        val link = shadowOf(Phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The elevation link is built from the latitude and longitude in the boxes, 26.5 and 50.0
        // from the last fill.
        assertTrue(link.dataString, link.dataString!!.startsWith("https://www.mooncalc.org/#/26.5,50.0,3/"))
        shadowOf(a).clickMenuItem(R.id.menuDefault)
        val pinned = Phone.next(DefaultsActivity::class.java).get().binding
        assertEquals("Makkah", pinned.txtLoc.s())
        assertEquals("18.0", pinned.txtFajrDeg.s())
        assertEquals("Fajr 18°, Isha 18°", pinned.txtMethod.s())
        assertEquals("No DST", pinned.txtDST.s())
        // Checks that the location box is laid out with a height, and that the label beside it may
        // grow exactly that tall.
        assertTrue(pinned.txtLoc.height > 0)
        assertEquals(pinned.txtLoc.height, pinned.lblLoc.maxHeight)
        shadowOf(a).clickMenuItem(R.id.menuHelp)
        // The locations help item is expected to set `help` to 2.
        assertEquals(2, help)
        assertTrue(Phone.next(AboutActivity::class.java).get().findViewById<TextView>(R.id.lblAbout).s().contains("Locations:"))
    }

    @Test
    fun beforeApi23ExportAndImportAskForNoStoragePermission() {
        val a = open()
        val sdk = Build.VERSION.SDK_INT
        // Runtime permissions began at API 23, so at 22 neither menu item should request one.
        // SDK_INT is a static field, so it is restored in the finally block for every later test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)   // granted at install
        try {
            shadowOf(a).clickMenuItem(R.id.menuExport)
            shadowOf(a).clickMenuItem(R.id.menuImport)
            assertNull(shadowOf(a).lastRequestedPermission)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
