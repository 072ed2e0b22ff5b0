/*
 * Drives the main prayer-times screen. On creation it loads the stored defaults row through
 * DBHelper; when there is none it opens GetLastLocationActivity, and otherwise it wires the
 * buttons and fills the view. Every date change follows one path: a yyyy/mm/dd text goes to
 * getPrayers, its result is shared into prayers4Show, and showPrayers redraws times, calendar
 * labels and events. Language, time format and per-prayer sound flags are read fresh from the
 * database, changed through dp and saved with updateDefRecord. Top-level variables carry state
 * between activities: resumed chooses between showing today and restoring lastCal3, and dateParts
 * is filled by the date picker before onResume reads it.
 */
package com.renbelix.yourprayers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.format.Time
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renbelix.yourprayers.databinding.ActivityMain2Binding
import java.util.Locale
import kotlin.math.abs

const val storageAllow = true

/**
 * Created in onCreate before any read. Every handler below re-reads the defaults table through it
 * rather than using the cached defaults list.
 */
lateinit var defaultsDBHelper: DBHelper

const val defDegrees = "|04|00|00"
/**
 * Shared player. The sound toggles, the notifications test and onKeyDown all stop it, so any of
 * those actions silences a playing sound.
 */
var mediaPlayer: MediaPlayer? = null

/**
 * Both are filled by initializeAlarmManager on each refreshActivity call and are kept at top
 * level.
 */
var pi: PendingIntent? = null
/**
 * When true, showPrayers replaces the weekday and month labels with a testing banner. It is
 * toggled from the options menu.
 */
var notiTest = false
/**
 * Decimal hour of day set by the notifications test and zero otherwise; see the worked example in
 * onOptionsItemSelected.
 */
var startTime = 0.0
var alarmManager: AlarmManager? = null

/**
 * Fifteen placeholder entries, so reads by index never fail before getPrayers runs. showPrayers
 * reads indexes 2 and 4 to 10, and getRemarks3 reads 3 and 8. Each date change replaces the array
 * with prayers.
 */
var prayers4Show = Array(15) { PrayersType(PrayerDetails("", 0.0, 0.0, 0.0, "", "")) }

/**
 * Date text restored when resumed is 2 or more, and used by onResume when the date label is empty.
 */
var lastCal3 = ""
/**
 * Calendar type codes stored in dateParts.calType. onResume and the label click handlers match on
 * them.
 */
const val cal1 = 6
const val cal2 = 9
const val cal3 = 2

/**
 * Either ar or en. Labels, menu titles and event titles pick their text by comparing it with ar.
 */
var enar = ""

/**
 * Signed day offset for the first calendar, derived in showPrayers from the stored hAd value.
 */
var hijriAdj = 0

/**
 * Set to 1 just before AboutActivity opens.
 */
var help = 0
/**
 * Set to 1 just before GetLastLocationActivity opens when no defaults exist.
 */
var getLoc = 0
lateinit var locale: Locale

lateinit var geoCoder: Geocoder

const val PERMISSION_ID = 42

var location: Location? = null
/**
 * Reset to -1 before LocationsActivity is opened.
 */
var currIndex = -1

var location2: LocationDetails? = null
/**
 * Launch counter that steers refreshActivity. onCreate raises a non-negative value by one. A value
 * of 1 or less, including negatives, means show today and schedule the next alarm; 2 or more means
 * restore lastCal3. The language toggle sets it to 1 before restarting, so the new instance sees
 * 2. -999 makes onResume reschedule today's alarm, and -333 makes refreshActivity close the
 * screen.
 */
var resumed = 0

class Main2Activity : AppCompatActivity() {

    lateinit var binding: ActivityMain2Binding
    /**
     * The shown date's parts. showPrayers resets them from lblCal3, and the previous and next
     * buttons build their day serial from them, so they must stay in step with the label.
     */
    var yy = 0
    var mm = 0
    var dd = 0

