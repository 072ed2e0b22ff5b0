/*
 * Robolectric tests cover the main screen after a first run at the Makkah default. They check the
 * day's prayer times, the three calendar dates and the stepping from day to day. They also cover
 * the date picker for each calendar, the toggles and settings written to the defaults row, the
 * menu's share and link intents, the notification test mode, and the splash and About screens.
 * Dates are computed from the real clock, so the expected strings follow the day the tests run.
 */
package com.renbelix.yourprayers

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class])
class MainScreenTest {

    private fun TextView.s() = text.toString()

    /**
     * Formats today moved by `shift` days in the default time zone. On 20/03/2024, for example,
     * day(-1) gives "19/03/2024".
     */
    private fun day(shift: Int): String =
        SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().apply { add(Calendar.DATE, shift) }.time)

    /**
     * Reads the first defaults row again on each call, so every check sees what the last action
     * stored.
     */
    private fun defaultsRow() = DBHelper(Phone.app).readAllDefaults()[0]

    @Test
    fun showsTheDaysTimesAndDatesAndStepsThroughDays() {
        val b = Phone.firstRun().get().binding
        assertEquals(day(0), b.lblCal3.s())
        assertEquals("Makkah", b.lblLocName.s())
        // Makkah's noon falls between 12:05 and 12:37 local time all year
        assertTrue(b.txtNoon.s(), b.txtNoon.s() in "12:05:00".."12:37:00")
        assertEquals("pm", b.timeTypeNoon.s())
        for (t in listOf(b.txtFajr, b.txtSunrise, b.txtAsr, b.txtSunset, b.txtIsha, b.txtMidnight))
            assertTrue(t.s(), t.s().matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertTrue(b.txtFajr.s() < b.txtSunrise.s())
        assertEquals(SimpleDateFormat("EEEE").format(Calendar.getInstance().time), b.lblWeekdayName.s())
        // Both lunar-style calendars must show a year starting with 14, plus a month name.
        assertTrue(b.lblCal1.s().matches(Regex("\\d\\d/\\d\\d/14\\d\\d")) && b.lblCal1mmName.s() != "")
        assertTrue(b.lblCal2.s().matches(Regex("\\d\\d/\\d\\d/14\\d\\d")) && b.lblCal2mmName.s() != "")
        assertTrue(b.lblDSTopt.s().startsWith("DST for today: Not applied"))
        assertTrue(b.lblEvents.s().contains("Wide width dawn") && b.lblEvents.s().contains("Disappear of redness"))
        val fajr = b.txtFajr.s()
        b.cmdDateNext.performClick()
        assertEquals(day(1), b.lblCal3.s())
        // A day later, Fajr is expected to change. Today returns the date and the very same Fajr
        // string.
        assertNotEquals(fajr, b.txtFajr.s())
        b.cmdDatePrevious.performClick()
        b.cmdDatePrevious.performClick()
        assertEquals(day(-1), b.lblCal3.s())
        b.cmdToday.performClick()
        assertEquals(day(0), b.lblCal3.s())
        assertEquals(fajr, b.txtFajr.s())
    }

    /** Taps a calendar's date, picks day 15 in the picker and presses OK or Cancel. */
    private fun pick(main: ActivityController<Main2Activity>, label: (Main2Activity) -> TextView, ok: Boolean): Main2Activity {
        label(main.get()).performClick()
        val picker = Phone.next(DatePickerActivity::class.java).get()
        (1..37).map { picker.findViewById<TextView>(picker.resources.getIdentifier("day$it", "id", picker.packageName)) }
            .first { it.s() == "15" }.performClick()
        (if (ok) picker.binding.cmdOK else picker.binding.cmdCancel).performClick()
        assertTrue(picker.isFinishing)
        // Pausing and resuming puts the main screen through onResume again, where the picked date
        // is expected to show.
        main.pause().resume()
        return main.get()
    }

    @Test
    fun datePickerOkShowsThePickedDayOfEachCalendarAndCancelLeavesIt() {
        val main = Phone.firstRun()
        assertTrue(pick(main, { it.binding.lblCal3 }, true).binding.lblCal3.s().startsWith("15/"))
        assertTrue(pick(main, { it.binding.lblCal1 }, true).binding.lblCal1.s().startsWith("15/"))
        assertTrue(pick(main, { it.binding.lblCal2 }, true).binding.lblCal2.s().startsWith("15/"))
        val shown = main.get().binding.lblCal3.s()
        // Cancel must leave the Gregorian label as it was before the picker opened.
        assertEquals(shown, pick(main, { it.binding.lblCal3 }, false).binding.lblCal3.s())
    }

    @Test
    fun togglesAreStoredInDefaults() {
        val main = Phone.firstRun().get()
        val b = main.binding
        // Each option starts on, so one click each turns all five off and stores 0 in pr1 to pr5.
        // Clicking Fajr again stores 1.
        listOf(b.OptFajr, b.OptNoon, b.OptAsr, b.OptSunset, b.OptIsha).forEach { it.performClick() }
        with(defaultsRow()) { assertEquals(listOf(0, 0, 0, 0, 0), listOf(pr1, pr2, pr3, pr4, pr5)) }
        b.OptFajr.performClick()
        assertEquals(1, defaultsRow().pr1)
        b.cmdTime12h.performClick()
        assertEquals(0, defaultsRow().t12)
        // In 24-hour form Asr reads after 13:00, and its am/pm mark is blank.
        assertTrue(b.txtAsr.s(), b.txtAsr.s() > "13:00:00" && b.timeTypeAsr.s().trim() == "")
        b.cmdLanguage.performClick()
        assertEquals("ar|04|00|00", defaultsRow().lan)
        // Switching language stores the new code, closes this screen and opens a new one with
        // Arabic labels. The language button then offers English.
        assertTrue(main.isFinishing)
        val ar = Phone.next(Main2Activity::class.java).get()
        assertEquals("الفجر", ar.binding.lblFajr.s())
        assertEquals("English", ar.binding.cmdLanguage.s())
    }

    /**
     * Returns the next intent the app started, or null if the menu item started none.
     */
    private fun menu(main: Main2Activity, id: Int): Intent? {
        shadowOf(main).clickMenuItem(id)
        return shadowOf(Phone.app).nextStartedActivity
    }

    @Test
    fun menuSharesOpensAndTestsNotifications() {
        val main = Phone.firstRun().get()
        // Sharing goes through a chooser, so the ACTION_SEND intent is carried inside
        // EXTRA_INTENT.
        val share = menu(main, R.id.menuShare)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Makkah\n") && text.contains(main.binding.txtFajr.s()))
        val app = menu(main, R.id.menuAppShare)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.renbelix.yourprayers&hl=en"))
        assertEquals(Intent.ACTION_VIEW, menu(main, R.id.menuAppRating)!!.action)
        assertTrue(menu(main, R.id.menuMyApps)!!.dataString!!.contains("developer?id="))
        assertEquals(CompassActivity::class.java.name, menu(main, R.id.menuCompass)!!.component!!.className)
        assertEquals(SettingsActivity::class.java.name, menu(main, R.id.menuSettings)!!.component!!.className)
        // The notifications test item toggles a mode. The first click stores -1 in tmp and
        // relabels the weekday line. The second click stores 0 and brings back today's weekday
        // name.
        menu(main, R.id.menuNotificationsTest)
        assertEquals("Notifications", main.binding.lblWeekdayName.s())
        assertEquals(-1.0, defaultsRow().tmp, 0.0)
        menu(main, R.id.menuNotificationsTest)
        assertEquals(0.0, defaultsRow().tmp, 0.0)
        assertEquals(SimpleDateFormat("EEEE").format(Calendar.getInstance().time), main.binding.lblWeekdayName.s())
    }

    @Test
    fun splashClosesItselfAndAboutShowsTheMainHelp() {
        // The splash is taken right after the first-run main screen.
        val main = Phone.firstRun(keep = true).get()
        val splash = Phone.next(SplashActivity::class.java).get()
        assertEquals("Your Prayers", splash.findViewById<TextView>(R.id.lblSplash).s())
        // Advancing the main looper by two seconds runs the splash's delayed close.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        shadowOf(main).clickMenuItem(R.id.menuAbout)
        // The About item is expected to set `help` to 1, and the About screen it opens must show
        // the main-screen section.
        assertEquals(1, help)
        val about = Phone.next(AboutActivity::class.java).get().findViewById<TextView>(R.id.lblAbout).s()
        assertTrue(about.startsWith("Your Prayers") && about.contains("Main screen:"))
    }
}
