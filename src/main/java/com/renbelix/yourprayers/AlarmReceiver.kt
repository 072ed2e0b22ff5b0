/*
 * Handles each alarm broadcast for prayer times. It reads a comma-separated settings key from the
 * intent, or rebuilds the key from the stored default record when one exists, then computes
 * today's prayers with getPrayers. The first prayer still ahead is passed to go together with the
 * key. The prayer just before it decides whether the adhan sounds and a notification is posted,
 * dated in the Hijri and solar calendars. Much of the state lives at file level (mediaPlayer,
 * notiTest, prayers, prayIndexs, dateParts), and a finished test run clears dp.tmp and reopens the
 * main screen.
 */
package com.renbelix.yourprayers

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.text.format.Time
import kotlin.math.abs

class AlarmReceiver : BroadcastReceiver() {
    private lateinit var notificationManager: NotificationManager
    private val channelId = "i.apps.notifications"
    private lateinit var builder: Notification.Builder
    /**
     * Language code taken from the first two characters of df[7] in onReceive; getNotiText reads
     * it, so it must be set before the notification text is built, and the empty default gives the
     * English wording.
     */
    var enar = ""
    lateinit var defaults: ArrayList<DefaultModel>

    /**
     * Both the adhan flag (df[8..12]) and the second flag (df[16..20]) for the prayer's index must
     * equal 1. Indexes 0, 2 and 7 always give false, and index 8 reads the same fields as index 1.
     * For example prayIndex 3 with df[9]="1" and df[17]="1" returns true. A non-numeric field
     * throws NumberFormatException, and an index outside 0..8 throws.
     */
    private fun isAllowed(prayIndex: Int, df: List<String>): Boolean {
        val temp = arrayOfNulls<Int>(9)
        temp[0] = 0
        temp[1] = df[8].toInt()
        temp[2] = 0
        temp[3] = df[9].toInt()
        temp[4] = df[10].toInt()
        temp[5] = df[11].toInt()
        temp[6] = df[12].toInt()
        temp[7] = 0
        temp[8] = df[8].toInt()

        val adhanTimesAllowed = temp[prayIndex]
        val temp2 = arrayOfNulls<Int>(9)
        temp2[0] = 0
        temp2[1] = df[16].toInt()
        temp2[2] = 0
        temp2[3] = df[17].toInt()
        temp2[4] = df[18].toInt()
        temp2[5] = df[19].toInt()
        temp2[6] = df[20].toInt()
        temp2[7] = 0
        temp2[8] = df[16].toInt()

        val tbyAllowed = temp2[prayIndex]
        return adhanTimesAllowed == 1 && tbyAllowed == 1//both allowed

    }

    /**
     * Builds "day month year" for the Hijri date, then for the solar date, joined by a comma that
     * suits enar. Each text2Date call overwrites dateParts, so its fields are read straight after
     * each parse, and the last call leaves dateParts holding the Gregorian date again.
     */
    private fun getNotiText(gregDate: String, hijriAdj: Int): String {
        var text = ""
        text2Date(gregDate)
        val grgInt = inGregorian(dateParts.yy, dateParts.mm, dateParts.dd)
        // hijriAdj is added before the Hijri conversion only, so it shifts the Hijri part while
        // the solar date below stays on the plain Gregorian value.
        val hijri = r2l(outStndHijriLunar(grgInt + hijriAdj))
        val irani = r2l(outIrani(grgInt))

        val comma = if (enar == "ar") {
            " ، "//Arabic comma
        } else {
            " , "
        }
        text2Date(hijri)
        var yy = dateParts.yy
        var mm = dateParts.mm
        text = text + (dateParts.dd.toString() + " " + lunarMonthName(mm, enar, true)
                + " " + yy)

        text2Date(irani)

        yy = dateParts.yy
        mm = dateParts.mm
        text = text + comma + dateParts.dd.toString() + " " + solarMonthName(mm, enar) + " " + yy
        text2Date(gregDate)
        return text
    }