    /**
     * Set to 0 or 1 by dstAdd in showPrayers. getRemarks reports the shift as applied only for 1.
     */
    private var st = 0             //Time Shift for Seasons Times
    private var time12h = 1        //Time format 12 or 24 hrs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Ensure the font scale = 1 whatever user font size preference
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            val metrics = resources.displayMetrics
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            configuration.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        //Language of System Language
        enar = if (Locale.getDefault().displayLanguage == "العربية") "ar" else "en"

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)     //keep screen always on

        // A negative resumed is left unchanged so refreshActivity can act on the special values.
        // Otherwise, for example, 0 on first launch becomes 1 and the today path runs.
        if (resumed >= 0) resumed++
        defaultsDBHelper = DBHelper(this)  //database helper for the defaults table
        defaults = defaultsDBHelper.readAllDefaults()
        if (defaults.isEmpty()) {                 //no defaults, set for next activity
            // Without a defaults row there is nothing to compute with. The screen closes, the
            // location screen opens, and the return skips all handler wiring and refreshActivity.
            getLoc = 1
            finish()
            startActivity(Intent(this, GetLastLocationActivity::class.java))
            return
        }

        //lblCal3 : click event to change date
        binding.lblCal3.setOnClickListener {
            // The shown date is parsed into dateParts so DatePickerActivity opens on it.
            // dataSource names the origin, and onResume only acts when it reads DatePicker.
            text2Date(r2l(binding.lblCal3.text.toString()))
            dateParts.dataSource = "lblCal3" //assign lblCal3 as Data Source
            dateParts.calType = cal3 //assign CAL3 as Calendar Type
            startActivity(Intent(this, DatePickerActivity::class.java))
            }
        //lblCal1 : click event to change date
        binding.lblCal1.setOnClickListener {
            // Reads lblCal3, not lblCal1. The shown date becomes a day number through inCal3 and
            // first-calendar text through outCal1. That text is kept as dataSource and parsed into
            // dateParts before the picker opens.
            text2Date(r2l(binding.lblCal3.text.toString()))
            val x = inCal3(dateParts.yy, dateParts.mm, dateParts.dd)
            dateParts.dataSource = r2l(outCal1(x))
            text2Date(dateParts.dataSource)
            dateParts.calType = cal1 //assign CAL1 as Calendar Type
            startActivity(Intent(this, DatePickerActivity::class.java))
            }
        //lblCal2 : click event to change date
        binding.lblCal2.setOnClickListener {
            // Same as the lblCal3 handler, but it parses the second calendar's shown text.
            text2Date(r2l(binding.lblCal2.text.toString()))
            dateParts.dataSource = "lblCal2" //assign lblCal2 as Data Source
            dateParts.calType = cal2 //assign CAL2 as Calendar Type
            startActivity(Intent(this, DatePickerActivity::class.java))
            }
        //cmdLocations : click event to change locations
        binding.cmdLocations.setOnClickListener {
            currIndex = -1
            startActivity(Intent(this, LocationsActivity::class.java))
            }
        //cmdDefaults :  click event to change defaults
        binding.cmdDefaults.setOnClickListener {
            startActivity(Intent(this, DefaultsActivity::class.java))
            }
        //cmdLanguage :  click event to change language
        binding.cmdLanguage.setOnClickListener {
            // Flips the language, rewrites the first two characters of dp.lan while keeping the
            // rest, then restarts this activity. Setting resumed to 1 makes the new instance's
            // onCreate raise it to 2, so refreshActivity restores lastCal3 instead of jumping to
            // today.
            enar = if (enar == "ar") "en" else "ar"
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            dp.lan = enar + mid(dp.lan, 3)
            updateDefRecord(this)
            resumed = 1
            finish()
            startActivity(Intent(this, Main2Activity::class.java))
            }
        //cmdTime12h :  click event to change time formate from 12 to 24
        binding.cmdTime12h.setOnClickListener {
            // 1 - time12h flips between 0 and 1. The new value is saved in dp.t12, then the shown
            // date is recomputed and redrawn so every time uses the new format.
            time12h = 1 - time12h
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            dp.t12 = time12h
            updateDefRecord(this)
            getPrayers(r2l(binding.lblCal3.text.toString()))
            prayers4Show = prayers
            showPrayers()   //show the short prayers list according to current user's selected date
           }
        //OptFajr : click event to toggle the alarm sound of the prayer
        binding.OptFajr.setOnClickListener {
            // Each sound toggle stops any playing sound, reloads the defaults row, flips its
            // prayer's flag between 1 and 0 with the matching icon, and saves it. Fajr, Dhohr and
            // Maghrib use the sound_on2 and sound_off2 icons, the same pairs refreshActivity picks
            // at start.
            mediaPlayer?.stop()
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            val x1 = if (dp.pr1 == 1) { binding.OptFajr.setBackgroundResource(R.mipmap.sound_off2)
                0
            } else { binding.OptFajr.setBackgroundResource(R.mipmap.sound_on2)
                1
            }
            dp.pr1 = x1
            updateDefRecord(this)
        }
        //OptNoon : click event to toggle the alarm sound of the prayer
        binding.OptNoon.setOnClickListener {
            // Same toggle as Fajr, for the pr2 flag.
            mediaPlayer?.stop()
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            val x1 = if (dp.pr2 == 1) { binding.OptNoon.setBackgroundResource(R.mipmap.sound_off2)
                0
            } else { binding.OptNoon.setBackgroundResource(R.mipmap.sound_on2)
                1
            }
            dp.pr2 = x1
            updateDefRecord(this)
        }
        //OptAsr : click event to toggle the alarm sound of the prayer
        binding.OptAsr.setOnClickListener {
            // Asr uses the plain sound_on and sound_off icons, matching refreshActivity.
            mediaPlayer?.stop()
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            val x1 = if (dp.pr3 == 1) { binding.OptAsr.setBackgroundResource(R.mipmap.sound_off)
                0
            } else { binding.OptAsr.setBackgroundResource(R.mipmap.sound_on)
                1
            }
            dp.pr3 = x1
            updateDefRecord(this)
        }
        //OptSunset : click event to toggle the alarm sound of the prayer
        binding.OptSunset.setOnClickListener {
            // Same toggle as Fajr, for the pr4 flag.
            mediaPlayer?.stop()
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            val x1 = if (dp.pr4 == 1) { binding.OptSunset.setBackgroundResource(R.mipmap.sound_off2)
                0
            } else { binding.OptSunset.setBackgroundResource(R.mipmap.sound_on2)
                1
            }
            dp.pr4 = x1
            updateDefRecord(this)
        }
        //OptIsha : click event to toggle the alarm sound of the prayer
        binding.OptIsha.setOnClickListener {
            // Isha uses the plain icons like Asr, for the pr5 flag.
            mediaPlayer?.stop()
            defaults = defaultsDBHelper.readAllDefaults()
            defaults2parts(defaults[0])
            val x1 = if (dp.pr5 == 1) { binding.OptIsha.setBackgroundResource(R.mipmap.sound_off);
                0
            } else { binding.OptIsha.setBackgroundResource(R.mipmap.sound_on);
                1
            }
            dp.pr5 = x1
            updateDefRecord(this)
        }
        //cmdToday : click event to select today date
        binding.cmdToday.setOnClickListener {        //back to today date
            // todayDate sets yy, mm and dd, and date2Text builds the text for the label and for
            // getPrayers from those fields.
            todayDate(this)
            binding.lblCal3.text = dpl(date2Text(yy,mm,dd), enar)
            getPrayers(date2Text(yy,mm,dd))
            prayers4Show = prayers
            showPrayers()   //show the short prayers list according to current user's selected date
        }
        //cmdDatePrevious : click event to select previous day
        binding.cmdDatePrevious.setOnClickListener {      //previous button
            // Steps back by subtracting 1 from the day serial rather than from dd, and left keeps
            // the first 10 characters of the result. This depends on yy, mm and dd holding the
            // shown date, which showPrayers keeps in step.
            var x = dateSerial(yy,mm,dd).toDouble()
            x--
            val d = r2l(left(serial2Date(x), 10))
            binding.lblCal3.text = dpl(d, enar)
            getPrayers(d)
            prayers4Show = prayers
            showPrayers()   //show the short prayers list according to current user's selected date
        }
        //cmdDateNext : click event to select next day
        binding.cmdDateNext.setOnClickListener {      //next button
            // Same as the previous button, but adds one to the serial.
            var x = dateSerial(yy,mm,dd).toDouble()
            x++
            val d = r2l(left(serial2Date(x), 10))
            binding.lblCal3.text = dpl(d, enar)
            getPrayers(d)
            prayers4Show = prayers
            showPrayers()   //show the short prayers list according to current user's selected date
        }

        // Reached only when a defaults row exists, after all handlers are wired.
        refreshActivity(this)
    }

    /**
     * android.text.format.Time counts months from 0, so 1 is added: a month value of 2 gives mm 3.
     * The passed activity's fields are set, and the same date is returned as yyyy/mm/dd text.
     */
    private fun todayDate (a: Main2Activity) : String {
        val t = Time()
        t.setToNow()
        a.yy = t.year
        a.mm = t.month + 1
        a.dd = t.monthDay
        return yyFormat(a.yy) + "/" + no2Format(a.mm) + "/" + no2Format(a.dd)
    }

    /**
     * Prepares the prayer indexes and alarm objects, then loads language, time format and sound
     * icons from the cached defaults row. After that it either shows today (resumed 1 or less) or
     * restores lastCal3 (2 or more).
     */
    private fun refreshActivity(a: Main2Activity)
    {
        initializePrayIndexes()

        initializeAlarmManager(this)    //prepare alarm manager

        // The stored lan value holds the language code in its first two characters.
        enar = left(defaults[0].lan,2)
        time12h = defaults[0].t12
        val x1 = if (defaults[0].pr1 == 0) R.mipmap.sound_off2 else R.mipmap.sound_on2
        binding.OptFajr.setBackgroundResource(x1)
        val x2 = if (defaults[0].pr2 == 0) R.mipmap.sound_off2 else R.mipmap.sound_on2
        binding.OptNoon.setBackgroundResource(x2)
        val x3 = if (defaults[0].pr3 == 0) R.mipmap.sound_off else R.mipmap.sound_on
        binding.OptAsr.setBackgroundResource(x3)
        val x4 = if (defaults[0].pr4 == 0) R.mipmap.sound_off2 else R.mipmap.sound_on2
        binding.OptSunset.setBackgroundResource(x4)
        val x5 = if (defaults[0].pr5 == 0) R.mipmap.sound_off else R.mipmap.sound_on
        binding.OptIsha.setBackgroundResource(x5)

        //set the default date and refresh it
        if (resumed <= 1) {//set Main activity to today date
            // Only a value of exactly 1 shows the splash screen; negative values skip it.
            if (resumed == 1) a.startActivity(Intent(this, SplashActivity::class.java))
            createNotificationsChannels(this)   //create/update notification channel
            todayDate(a)
            val t = date2Text(yy,mm,dd)
            text2Date(t)
            // With calType set to cal3, a later picker open treats the date as this calendar.
            dateParts.calType = cal3    //assign CAL3 as Calendar Type
            binding.lblCal3.text = dpl(t, enar)
            getPrayers(t)
            prayers4Show = prayers
            showPrayers()   //show the short prayers list according to current user's selected date
            //find the next coming prayer to schedule its alarm
            var i = 0
            while (true){
                i++
                if ((mid(prayers[prayIndexs[i]].prayer.res.toString(),3,1) == ":" &&
                            getPrayerMillis(prayers[prayIndexs[i]].prayer) > System.currentTimeMillis()) || i > 7) break
            }
            if (mid(prayers[prayIndexs[i]].prayer.res.toString(),3,1) == ":"){
                go(prayers[prayIndexs[i]].prayer, this, defaultJoin(defaults))
            }
            // A negative resumed that reaches here is set back to 1, and -333 also closes the
            // activity.
            if (resumed < 0) {
                if (resumed ==  -333) finish()
                resumed = 1
            }
            return
        }
        //resumed >= 2: show prayers for the latest date at the latest location
        binding.lblCal3.text = dpl(lastCal3,enar)
        // r2l is applied before parsing, while the label gets dpl of the same text.
        text2Date(r2l(lastCal3))
        //and for next use, update the date and Calendars values
        yy = dateParts.yy
        mm = dateParts.mm
        dd = dateParts.dd
        getPrayers(date2Text(yy,mm,dd))
        prayers4Show = prayers
        showPrayers()   //show the short prayers list according to current user's selected date
    }

    /**
     * Builds the DST line from st, which showPrayers sets. With isMsg true the Hijri adjustment
     * part is left off, which is how the share message calls it.
     */
    private fun getRemarks(isMsg: Boolean = false) : String{
        var x = ""
        var timeAdj = ""
        if (enar=="ar")
        {
            if (!isMsg) timeAdj = addPlus(hijriAdj.toDouble(), true, "  ،   ضبط الهجري : ")
            x = "التوقيت الصيفي لليوم : " + (if (st == 1) "مطبق (+1) " else "غير مطبق ") + timeAdj
        }
        else
        {
            if (!isMsg) timeAdj = addPlus(hijriAdj.toDouble(), true, "  ,   Hijri setting : ")
            x = "DST for today: " + (if (st == 1) "Applied (+1) " else "Not applied ") + timeAdj
        }
        return x
    }

    /**
     * Fixed credit line in the current language, appended to the shared times message.
     */
    private fun getRemark2(): String {
        return if (enar=="ar")
            "تطبيق صلواتك للأندرويد ، فلان الفلاني"
        else
            "YourPrayers 4 Android, Sam Example"
    }

    /**
     * ss and english are parallel arrays, so positions must stay aligned with the labels below.
     * The time-format button reads ss[11 + time12h]: it shows 12 hrs when time12h is 0 and 24 hrs
     * when it is 1. In Arabic the next and previous icons are swapped.
     */
    private fun lblPerLang() {
        var ss = arrayOf("الفجر","الشروق","الظهر","العصر","المغرب","العشاء","نصف الليل","المواقع","المثبتة","English","اليوم", "12 ساعة", "24 ساعة")
        val english = arrayOf("Fajr","Sunrise","Dhohr","Asr","Maghrib","Isha","Midnight","Locations","Pinned","عربي","Today", "12 hrs","24 hrs")
        if (enar != "ar") ss = english

        title = if (enar == "ar") "صلواتك" else "Your Prayers"

        if (enar=="ar") {
            binding.cmdDateNext.setBackgroundResource(R.drawable.ic_navigate_before_black_24)
            binding.cmdDatePrevious.setBackgroundResource(R.drawable.ic_navigate_next_black_24)
        }

        setLang(this, enar)

        binding.lblFajr.text =  ss[0]
        binding.lblSunrise.text = ss[1]
        binding.lblNoon.text = ss[2]
        binding.lblAsr.text = ss[3]
        binding.lblSunset.text = ss[4]
        binding.lblIsha.text = ss[5]
        binding.lblMidnight.text = ss[6]
        binding.cmdLocations.text = ss[7]
        binding.cmdDefaults.text = ss[8]
        binding.cmdLanguage.text = ss[9]
        binding.cmdToday.text = ss[10]
        binding.cmdTime12h.text = ss[11+time12h]
    }

    /**
     * Pads the time text with spaces so the two characters read from position 10 exist even for a
     * 24-hour text, where they come out blank. am and pm are replaced with Arabic words when enar
     * is ar.
     */
    private fun getType (pTime:String) : String {
        var s = mid(pTime + "   ", 10, 2)
        if (enar!="ar") return s
        if (s=="am") s = "صباحا"
        else if (s=="pm") s = "مســاءً"
        return s
    }

    /**
     * Adds two extra time lines for prayers4Show entries 3 and 8, each followed by its label.
     * left(…, 8) keeps the clock part, and getType's am or pm word follows after a space.
     */
    private fun getRemarks3() : String {
        val arabic = arrayOf(
            "اعتراض الفجر","ذهــاب الحمرة")
        val english = arrayOf(
            "Wide width dawn","Disappear of redness")
        val s1 = if (enar=="ar") arabic else english
        val but = if (enar == "ar") " ، " else " , "
        var timeAdj = ""
        var timeStr = hrsText2(prayers4Show[3], time12h)
        var timeType = getType(timeStr).trim()
        if (timeType != "") timeAdj = " "
        var x = "• " + left(timeStr, 8) + timeAdj + timeType + but + s1[0] + "\n"
        timeStr = hrsText2(prayers4Show[8], time12h)
        timeType = getType(timeStr).trim()
        x += "• " + left(timeStr, 8) + timeAdj + timeType + but + s1[1]
        return x
    }

    //returns the am/pm part of the shown time and cuts it from the view
    private fun getTypeOf(view: TextView) : String {
        // Unlike getType, this changes the view. A second call on the same view finds no suffix,
        // because the text is already cut to 8 characters.
        var s = mid(view.text.toString() + "   ", 10, 2)
        if (enar=="ar") {
            if (s=="am") s = "صباحا"
            else if (s=="pm") s = "مســاءً"
        }
        view.text = left(view.text.toString(), 8)
        return s
    }

    /**
     * Must run after the times are written, because prayerDesc later reads these type views when
     * the message is shared.
     */
    private fun showTimesType() {
        //Shows hours format 12 hours or 24 hours
        binding.timeTypeFajr.text = getTypeOf(binding.txtFajr)
        binding.timeTypeSunrise.text = getTypeOf(binding.txtSunrise)
        binding.timeTypeNoon.text = getTypeOf(binding.txtNoon)
        binding.timeTypeAsr.text = getTypeOf(binding.txtAsr)
        binding.timeTypeSunset.text = getTypeOf(binding.txtSunset)
        binding.timeTypeIsha.text = getTypeOf(binding.txtIsha)
        binding.timeTypeMidnight.text = getTypeOf(binding.txtMidnight)
    }

    /**
     * Redraws everything from the date shown in lblCal3 and the current prayers4Show. Location
     * name, DST and hAd are read fresh from the database on each call. yy, mm and dd are reset
     * from the label here, and the previous and next buttons rely on that.
     */
    fun showPrayers(){
        val currD = r2l(binding.lblCal3.text.toString())
        text2Date(currD)
        yy = dateParts.yy
        mm = dateParts.mm
        dd = dateParts.dd
        val D = defaultsDBHelper.readAllDefaults()
        val loc = D[0].loc
        val dst = D[0].DST
        val hAd = D[0].hAd
        // Stored hAd codes 0 to 2 are used as they are, and larger codes become negative: 3 gives
        // -1 and 4 gives -2.
        hijriAdj = if (hAd > 2) (hAd - 2) * -1 else hAd
        st = dstAdd(dst, dateSerial(yy, mm, dd))
        // i is the day number from inCal3. The first calendar is drawn from i + hijriAdj and the
        // second from i, so the adjustment shifts only the first.
        val i = inCal3(yy, mm, dd)
        binding.lblDSTopt.text = getRemarks()
        // Entries 3 and 8 are not shown here; getRemarks3 lists them under the events.
        binding.txtFajr.text = hrsText2(prayers4Show[2], time12h)
        binding.txtSunrise.text = hrsText2(prayers4Show[4], time12h)
        binding.txtNoon.text = hrsText2(prayers4Show[5], time12h)
        binding.txtAsr.text =  hrsText2(prayers4Show[6], time12h)
        binding.txtSunset.text =  hrsText2(prayers4Show[7], time12h)
        binding.txtIsha.text =  hrsText2(prayers4Show[9], time12h)
        binding.txtMidnight.text =  hrsText2(prayers4Show[10], time12h)

        //Shows hours format 12 hours or 24 hours
        showTimesType()

        // Runs after the times are set, and it also refreshes the time-format button text from
        // time12h.
        lblPerLang()
        binding.lblLocName.text = loc
        binding.lblCal3.text = dpl(currD, enar)
        binding.lblCal1.text = dpl(outCal1(hijriAdj + i), enar)
        binding.lblCal2.text = dpl(outCal2(i), enar)
        val w = weekday(i)
        binding.lblWeekdayName.text = weekDayName(w, enar)
        var m = getMonth(binding.lblCal1)
        binding.lblCal1mmName.text = cal1mmName(m, enar, true)
        m = getMonth(binding.lblCal2)
        binding.lblCal2mmName.text = cal2mmName(m, enar)
        m = getMonth(binding.lblCal3)
        binding.lblCal3mmName.text = cal3mmName(m, enar)
        //-----------------------------------------------------------------------------------------------
        //to show Alarm Times to test Notifications
        if (notiTest) {
            if (enar == "ar") {
                binding.lblWeekdayName.text = "فحص"
                binding.lblCal1mmName.text = "الإشعارات"
            }
            else {
                binding.lblWeekdayName.text = "Notifications"
                binding.lblCal1mmName.text = "Testing"
            }
        }
        //=====================
        //Hijri date of today and its events; at the month end the events of the next month's day 00
        text2Date(r2l(binding.lblCal1.text.toString()))
        // The first calendar's shown date is parsed back to get the month and day that form the
        // event key.
        val m1h = dateParts.mm
        val d1h = dateParts.dd
        val currHD: String
        val currHD0: String
        // The key is month then day unless the day equals the first two characters of the next
        // day's first-calendar text, or is 30. In that case the key becomes day 00 of the next
        // month, with month 12 wrapping to 1, and a day of 29 also keeps its own key in currHD0.
        // For example, month 5 day 29 in that branch gives keys 0600 and 0529.
        if (d1h != left(outCal1(hijriAdj + i + 1), 2).toInt() && d1h != 30) {
            currHD = no2Format(m1h) + no2Format(d1h)
            currHD0 = ""
        } else {
            currHD0 = if (d1h == 29) no2Format(m1h) + "29" else ""
            val nextM = m1h + 1
            currHD = no2Format(if (nextM == 13) 1 else nextM) + "00"
        }
        val todayTitle = if (enar == "ar") "أحداث اليوم:" else "Events of Today:"
        var todayEvents = getEvents(currHD, currHD0)
        if (todayEvents != "") todayEvents = todayTitle + "\n" + todayEvents + "\n"
        //-----------------------------------------------------------------------------------------------
        //this lines to get the Hijri date of the next day by adding 1 to inCal3() & subsequent HD event
        text2Date(r2l(outCal1(i + 1 + hijriAdj)))
        val m2h = dateParts.mm
        val d2h = dateParts.dd
        val nextHD: String
        val currHD1: String
        // The same rule applied to the following day, whose events are listed as tonight's. It
        // uses i + 1 and i + 2 with the Hijri offset.
        if (d2h != left(outCal1(i + 2 + hijriAdj), 2).toInt() && d2h != 30) {
            nextHD = no2Format(m2h) + no2Format(d2h)
            currHD1 = ""
        } else {
            currHD1 = if (d2h == 29) no2Format(m2h) + "29" else ""
            val nextM = m2h + 1
            nextHD = no2Format(if (nextM == 13) 1 else nextM) + "00"
        }
        //-----------------------------------------------------------------------------------------------
        val tonightTitle = if (enar == "ar") "أحداث الليلة:" else "Events of Tonight:"
        val tonightEvents = getEvents(nextHD, currHD1)
        // Titles are added only when getEvents returns text, so a day without events shows just
        // the extra times from getRemarks3.
        val tonight = if (tonightEvents != "") tonightTitle + "\n" + tonightEvents else tonightEvents
        //-----------------------------------------------------------------------------------------------
        binding.lblEvents.text = todayEvents + tonight
        binding.lblEvents.append("\n" + getRemarks3())
    }

    /**
     * Runs after onCreate and on every return from another activity. A date coming back from the
     * picker is converted to lblCal3's calendar and shown; otherwise the shown date is kept, or
     * lastCal3 when the label is empty. Either way dateParts is reset to lblCal3 and cal3, so a
     * later resume does not reapply the picker result.
     */
    override fun onResume()  {
        super.onResume()
        setLang(this, enar)

        var strD =  when  {
            (dateParts.dataSource == "DatePicker") -> {
                // Picker dates are turned into a yyyy/mm/dd string. Type cal3 is already in that
                // calendar. Types cal1 and cal2 go through inCal1 or inCal2, then the serial number,
                // then text.
                left(when (dateParts.calType) {
                    cal3 -> r2l(dateParts.txtDate)
                    cal1 -> r2l(serial2Date(jd2Serial(inCal1(dateParts.yy, dateParts.mm, dateParts.dd) + 0.0)))
                    cal2 -> r2l(serial2Date(jd2Serial(inCal2(dateParts.yy, dateParts.mm, dateParts.dd) + 0.0)))
                    else -> ""
                }, 10)
            }
            else -> ""
        }
        if (dateParts.dataSource == "DatePicker") {
            binding.lblCal3.text = dpl(strD, enar)
            dateParts.dataSource = "lblCal3" //spare Data Source
            dateParts.calType = cal3
            text2Date(strD)         //this needs for new location
        }
        //no date from the date picker: keep the shown date or the latest one
        if (strD == "") {
            strD = r2l(binding.lblCal3.text.toString())
            if (strD == "") strD = r2l(lastCal3)
            dateParts.dataSource = "lblCal3" //assign lblCal3 as Data Source
            dateParts.calType = cal3 //assign CAL3 as Calendar Type
            text2Date(strD)         //this needs for new location
        }
        getPrayers(strD)
        prayers4Show = prayers
        showPrayers()

        if (resumed == -999) { //defaults changed
            resumed = 1  //defaults Activity ready
            //refresh the today prayers at the saved location
            getPrayers(today())
            // Same next-prayer scan as refreshActivity, run on today's prayers whatever date is on
            // screen, so the alarm follows the changed defaults.
            var i = 0
            while (true) {
                i++

                if ((mid(prayers[prayIndexs[i]].prayer.res.toString(),3,1) == ":" && getPrayerMillis(prayers[prayIndexs[i]].prayer) > System.currentTimeMillis()) || i > 7) break

            }
           if (mid(prayers[prayIndexs[i]].prayer.res.toString(),3,1) == ":")
            go(prayers[prayIndexs[i]].prayer, this, defaultJoin(defaults))
        }
    }

    /**
     * The resource's menu titles are replaced with English ones when the language is not Arabic.
     * The ?. calls skip this when menu is null.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main2_menu, menu)
        if (enar!="ar") {
            menu?.findItem(R.id.menuShare)?.title = "Times share"
            menu?.findItem(R.id.menuAppShare)?.title = "App share"
            menu?.findItem(R.id.menuCompass)?.title = "Compass"
            menu?.findItem(R.id.menuSettings)?.title = "Settings"
            menu?.findItem(R.id.menuNotificationsTest)?.title = "Notifications test"
            menu?.findItem(R.id.menuAppRating)?.title = "App rating"
            menu?.findItem(R.id.menuMyApps)?.title = "Other apps"
            menu?.findItem(R.id.menuAbout)?.title = "About app"
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Joins the time, then the am or pm word (only when present, after two spaces), then the
     * prayer name, using the current language's comma.
     */
    private fun prayerDesc (lblView: TextView, txtView: TextView, typeView: TextView) : String {
        val but = if (enar == "ar") " ، " else " , "
        val typeTxt = typeView.text.toString().trim()
        return txtView.text.toString() + (if (typeTxt != "") "  " else "") + typeTxt + but + lblView.text.toString()
    }

    /**
     * Assembles the share text from the on-screen labels, so showPrayers must have run first. Only
     * the coordinates and time zone come from the defaults row.
     */
    private fun getShareMsg():String{
        val D = defaultsDBHelper.readAllDefaults()
        val but = if (enar == "ar") "،" else ","
        // Month number taken from lblCal3's yyyy/mm/dd text, used for the Syriac month name.
        val thisM = mid(r2l(binding.lblCal3.text.toString()), 6, 2).toInt()

        // The greeting line is added only when the shown weekday name is Friday in the current
        // language.
        val greeting = if (enar=="ar") {
            if (binding.lblWeekdayName.text.toString() == "الجمعة") "جمعة مباركة" + "\n\n" else ""
        } else {
            if (binding.lblWeekdayName.text.toString() == "Friday") "Blessed Friday"+"\n\n" else ""
        }
        val mine = if (enar == "ar") "م " else ""
        // The time zone prints as a sign and its absolute value: -3.5 becomes (-3.5) and 3.0
        // becomes (+3.0).
        val tmZ = D[0].tmZ
        return greeting + binding.lblLocName.text.toString() + "\n" +    //Location Name
                mine + locFormat(D[0].lat, 5, false) + ", " +       //Latitude
                locFormat(D[0].lng, 5, true) + //Longitude
                " (" + (if (tmZ < 0.0) "-" else "+") + abs(tmZ) + ")" +    //time zone
                "\n\n" +
                binding.lblWeekdayName.text.toString() + "\n" +       //Current Day name
                binding.lblCal1.text.toString() + " " +    //First Date: Hijri
                but + " " +
                binding.lblCal1mmName.text.toString() + " " +      //Hijri month name
                addPlus(hijriAdj, true, "") + "\n" +  //Hijri adjustment
                binding.lblCal2.text.toString() + " " +    //Second calendar date
                but + " " +
                binding.lblCal2mmName.text.toString() + "\n" +     //Second calendar month name
                binding.lblCal3.text.toString() + " " +            //Latin date
                but + " " + binding.lblCal3mmName.text.toString() + " " +     //Latin month name
                syriacMonthName(thisM, enar, true) + "\n" +     //Syriac month name
                //-------------------------------------------------------------------------------------------------
                "\n" +
                prayerDesc(binding.lblFajr,binding.txtFajr,binding.timeTypeFajr) +          //Fajr          & Its time Type
                "\n" +  //Sunrise & Its time Type
                prayerDesc(binding.lblSunrise,binding.txtSunrise,binding.timeTypeSunrise) +
                "\n" +  //Noon & Its time Type
                prayerDesc(binding.lblNoon,binding.txtNoon,binding.timeTypeNoon) +
                "\n" +  //Asr          & Its time Type
                prayerDesc(binding.lblAsr,binding.txtAsr,binding.timeTypeAsr) +
                "\n" +  //Sunset          & Its time Type
                prayerDesc(binding.lblSunset,binding.txtSunset,binding.timeTypeSunset) +
                "\n" +  //Isha          & Its time Type
                prayerDesc(binding.lblIsha,binding.txtIsha,binding.timeTypeIsha) +
                "\n" +  //Midnight          & Its time Type
                prayerDesc(binding.lblMidnight,binding.txtMidnight,binding.timeTypeMidnight) +
                "\n" +
                "\n" +
                getRemarks(true) +                    //"Special Remark": Adjustments
                "\n" +
                getRemark2() +
                "\n\nhttps://play.google.com/store/apps/details?id=" + packageName +
                "\n\n" + binding.lblEvents.text.toString().trim()
    }

    /**
     * Every handled item returns true; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuAppShare -> {
                var text =
                        if (enar=="ar")
                            "تطبيق صلواتك للأندرويد\n" +
                            "برمجة (فلان الفلاني)\n\n" +
                            "لحساب أوقات الصلاة ، وهو يقوم بحساب الأوقات بدقة عالية جدا على مستوى الثواني.\n\n" +
                            "ويتميز تطبيق صلواتك بالتالي:\n" +
                            "•\tالدقة العالية.\n" +
                            "•\tحساب بديل الفجر عند اختفاء علامته الفلكية.\n" +
                            "•\tحساب الشروق والغروب بحسابات غير تقليدية.\n"
                        else
                            "YourPrayers app for Android\n" +
                            "Designed by Sam Example\n\n" +
                            "To calculate prayer times, and it calculates the times very accurately at the level of seconds.\n\n" +
                            "YourPrayers app is characterized by the following:\n" +
                            "•\tHigh accuracy.\n" +
                            "•\tCalculation of the alternate Fajr when its astrological sign disappears.\n" +
                            "•\tSunrise and sunset calculation with unconventional calculations.\n"
                // The store link carries packageName and the current language code.
                text += "\nhttps://play.google.com/store/apps/details?id=" + packageName +
                             "&hl=" + enar
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }
            R.id.menuAppRating -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName&hl=$enar")))
            R.id.menuMyApps -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SamExample&hl=$enar")))
            R.id.menuShare ->                 {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getShareMsg())
                startActivity(Intent.createChooser(sharingIntent, "Share using"))
            }
            R.id.menuCompass -> startActivity(Intent(this, CompassActivity::class.java))
            R.id.menuSettings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.menuNotificationsTest -> {
                // Test mode flips notiTest and stores dp.tmp as -1 for testing or 0 otherwise.
                // startTime becomes the current time plus five seconds as a decimal hour: at
                // 14:30:00 it is 14 + 30/60 + 5/3600, about 14.5014. The shown date is then
                // recomputed and the next alarm rescheduled with the same scan as refreshActivity.
                mediaPlayer?.stop()
                notiTest = !notiTest
                defaults = defaultsDBHelper.readAllDefaults()
                defaults2parts(defaults[0])
                dp.tmp = if (notiTest) -1.0 else 0.0        //db temp -1 test Notifications, 0 production
                updateDefRecord(this)
                startTime = 0.00
                if (notiTest) {
                    val t = Time()
                    t.setToNow()
                    startTime = (t.hour + t.minute.toDouble() / 60 + (t.second.toDouble() + 5) / 3600)
                }
                getPrayers(r2l(binding.lblCal3.text.toString()))
                prayers4Show = prayers
                showPrayers()
                var i = 0
                while (true){
                    i++
                    if ((mid(prayers[prayIndexs[i]].prayer.res.toString(),3,1) == ":" && getPrayerMillis(prayers[prayIndexs[i]].prayer) > System.currentTimeMillis()) || i > 7) break
                }
                if (mid(prayers[prayIndexs[i]].prayer.res.toString(),3,1) == ":")
                    go(prayers[prayIndexs[i]].prayer, this, defaultJoin(defaults))
            }
            R.id.menuAbout -> {
                help=1
                startActivity(Intent(this, AboutActivity::class.java))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    //START FOR ALARMS
    private fun initializeAlarmManager(context: Context) {
        // Builds the broadcast PendingIntent for AlarmReceiver with request code 0 and
        // FLAG_IMMUTABLE. It is stored in pi together with the system AlarmManager, and this runs
        // again on every refreshActivity call.
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        alarmIntent.action = "FOO_ACTION"                     //for filter intents
        alarmIntent.putExtra("KEY_FOO_STRING", "Medium AlarmManager Demo")
        pi = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
    //END FOR ALARMS

    object WakeLocker {
        /**
         * A single lock kept in the object across calls. acquire releases any lock still held
         * before taking a new one.
         */
        private var wakeLock: PowerManager.WakeLock? = null
        fun acquire(ctx: Context) {
            // Any earlier lock still held is released first, so at most one is held.
            if (wakeLock?.isHeld == true) wakeLock!!.release()
            val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The flags turn the screen on and keep it lit for a while after release. The timeout
            // of 600000 ms is ten minutes, after which the lock is released automatically.
            val lock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK or  //restore full status
                    PowerManager.ACQUIRE_CAUSES_WAKEUP or  //bring on screen
                    PowerManager.ON_AFTER_RELEASE)             //keep caller status
                    , "MyApp::MyWakelockTag")
            lock.acquire(600000) //10 min.
            wakeLock = lock
        }
    }

    /**
     * Volume keys always pass through so they keep adjusting volume. Any other key, Back included,
     * is consumed while the player is playing and only stops the sound; the next press then
     * behaves normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return super.onKeyDown(keyCode, event)
        }
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            return true
        }
        //this code will work on any button except the volume keys
        return super.onKeyDown(keyCode, event)
    }

}     //of class
