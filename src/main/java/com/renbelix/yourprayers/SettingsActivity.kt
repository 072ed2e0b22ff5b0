/*
 * Shows and saves the prayer-time settings screen: a calculation method, Fajr, Asr and Isha
 * values, night length, a choice per prayer from the Noti_2 arrays, the Athan caller and a Hijri
 * adjustment. onCreate loads the first defaults record, fills and selects the spinners, then
 * attaches listeners; most listeners call defaults2parts on that record, write one field into dp
 * and save it through updateDefRecord. The method spinner and the three degree spinners drive each
 * other: picking a method moves the degree spinners to fixed values, and moving a degree spinner
 * rebuilds the lan string so getMethod can choose the matching method position. The options menu
 * restores suggested values or opens system settings pages, and a MediaPlayer plays a test Athan.
 */
package com.renbelix.yourprayers

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.Time
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.renbelix.yourprayers.databinding.ActivitySettingsBinding

import kotlin.math.abs

/**
 * Apart from binding and thisMe, every value it reads and writes (enar, defaults, dp, array1 to
 * array3, mediaPlayer, resumed) is not a member of this class.
 */
class SettingsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before lblPerLang and any listener use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsBinding
    /**
     * Holds the activity so code inside the anonymous listener objects, where this means the
     * listener, can pass the activity to updateDefRecord.
     */
    private val thisMe = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Fix font-size compatibility problems/definitions - external solution for configuration problem.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val configuration = resources.configuration
            // Pinning fontScale to 1.0 and setting scaledDensity equal to density makes sp sizes
            // render like dp sizes; e.g. with density 2.0, scaledDensity becomes 2.0 whatever font
            // size the system uses.
            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm =  windowManager
            // getMetrics refills metrics from the current display before it is edited, so the
            // update below carries the display's values plus these changes.
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            //Adjust the density for large screens.
            configuration.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            // This runs before the layout is inflated, so the views built below already use the
            // pinned scale and density.
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only enar equal to "ar" gives the Arabic title; any other value gives the English one.
        title = if (enar == "ar") "صلواتك" else "Your Prayers"
        // Writes into binding, so it has to stay after setContentView.
        lblPerLang()