    override fun onReceive(context: Context, intent: Intent) {
        val time = Time()
        time.setToNow()
        var currentY = time.year
        var currentM = time.month
        // Time.month counts from 0, so one is added to get 1..12 for date2Text.
        currentM += 1
        val currentD = time.monthDay
        var dateft: String
        var i: Int

        val extras = intent.extras
        var key = extras?.getString("key").toString()
        var df = key.split(",")
        // A df[4] of -1 marks a test run; the flag is computed again after the defaults replace
        // the key.
        notiTest = df[4].toDouble() == -1.0
        startTime = df[22].toDouble()
        try {
            defaults = defaultsDBHelper.readAllDefaults()
            if (defaults.size > 0) {
                //there is default record
                key = defaultJoin(defaults)
                df = key.split(",")
                notiTest = df[4].toDouble() == -1.0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading the defaults fails, the main activity is started with resumed set to
            // -333, and this receiver carries on with the intent's own key.
            val mStartActivity = Intent(context, Main2Activity::class.java)
            mStartActivity.action = Intent.ACTION_MAIN
            mStartActivity.addCategory(Intent.CATEGORY_HOME)
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)  //a receiver has no activity task
            resumed = -333
            context.startActivity(mStartActivity)
        }
        var hAdj = df[21].toInt()
        // values above 2 stand for negative adjustments
        if (hAdj > 2) {
            // For example 4 becomes 2 and then -2, and 3 becomes -1; values 0..2 pass through
            // unchanged.
            hAdj = hAdj - 2
            hAdj *= -1
        }
        // df[15] picks the adhan recording: 0 and 1 choose their own files, and any other value
        // falls to the third.
        val sound = when (df[15].toInt()) {
            0 -> R.raw.grand_mosque_makkah
            1 -> R.raw.prophet_mosque_madinah
            else -> {
                R.raw.aqsa_mosque_quds
            }
        }
        // Stops and releases the previous player so two adhans never overlap.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, sound)
        // Runs before getPrayers and the search below, which both index prayers through
        // prayIndexs.
        initializePrayIndexes()
        dateft = date2Text(currentY, currentM, currentD)
        getPrayers(dateft, key)

        // Finds the first prayer from index 1 to 8 whose time is still ahead and hands it to go.
        // If none is found, i ends at 8.
        i = 1
        while (true) {
            // Only entries whose res text has ':' at the position mid reads are treated as times;
            // others are skipped.
            if (mid(prayers[prayIndexs[i]].prayer.res.toString(), 3, 1) ==
                ":"
            ) {
                if (getPrayerMillis(prayers[prayIndexs[i]].prayer) >
                    System.currentTimeMillis()
                ) { //nextPrayer
                    go(prayers[prayIndexs[i]].prayer, context, key)
                    break
                }
            }
            if (i >= 8) {
                break
            }
            i++
        }//while
        // j is the prayer just before the next one: if the next is at index 4, the check below is
        // for index 3. If the first entry is already ahead, j is 0, which isAllowed always
        // rejects.
        val j = i - 1
        if (mid(prayers[prayIndexs[j]].prayer.res.toString(), 3, 1) ==
            ":"
        ) {
            // Example: an alarm firing 20 s after the prayer gives -20000 ms, inside the window,
            // while one firing 2 minutes early gives 120000 and stays silent.
            val timeDiff = getPrayerMillis(prayers[prayIndexs[j]].prayer) -
                    System.currentTimeMillis()
            // Notifies only within 60 seconds either side of the prayer time, so stale or early
            // alarms stay silent. A swiped notification (DeleteReceiver) neither comes back nor rings.
            if (abs(timeDiff) < 60000 && intent.action != "NOTIFICATION_DELETED_ACTION") {
                if (isAllowed(j, df)) {
                    // The player only starts when both flags allow it, but the notification is
                    // posted either way.
                    mediaPlayer?.start()
                }
                enar = left(df[7], 2)

                val notiTitle: Array<String> = arrayOf("حان وقت", "تطبيق صلواتك")
                val notiTitleEn: Array<String> = arrayOf("It's time of", "YourPrayers app")
                val notiTitleTmp = if (enar == "ar") {
                    notiTitle
                } else {
                    notiTitleEn
                }

                val athan = if (enar == "ar") {
                    prayers[prayIndexs[j]].prayer.pDescAr
                } else {
                    prayers[prayIndexs[j]].prayer.pDescEn
                }
                val athan2 = prayers[prayIndexs[j]].prayer.res.toString()
                val notiTitleExt = notiTitleTmp[0] + " " + athan + " " + athan2
                Main2Activity.WakeLocker.acquire(context)
                val intent = Intent(context, Main2Activity::class.java)
                val activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // Swiping the notification away hands the alarm's key to DeleteReceiver, which stops the adhan.
                val deleted = PendingIntent.getBroadcast(context, 0, Intent(context, DeleteReceiver::class.java)
                    .setAction("NOTIFICATION_DELETED_ACTION").putExtra("key", key), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // From Android O a Notification.Builder needs a channel id; appending j gives each
                // prayer index its own id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = Notification.Builder(context, channelId+j)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setColor(context.getColor(R.color.colorPrimaryDark))
                        .setContentIntent(activity)
                        .setDeleteIntent(deleted)
                        .setContentTitle(notiTitleExt)
                        .setContentText(getNotiText(prayers[prayIndexs[j]].prayer.date, hAdj))
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                } else {
                    builder = Notification.Builder(context)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setColor(context.getColor(R.color.colorPrimaryDark))
                        .setContentIntent(activity)
                        .setDeleteIntent(deleted)
                        .setContentTitle(notiTitleExt)
                        .setContentText(getNotiText(prayers[prayIndexs[j]].prayer.date, hAdj))
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                }

                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A fixed id means each new prayer notification replaces the previous one instead
                // of stacking.
                val notificationId = 1
                notificationManager.notify(notificationId, builder.build())
            }
        }
        // test run finished: leave test mode and reopen the main screen
        if (notiTest && i == 8) {
            // i is 8 when the search ended at the last index, whether or not a prayer was found
            // there.
            notiTest = false
            resumed = -333

            defaults = defaultsDBHelper.readAllDefaults()
            // dp is filled from the first stored record, so an empty defaults table throws here;
            // its tmp is then cleared and written back through updateDefRecord.
            defaults2parts(defaults[0])

            dp.tmp = 0.0
            updateDefRecord(context)

            val mStartActivity2 = Intent(context, Main2Activity::class.java)
            mStartActivity2.action = Intent.ACTION_MAIN
            mStartActivity2.addCategory(Intent.CATEGORY_HOME)
            mStartActivity2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mStartActivity2)
        }
    }
}
