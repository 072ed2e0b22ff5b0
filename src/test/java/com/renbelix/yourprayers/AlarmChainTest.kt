package com.renbelix.yourprayers

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The alarm chain. The app reads "now" from the framework's clock (Time.setToNow, which
 * Robolectric keeps at 1970 until set) and from the real one (its own System.currentTimeMillis), so the
 * framework's clock is set to the real one; the phone's zone is put where it is about noon, and the pinned
 * place's zone is fitted so that its Dhohr falls at the instant a test needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneGeocoder::class])
class AlarmChainTest {
    private val app = Phone.app
    private val jdkZone = TimeZone.getDefault()
    private val icuZone = android.icu.util.TimeZone.getDefault()
    private var zone = 0.0

    @Before
    fun phone() {
        Phone.freshProcess()
        alarmManager = null
        startTime = 0.0
        phoneZone(12.0)
        syncClock()
        // the phone has the Makkah voice only, so a player that exists is that voice
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.grand_mosque_makkah}"),
            ShadowMediaPlayer.MediaInfo(240000, 0))
    }

    @After
    fun zones() {
        TimeZone.setDefault(jdkZone)
        android.icu.util.TimeZone.setDefault(icuZone)
    }

    /** Puts the phone in the whole-hour zone where it is now about the local hour h. */
    private fun phoneZone(h: Double) {
        var hours = Math.round(h - System.currentTimeMillis() % 86400000 / 3600000.0).toInt()
        if (hours < -12) hours += 24
        val id = if (hours > 0) "Etc/GMT-$hours" else "Etc/GMT+${-hours}"
        TimeZone.setDefault(TimeZone.getTimeZone(id))
        android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(id))
        zone = hours.toDouble()
    }

    private fun syncClock() = SystemClock.setCurrentTimeMillis(System.currentTimeMillis())

    /** The Defaults row as GetLastLocationActivity writes it (Makkah, all five adhans on), in the zone tmZ. */
    private fun pin(tmZ: Double, pr2: Int = 1) {
        defaultsDBHelper = DBHelper(app)
        val d = DefaultModel("Makkah", 21.4225, 39.8262, tmZ, 5.0, 0.0, 0, 0, 0, "en" + defDegrees, 1,
            1, 1, 1, 1, 1, 0, 0, 0, 1, pr2, 1, 1, 1)
        if (defaultsDBHelper.readAllDefaults().isEmpty()) defaultsDBHelper.insertDefault(d) else defaultsDBHelper.editDefault(d, d.loc)
        defaults = defaultsDBHelper.readAllDefaults()
    }

    /** Pins Makkah with the zone that puts the day's slot k (5 Dhohr, 10 Midnight) at the instant t. */
    private fun pinSlotAt(t: Long, k: Int = 5, day: String = today()) {
        repeat(3) {
            pin(zone)
            getPrayers(day)
            zone -= (getPrayerMillis(prayers[k].prayer) - t) / 3600000.0
        }
        pin(zone)
        getPrayers(today())
    }

    private val alarms get() = shadowOf(alarmManager)
    private val shade get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun now() = System.currentTimeMillis()

    /** The alarm intent as go builds it. */
    private fun alarmIntent() = Intent(app, AlarmReceiver::class.java).putExtra("key", defaultJoin(defaults))

    private fun clearAlarms() = alarms.scheduledAlarms.forEach { alarmManager!!.cancel(it.operation) }

    /** The next alarm is AlarmReceiver's at the slot's time (go adds 999 ms). */
    private fun assertAlarmAt(p: PrayerDetails) {
        val a = alarms.peekNextScheduledAlarm()!!
        assertEquals(p.pDescEn, getPrayerMillis(p) + 999, a.triggerAtTime)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(a.operation).savedIntent.component!!.className)
    }

    private fun slot(i: Int) = prayers[prayIndexs[i]].prayer

    /** The first of slots 1..8 still ahead, as the app's loops pick it. */
    private fun next() = (1..8).map { slot(it) }.first { getPrayerMillis(it) > now() }

    private fun Notification.title() = extras.getString(Notification.EXTRA_TITLE)!!
    private fun Notification.text() = extras.getString(Notification.EXTRA_TEXT)!!

    @Test
    fun mainScreenSchedulesTheNextPrayer() {
        pinSlotAt(now() + 60000)
        Phone.launch(Main2Activity::class.java)
        assertAlarmAt(slot(3))
    }

    @Test
    fun alarmAtPrayerTimeNotifiesPlaysWhenAllowedAndSchedulesTheNext() {
        pinSlotAt(now() - 3000)
        val b = Phone.launch(Main2Activity::class.java).get().binding
        clearAlarms()
        AlarmReceiver().onReceive(app, alarmIntent())
        val n = shade.allNotifications.single()
        assertEquals("It's time of Dhohr " + slot(3).res, n.title())
        // today's Hijri and Iranian dates, as the main screen shows them (dd/mm/yyyy and the month's name)
        fun date(d: TextView, m: TextView) = d.text.split("/").let { "${it[0].toInt()} ${m.text} ${it[2]}" }
        assertEquals(date(b.lblCal1, b.lblCal1mmName) + " , " + date(b.lblCal2, b.lblCal2mmName), n.text())
        assertEquals("NOTIFICATION_DELETED_ACTION", shadowOf(n.deleteIntent).savedIntent.action)
        assertTrue(mediaPlayer!!.isPlaying)
        assertAlarmAt(slot(4))
        // Dhohr's second flag off: the notification comes, the adhan does not. The phone's clock is
        // 11 minutes on, so the first alarm's 10-minute wake lock has already let go by itself.
        SystemClock.setCurrentTimeMillis(now() + 660000)
        pin(zone, pr2 = 0)
        AlarmReceiver().onReceive(app, alarmIntent())
        assertEquals(1, shade.size())
        assertFalse(mediaPlayer!!.isPlaying)
    }

    @Test
    fun inAFreshProcessTheAlarmRingsAndOpensTheMainScreenThatSchedules() {
        pinSlotAt(now() - 3000)
        val key = defaultJoin(defaults)
        // no screen has run in this process yet: no database helper, no alarm manager
        Class.forName("com.renbelix.yourprayers.Main2ActivityKt").getDeclaredField("defaultsDBHelper").set(null, null)
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java).putExtra("key", key))
        assertEquals("It's time of Dhohr " + slot(3).res, shade.allNotifications.single().title())
        assertTrue(mediaPlayer!!.isPlaying)
        val main = Phone.next(Main2Activity::class.java)
        assertAlarmAt(slot(4))
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun theMidnightAlarmAfterTwelveSchedulesThatDaysFajr() {
        phoneZone(0.5)
        syncClock()
        // yesterday's Midnight, after twelve o'clock, has just come
        pinSlotAt(now() - 3000, 10, SimpleDateFormat("yyyy/MM/dd").format(Date(now() - 86400000)))
        Phone.launch(Main2Activity::class.java)
        clearAlarms()
        AlarmReceiver().onReceive(app, alarmIntent())
        assertEquals("Fajr", next().pDescEn)
        assertAlarmAt(slot(1))
    }

    @Test
    fun farFromAnyPrayerTimeStaysSilent() {
        pinSlotAt(now() + 5400000)
        Phone.launch(Main2Activity::class.java)
        clearAlarms()
        AlarmReceiver().onReceive(app, alarmIntent())
        assertEquals(0, shade.size())
        assertFalse(mediaPlayer!!.isPlaying)
        assertAlarmAt(slot(3))
    }

    @Test
    fun notificationsTestPlacesTheDaysAlarmsSecondsApartAndEndsByItself() {
        pinSlotAt(now() + 5400000)
        val main = Phone.launch(Main2Activity::class.java).get()
        syncClock()
        main.onOptionsItemSelected(RoboMenuItem(R.id.menuNotificationsTest))
        assertTrue(notiTest)
        assertEquals(-1.0, defaultsDBHelper.readAllDefaults()[0].tmp, 0.0)
        val times = (1..8).map { getPrayerMillis(slot(it)) }
        assertEquals((0..7).map { times[0] + 10000L * it }, times)
        assertAlarmAt(slot(1))
        // the first alarm at its time, five seconds on
        val first = alarms.peekNextScheduledAlarm()!!
        Thread.sleep(first.triggerAtTime - now())
        AlarmReceiver().onReceive(app, shadowOf(first.operation).savedIntent)
        assertEquals("It's time of Fajr " + slot(1).res, shade.allNotifications.single().title())
        assertAlarmAt(slot(2))
        // the run's last alarm, as it comes a minute later: its key's start a minute earlier
        startTime -= 65 / 3600.0
        shadowOf(app).clearNextStartedActivities()
        AlarmReceiver().onReceive(app, alarmIntent())
        assertFalse(notiTest)
        assertEquals(0.0, defaultsDBHelper.readAllDefaults()[0].tmp, 0.0)
        // the main screen it opens is back in normal mode: it schedules the next prayer and closes
        val back = Phone.next(Main2Activity::class.java)
        assertAlarmAt(next())
        assertTrue(back.get().isFinishing)
    }

    @Test
    fun afterBootTheMainScreenSchedulesTheNextPrayer() {
        pinSlotAt(now() + 5400000)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(alarmManager)
        val main = Phone.next(Main2Activity::class.java)
        assertAlarmAt(next())
        assertFalse(main.get().isFinishing)
    }

    @Test
    fun swipedNotificationStopsTheAdhanAndReschedules() {
        pinSlotAt(now() - 3000)
        Phone.launch(Main2Activity::class.java)
        AlarmReceiver().onReceive(app, alarmIntent())
        val adhan = mediaPlayer!!
        val swiped = shade.allNotifications.single().deleteIntent
        app.getSystemService(NotificationManager::class.java).cancelAll()
        clearAlarms()
        swiped.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(adhan.isPlaying)
        assertFalse(mediaPlayer!!.isPlaying)
        assertEquals(0, shade.size())
        assertAlarmAt(slot(4))
    }

    @Test
    fun aSwipeDuringTheNotificationsTestEndsIt() {
        pinSlotAt(now() + 5400000)
        val main = Phone.launch(Main2Activity::class.java).get()
        syncClock()
        main.onOptionsItemSelected(RoboMenuItem(R.id.menuNotificationsTest))
        val first = alarms.peekNextScheduledAlarm()!!
        Thread.sleep(first.triggerAtTime - now())
        AlarmReceiver().onReceive(app, shadowOf(first.operation).savedIntent)
        shadowOf(app).clearNextStartedActivities()
        shade.allNotifications.single().deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(notiTest)
        assertEquals(0.0, defaultsDBHelper.readAllDefaults()[0].tmp, 0.0)
        Phone.next(Main2Activity::class.java)
        assertAlarmAt(next())
    }

    @Test
    fun nowTimeReceiverRunsTheAlarmCheck() {
        pinSlotAt(now() - 3000)
        Phone.launch(Main2Activity::class.java)
        clearAlarms()
        NowTimeReceiver().onReceive(app, alarmIntent())
        assertEquals("It's time of Dhohr " + slot(3).res, shade.allNotifications.single().title())
        assertAlarmAt(slot(4))
    }
}