//Reading and setting Settings-defaults........................
        defaults = defaultsDBHelper.readAllDefaults()
        // Only the first record is used; an empty result makes this index throw.
        var lan = defaults[0].lan
        // array1 to array3 have to be filled before the adapters below wrap them and before
        // getIndex or getMethod look values up in them.
        fillArrayDegs()
        val cmbD1: Spinner = findViewById(R.id.cmbFajrDeg)
        val cmbD2: Spinner = findViewById(R.id.cmbAsrType)
        val cmbD4: Spinner = findViewById(R.id.cmbIshaDeg)
        // These spinners show the array text itself, so a chosen position is an index into array1,
        // array2 or array3.
        cmbD1.adapter = ArrayAdapter(this,android.R.layout.simple_list_item_1, array1)
        cmbD2.adapter = ArrayAdapter(this,android.R.layout.simple_list_item_1, array2)
        cmbD4.adapter = ArrayAdapter(this,android.R.layout.simple_list_item_1, array3)

        val cmbE0: Spinner = findViewById(R.id.cmbMethod)
        // Each remaining spinner takes a string-array resource chosen by enar, so a stored
        // position has to mean the same entry in both the Ar and En array.
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.MethodTypeAr else R.array.MethodTypeEn,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbE0.adapter = adapter
            }//End of Method
        val cmbE1: Spinner = findViewById(R.id.cmbNtT)
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.NightTypeAr else R.array.NightTypeEn,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbE1.adapter = adapter
            }//End of Night length
        val cmbT1: Spinner = findViewById(R.id.cmbFajr)
        // All five prayer spinners share this array pair, so their stored positions index the same
        // list.
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.Noti_2_Ar else R.array.Noti_2_En,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbT1.adapter = adapter
            }//End of Time-Fajr
        val cmbT2: Spinner = findViewById(R.id.cmbAsr)
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.Noti_2_Ar else R.array.Noti_2_En,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbT2.adapter = adapter
            }//End of Time-Asr
        val cmbT3: Spinner = findViewById(R.id.cmbNoon)
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.Noti_2_Ar else R.array.Noti_2_En,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbT3.adapter = adapter
            }//End of Time-Noon
        val cmbT4: Spinner = findViewById(R.id.cmbMaghrib)
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.Noti_2_Ar else R.array.Noti_2_En,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbT4.adapter = adapter
            }//End of Time-Maghrib
        val cmbT5: Spinner = findViewById(R.id.cmbIsha)
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.Noti_2_Ar else R.array.Noti_2_En,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbT5.adapter = adapter
            }//End of Time-Isha
        val cmbA1: Spinner = findViewById(R.id.cmbAthan)
        // The test button maps this spinner's position 0, 1 and any other to three sounds, so
        // entry order here has to match it.
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.AthanAr else R.array.AthanEn,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbA1.adapter = adapter
            }//End of Athan
        val cmbHijri: Spinner = findViewById(R.id.cmbHijriAdj)
        // getHijriLunar turns these positions into an offset: 0 to 2 stay as they are and higher
        // ones become negative.
        ArrayAdapter.createFromResource(this, if (enar == "ar") R.array.HijriAdjAr else R.array.HijriAdjEn,android.R.layout.simple_spinner_item)
            .also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                cmbHijri.adapter = adapter
            }

        //Setting values.................................................
        binding.cmbFajrDeg.setSelection(mid(lan, 4, 2).toInt())
        // Like the Fajr position above, the Asr and Isha positions are read from lan with mid at 7
        // and 10, the same places getMethod reads; a non-numeric field makes toInt throw.
        binding.cmbAsrType.setSelection(mid(lan, 7, 2).toInt())
        binding.cmbIshaDeg.setSelection(mid(lan, 10, 2).toInt())
        // These record fields hold plain spinner positions, and each is written back by the
        // listener of the same spinner, so Noon reads tm2 and Asr tm3 just as their handlers save
        // them.
        binding.cmbNtT.setSelection(defaults[0].ntT)
        binding.cmbFajr.setSelection(defaults[0].tm1)
        binding.cmbNoon.setSelection(defaults[0].tm2)
        binding.cmbAsr.setSelection(defaults[0].tm3)
        binding.cmbMaghrib.setSelection(defaults[0].tm4)
        binding.cmbIsha.setSelection(defaults[0].tm5)
        binding.cmbMethod.setSelection(defaults[0].tm6)
        binding.cmbHijriAdj.setSelection(defaults[0].hAd)
        binding.cmbAthan.setSelection(defaults[0].ath)

        //Joins the language and the selected degrees as "lang|FF|AA|II".
        fun joinDegrees(activity: SettingsActivity): String {
            // Reads positions, not displayed values, so getMethod has to index array1 and array3
            // to compare; taking the activity as a parameter lets the anonymous listeners call it
            // with this@SettingsActivity.
            return enar + "|" + no2Format(activity.binding.cmbFajrDeg.selectedItemPosition) +
                    "|" + no2Format(activity.binding.cmbAsrType.selectedItemPosition) +
                    "|" + no2Format(activity.binding.cmbIshaDeg.selectedItemPosition)
        }

        //Set-Listeners..................................................
        binding.cmbMethod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Positions 0 to 6 push that method's fixed values into the degree spinners and save;
            // position 7 forces nothing and instead recomputes which method the current degrees
            // match, so choosing it by hand snaps back to a fixed method whenever the degrees fit
            // one.
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    // parent is nullable and its first child may not be a TextView; either case
                    // throws on the cast, the exception is only printed, and the rest of the
                    // handler still runs.
                    val tv = parent?.getChildAt(0) as TextView
                    // With fontScale pinned to 1.0 in onCreate this gives 18; a scale of 1.5 would
                    // give 12, cancelling the scale out.
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // defaults2parts runs first and the selection is assigned afterwards, so the
                // spinner's value is the last write to its dp field before updateDefRecord.
                defaults2parts(defaults[0])
                dp.tm6 = binding.cmbMethod.selectedItemPosition
                var d1 = 0.0
                var d2 = 0.0
                var i2 = 0
                // d1 is looked up in array1 for Fajr, d2 in array3 for Isha, and i2 is the Asr
                // position; e.g. position 4 gives 19.5, 17.5 and Asr position 1, the only case
                // with Asr position 1.
                when(dp.tm6) {
                    0 -> { d1 = 18.0; d2 = 18.0; }
                    1 -> { d1 = 15.0; d2 = 15.0; }
                    2 -> { d1 = 18.0; d2 = 17.0; }
                    3 -> { d1 = 18.5; d2 = 0.0; }
                    4 -> { d1 = 19.5; d2 = 17.5; i2 = 1; }
                    5 -> { d1 = 12.0; d2 = 12.0; }
                    6 -> { d1 = 18.0; d2 = 17.5; }
                    else -> { }
                }
                if (dp.tm6 != 7) { //any method except variant
                    // d1.toString() yields text such as 18.0 or 19.5, so array1 has to hold values
                    // in that exact form; a value not found makes getIndex return the last index
                    // rather than fail.
                    binding.cmbFajrDeg.setSelection(getIndex(d1.toString(),array1))
                    binding.cmbAsrType.setSelection(i2)
                    // Method 3 takes the last array3 entry instead of d2, and getMethod recognises
                    // method 3 by comparing the Isha text with getIshaType(2) rather than with a
                    // literal.
                    if (dp.tm6 != 3) {
                        binding.cmbIshaDeg.setSelection(getIndex(d2.toString(),array3))
                    } else {
                        binding.cmbIshaDeg.setSelection(array3.size - 1)
                    }
                    // lan is rebuilt from the degree spinners after they were moved and saved
                    // together with the method in tm6; the degree listeners that fire for the
                    // moved spinners recompute the same method and save again.
                    dp.lan = joinDegrees(this@SettingsActivity)
                    updateDefRecord(thisMe)
                } else {
                    // Nothing is saved in this branch; the method spinner moves to whatever
                    // getMethod finds, and a result of 0 to 6 runs this listener again through the
                    // branch above, which saves. When the degrees fit no fixed method, getMethod
                    // returns 7 again and nothing changes.
                    dp.lan = joinDegrees(this@SettingsActivity)
                    dp.tm6 = getMethod(dp.lan)
                    binding.cmbMethod.setSelection(dp.tm6)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // The Fajr, Asr and Isha handlers share one path: rebuild lan from the three spinners, let
        // getMethod name the matching method, move the method spinner to it and save, so moving a
        // degree by hand shows position 7 unless the three values still fit a fixed method.
        binding.cmbFajrDeg.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.lan = joinDegrees(this@SettingsActivity)
                dp.tm6 = getMethod(dp.lan)
                binding.cmbMethod.setSelection(dp.tm6)
                updateDefRecord(thisMe)
                // Every handler except the method and Hijri ones sets resumed to -999 after
                // saving.
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // The Asr position is saved and compared as a number: getMethod expects 0 for methods 0 to
        // 3, 5 and 6, and 1 only for method 4.
        binding.cmbAsrType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.lan = joinDegrees(this@SettingsActivity)
                dp.tm6 = getMethod(dp.lan)
                binding.cmbMethod.setSelection(dp.tm6)
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // For method 3 the Isha text has to equal getIshaType(2), so any Isha entry with that
        // text, not only the last one, can yield method 3.
        binding.cmbIshaDeg.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.lan = joinDegrees(this@SettingsActivity)
                dp.tm6 = getMethod(dp.lan)
                binding.cmbMethod.setSelection(dp.tm6)
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        // The night-length handler and the five prayer handlers each copy one spinner position
        // into its own dp field (ntT, tm1 to tm5) and save; none of them touches lan or the
        // method.
        binding.cmbNtT.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.ntT = binding.cmbNtT.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbFajr.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.tm1 = binding.cmbFajr.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbNoon.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.tm2 = binding.cmbNoon.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbAsr.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.tm3 = binding.cmbAsr.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbMaghrib.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.tm4 = binding.cmbMaghrib.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbIsha.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.tm5 = binding.cmbIsha.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbAthan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Picking another caller ends a running test, so the old sound doesn't keep
                // playing under the new choice.
                mediaPlayer?.stop() //Stop Athan test.
                defaults2parts(defaults[0])
                dp.ath = binding.cmbAthan.selectedItemPosition
                updateDefRecord(thisMe)
                resumed = -999
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        binding.cmbHijriAdj.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    val tv = parent?.getChildAt(0) as TextView
                    tv.textSize = 18 / resources.configuration.fontScale //fix to font size when zooming.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaults2parts(defaults[0])
                dp.hAd = binding.cmbHijriAdj.selectedItemPosition
                updateDefRecord(thisMe)
                // Called after the save, so the label is rebuilt from the dp.hAd just written.
                getHijriLunar()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        //Athan test.................................................
        binding.cmdTestStart.setOnClickListener {
            // A running test is stopped and released before the player is replaced.
            mediaPlayer?.stop()
            // The old player is released before the reference is replaced, so the released object
            // is not used again from this handler.
            mediaPlayer?.release()
            // With an ArrayAdapter the item id equals the position, so 0 plays the Makkah
            // recording, 1 the Madinah one and any other position the Quds one.
            var idx = binding.cmbAthan.selectedItemId.toInt()
            val sound = when (idx) {
                1 -> R.raw.prophet_mosque_madinah
                0 -> R.raw.grand_mosque_makkah
                else -> R.raw.aqsa_mosque_quds
            }
            // MediaPlayer.create returns null when the sound can't be prepared, and the ?. call
            // then skips start.
            mediaPlayer = MediaPlayer.create(this, sound)
            mediaPlayer?.start()
        }
        binding.cmdTestEnd.setOnClickListener {
            // Stops without releasing, so the next start press still releases this player first.
            mediaPlayer?.stop()
        }

    } //End of oC-----------------------------------------

    /**
     * From API 21 this opens the display settings, each SDK range with its own extra names. Below
     * API 21 this opens the app details page instead.
     */
    private fun openAppDisplaySettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0 or later
            intent.action = "android.settings.DISPLAY_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // android 5.0 - 7.1
            intent.action = "android.settings.DISPLAY_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else { // android 4
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)
        }
        context.startActivity(intent)
    }//End of openAppDisplaySettings.

    /**
     * Opens the system sound settings by action string, with no package extra, on every API level.
     */
    private fun openAppSoundSettings() {
        val intent = Intent("android.settings.SOUND_SETTINGS")
        startActivity(intent)
    }//End of openAppSoundSettings.

    /**
     * Builds the intent the same way openAppDisplaySettings does, but with the app notification
     * settings action from API 21; below it the app details page opens.
     */
    private fun openAppNotificationsSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0 or later
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // android 5.0 - 7.1
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else { // android 4
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)
        }
        context.startActivity(intent)
    }//End of openAppNotificationsSettings.

    /**
     * Devices whose Build.MANUFACTURER equals the checked string get that maker's battery
     * activity, with a different package above API 24 than above API 21; when no such activity is
     * found, the top-level settings page opens instead. Other devices get the battery saver page.
     */
    fun openAppBatterySettings(context: Context) {
        if (Build.MANUFACTURER == "samsung") {
            val intent = Intent()
            if (Build.VERSION.SDK_INT > 24) {
                intent.component = ComponentName("com.samsung.android.lool","com.samsung.android.sm.ui.battery.BatteryActivity")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            } else if (Build.VERSION.SDK_INT > 21) {
                intent.component = ComponentName("com.samsung.android.sm","com.samsung.android.sm.ui.battery.BatteryActivity")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intentBat = Intent(android.provider.Settings.ACTION_SETTINGS)
                startActivity(intentBat)
            }
        } else {
            val intent = Intent(android.provider.Settings.ACTION_BATTERY_SAVER_SETTINGS)
            startActivity(intent)
        }
    }//End of openAppBatterySettings.

    /**
     * Both arrays are read by the same indexes 0 to 11, so a new label has to go at the same index
     * in each; the Fajr, Asr and Isha texts are reused for both the degree labels and the
     * per-prayer labels. Any enar other than "ar" gets English.
     */
    private fun lblPerLang() {
        val arabic = arrayOf<String>("الضبط","الفجر","الظهر","العصر","المغرب","العشاء","المؤذن","ضبط الهجري","تجربة الأذان","إنهاء التجربة","طريقة الحساب","طول الليل")
        val engl = arrayOf<String>("Settings","Fajr","Dhohr","Asr","Maghrib","Isha","Athan caller","Hijri setting","Athan test","Test stop","Method","Night length")
        var sPNL = arabic
        if (enar != "ar") {
            sPNL = engl
        }
        binding.lblHeader.text = sPNL[0]
        binding.lblMethod.text = sPNL[10]
        binding.lblFajr2.text = sPNL[1]
        binding.lblAsr2.text = sPNL[3]
        binding.lblIsha2.text = sPNL[5]
        binding.lblNtT.text = sPNL[11]
        binding.lblFajr.text = sPNL[1]
        binding.lblNoon.text = sPNL[2]
        binding.lblAsr.text = sPNL[3]
        binding.lblMaghrib.text = sPNL[4]
        binding.lblIsha.text = sPNL[5]
        binding.lblAthan.text = sPNL[6]
        binding.lblHijriAdj.text = sPNL[7]
        binding.cmdTestStart.text = sPNL[8]
        binding.cmdTestEnd.text = sPNL[9]
    }//End of lblPerLang.


    /**
     * Volume keys always go to the default handling, so the test can be made louder or quieter;
     * any other key while a test plays only stops it and is consumed, so it does nothing else.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
        } else if (mediaPlayer?.isPlaying == true){
            mediaPlayer?.stop()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }//End of onKeyDown


    /**
     * android.text.format.Time counts months from 0, hence the +1; e.g. stored position 4 becomes
     * -2 and the label ends with "  (-2)", position 1 adds "  (+1)", and position 0 adds nothing.
     */
    fun getHijriLunar() {
        val now = Time()
        now.setToNow()
        val y = now.year
        val m = now.month + 1
        val d = now.monthDay
        var hAdj = dp.hAd
        // Positions 0 to 2 stay 0, +1 and +2, while 3 and up become -1, -2 and so on: (3 - 2) * -1
        // = -1.
        if (hAdj > 2) {hAdj = (hAdj - 2)*-1 }
        // The offset is added to what inGregorian returns before outStndHijriLunar formats it, so
        // it shifts the value being converted, not the finished text.
        val l2G = inGregorian(y, m, d) + hAdj
        val suff = if (hAdj != 0) {"  ("+ (if (hAdj < 0) "-" else "+") + abs(hAdj)+")"} else {""}
        val hLStr = dpl(outStndHijriLunar(l2G),enar) + suff
        binding.lblCal1.text = hLStr
    }//End of getHijriLunar.

    /**
     * Titles from the menu resource stay when enar is "ar"; any other language replaces six of
     * them with English text.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        if (enar != "ar") {
            var item = menu?.findItem(R.id.menuSuggestedValues)
            item?.setTitle("Suggested values")
            item = menu?.findItem(R.id.menuAppInfo)
            item?.setTitle("App info")
            item = menu?.findItem(R.id.menuNotificationsSettings)
            item?.setTitle("Notifications setting")
            item = menu?.findItem(R.id.menuResize)
            item?.setTitle("Display setting")
            item = menu?.findItem(R.id.menuBatterySettings)
            item?.setTitle("Battery setting")
            item = menu?.findItem(R.id.menuSoundsSettings)
            item?.setTitle("Sounds setting")
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The record is saved with lan set to enar followed by defDegrees; defDegrees is read
            // without the enar prefix, hence offsets 2, 5 and 8, each two lower than the 4, 7 and
            // 10 used on lan. Moving the spinners then fires their listeners, which rebuild lan
            // from the new positions and save again.
            R.id.menuSuggestedValues -> {
                defaults2parts(defaults[0])
                dp.lan = enar + defDegrees
                updateDefRecord(this)
                binding.cmbFajrDeg.setSelection(mid(defDegrees,2, 2).toInt())
                binding.cmbAsrType.setSelection(mid(defDegrees,5, 2).toInt())
                binding.cmbIshaDeg.setSelection(mid(defDegrees,8, 2).toInt())
                // Night length returns to position 0 through its own listener, which saves it.
                binding.cmbNtT.setSelection(0)
                true
            }
            R.id.menuAppInfo -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
                true
            }
            R.id.menuNotificationsSettings -> {
                // Channels are created before the page opens, so the page has the app's channels
                // to list.
                createNotificationsChannels(this)
                openAppNotificationsSettings(this)
                true
            }
            R.id.menuBatterySettings -> {
                openAppBatterySettings(this)
                true
            }
            R.id.menuResize -> {
                openAppDisplaySettings(this)
                true
            }
            R.id.menuSoundsSettings -> {
                openAppSoundSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }//End of onOptionsItemSelected.

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the front, including after the settings pages
        // opened from the menu.
        setLang(this,enar)
    }//End of onResume.

    /**
     * Returns the first position whose text equals inVal, or the last position when none does;
     * e.g. 20.0 in [17.0, 18.0, 19.0] returns 2. Only an empty list returns -1, because 0..-1 is
     * empty.
     */
    fun getIndex(inVal: String,inArray: ArrayList<String>):Int {
        val len = inArray.size - 1
        for (i in 0..len) {
            if (inVal == inArray[i] || i == len) {
                return i
            }
        }
        return -1
    }//End of getIndex.

    /**
     * Reads the lan-format fields with mid at 4, 7 and 10, the same places onCreate reads; the
     * Fajr and Isha fields index array1 and array3 to get their text, and an index outside either
     * list throws. The first matching rule wins and anything else gives 7; e.g. Fajr 18.0, Isha
     * 17.5 and Asr 0 give 6.
     */
    fun getMethod(inValues: String):Int {
        // Supplies the Isha text method 3 has to match, in place of a fixed literal.
        val ishaAshariType = getIshaType(2)
        val stm1 = array1[mid(inValues,4,2).toInt()]
        val stm3 = mid(inValues,7,2).toInt()
        val itm5 = array3[mid(inValues,10,2).toInt()]
        return when {
            stm1 == "18.0" && itm5 == "18.0" && stm3 == 0 -> 0
            stm1 == "15.0" && itm5 == "15.0" && stm3 == 0 -> 1
            stm1 == "18.0" && itm5 == "17.0" && stm3 == 0 -> 2
            stm1 == "18.5" && itm5 == ishaAshariType && stm3 == 0 -> 3
            stm1 == "19.5" && itm5 == "17.5" && stm3 == 1 -> 4
            stm1 == "12.0" && itm5 == "12.0" && stm3 == 0 -> 5
            stm1 == "18.0" && itm5 == "17.5" && stm3 == 0 -> 6
            else -> 7
        }
    }//End of getMethod.

} ///////////////End of main code...>>>
