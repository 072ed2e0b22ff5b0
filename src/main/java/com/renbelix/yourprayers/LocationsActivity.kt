/*
 * Lets the user build and keep a table of saved locations. Each record holds a name, coordinates,
 * time zone, elevation and a DST choice, and can be typed in, looked up by place name through
 * Geocoder, or filled from the device's last known position. Focus listeners store the last
 * focused field in the shared lastView, and checkValues validates that field when focus leaves it.
 * Buttons add, edit, delete, find and pin records through DBHelper. Each change redraws the list
 * with showAllLocations, which also sets the shared currIndex that edit, delete and pin read.
 * Temperature and pressure estimates are recomputed from latitude and elevation after each load.
 */
package com.renbelix.yourprayers

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.format.Time
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.renbelix.yourprayers.databinding.ActivityLocationsBinding

import java.io.IOException
import java.util.Locale
import kotlin.math.abs

/**
 * Name of the input that last took focus; checkValues reads it to choose which field to check.
 * Neither its start value "Open" nor "txtPrs1", set at the end of onCreate, matches a branch in
 * checkValues. Nothing is validated until one of the five fields has been focused.
 */
var lastView = "Open"

class LocationsActivity : AppCompatActivity() {

    lateinit var binding: ActivityLocationsBinding

    private val thisMe: LocationsActivity = this
    private lateinit var dbHelper: DBHelper
    /**
     * Built in code and re-added to linearEntries on each refresh. Its child count equals the
     * number of saved records, and the navigation buttons, addEditUser and deleteLocation use it
     * as that count.
     */
    private lateinit var tableLayout: TableLayout

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pins the font scale to 1.0 and makes scaledDensity equal to density, so sp sizes ignore
        // the user's font setting. densityDpi comes from xdpiAdj applied to the screen's
        // horizontal dpi. This runs before the layout is inflated, so the views are built with the
        // adjusted metrics.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val conf: Configuration = resources.configuration
            conf.fontScale = 1.0f
            val metrics: DisplayMetrics = resources.displayMetrics
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = conf.fontScale * metrics.density
            conf.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(conf, metrics)
        }
        binding = ActivityLocationsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        tableLayout = TableLayout(binding.linearEntries.context)
        @Suppress("KotlinConstantConditions")
        title = if (enar == "ar") "صلواتك" else "Your Prayers"
        val cmbDstI: Spinner = findViewById(R.id.cmbDST)
        val dstList = if (enar == "ar") {
            resources.getStringArray(R.array.DstTypeAr)
        } else {
            resources.getStringArray(R.array.DstTypeEn)
        }
        val dst = ArrayAdapter(this, R.layout.spinner_normal, dstList)
        cmbDstI.adapter = dst
        lblPerLang()
        dbHelper = DBHelper(this)
        val params = TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT
        )
        tableLayout.layoutParams = params
        tableLayout.isShrinkAllColumns = true
        // All five text fields follow the same pattern. Gaining focus stores the field's name in
        // lastView and moves the cursor to the end. Losing focus runs checkValues, which then
        // checks the field that just lost focus.
        binding.txtLoc.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b) {
                    checkValues()
                } else {
                    lastView = "txtLoc"
                    binding.txtLoc.setSelection(binding.txtLoc.length())
                }
            }
        binding.txtLat.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b) {
                    checkValues()
                } else {
                    lastView = "txtLat"
                    binding.txtLat.setSelection(binding.txtLat.length())
                }
            }
        binding.txtLng.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b) {
                    checkValues()
                } else {
                    lastView = "txtLng"
                    binding.txtLng.setSelection(binding.txtLng.length())
                }
            }
        binding.txtTmZ.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b) {
                    checkValues()
                } else {
                    lastView = "txtTmZ"
                    binding.txtTmZ.setSelection(binding.txtTmZ.length())
                }
            }
        binding.txtAlt.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (!b) {
                    checkValues()
                } else {
                    lastView = "txtAlt"
                    binding.txtAlt.setSelection(binding.txtAlt.length())
                }
            }
        // The DST choice is read only when a record is saved or pinned (selectedItemPosition in
        // addEditUser and defSelectLocation), so selection changes need no handling here.
        binding.cmbDST.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.cmdInternetSearch.setOnClickListener {
            val place = binding.txtLoc.text.toString()
            if (place == "") {
                Toast.makeText(this, getMsg(2), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            try {
                // Geocoder is built with the app's locale and falls back to the device default if
                // that constructor throws.
                try {
                    geoCoder = Geocoder(this, locale)
                } catch (e: Exception) {
                    e.printStackTrace()
                    geoCoder = Geocoder(this, Locale.getDefault())
                }
                // Asks for one match and repeats the request while the list comes back empty, at
                // most ten more times.
                var addresses: MutableList<Address>? = geoCoder.getFromLocationName(place, 1)
                var i = 0
                while (addresses!!.size == 0) {
                    i++
                    addresses = geoCoder.getFromLocationName(place, 1)
                    if (i == 10) break
                }
                if (!(addresses != null && (addresses.size > 0))) {
                    Toast.makeText(this, getMsg(25), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
                // The address is built from the most local part up to the country. join2parts
                // skips a part that already ends the text, and spisialCorrect rewrites some
                // place-name pairs.
                val ad = addresses[0]
                var tmp = join2parts(clr(ad.subLocality), clr(ad.locality))
                tmp = join2parts(tmp, clr(ad.subAdminArea))
                tmp = join2parts(tmp, clr(ad.adminArea))
                tmp = join2parts(tmp, clr(ad.countryName))
                val adr: String = spisialCorrect(tmp)
                binding.txtLoc.setText(adr)
                binding.txtLat.setText(fixLen(ad.latitude.toString()))
                binding.txtLng.setText(fixLen(ad.longitude.toString()))
                val lng = binding.txtLng.text.toString().toDouble()
                // The time zone is longitude divided by 15, rounded to the nearest half hour, then
                // passed to fixVal with -12 and 12. For example, longitude 46.7 gives 3.113,
                // doubled 6.227, rounded 6, halved 3.0. A country name of Saudi Arabia, in English
                // or Arabic, sets 3.0 instead.
                var tmZoneI = fixVal((Math.rint((lng / 15) * 2) / 2), -12.0, 12.0)
                tmZoneI = if (clr(ad.countryName) == "Saudi Arabia" || clr(ad.countryName) == "السعودية") {
                    3.0
                } else {
                    tmZoneI
                }
                binding.txtTmZ.setText(tmZoneI.toString())
                // A fixed elevation of 5.0 is filled in. gotNewLocMsg then asks the user to check
                // time zone, elevation, night length and DST.
                binding.txtAlt.setText("5.0")
                updateTmpPrs()
                gotNewLocMsg()
            } catch (ex: IOException) {
                ex.printStackTrace()
                Toast.makeText(this, getMsg(24), Toast.LENGTH_LONG).show()
            }
        }
        binding.cmdCurrLoc.setOnClickListener {
            // currLoc is tried a second time when it returns an empty address. Temperature,
            // pressure and the notice follow only when a place was filled in.
            var s: String = currLoc()
            if (s == "") {
                s = currLoc()
            }
            if (s != "") {
                updateTmpPrs()
                gotNewLocMsg()
            }
        }
        binding.cmdAddLoc.setOnClickListener {
            // lastView is forced to txtLng so that checkValues clamps the longitude and refreshes
            // the time zone before saving, whichever field was focused last.
            lastView = "txtLng"
            checkValues()
            addEditUser(true)
        }
        binding.cmdEditLoc.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            val message: String
            val pos: String
            val neg: String
            if (enar == "ar") {
                message = "أمتأكد أنك تريد التعديل؟"
                pos = "نعم"
                neg = "لا"
            } else {
                message = "Are you sure you want to Edit?"
                pos = "Yes"
                neg = "No"
            }
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(pos) { _, _ ->
                    lastView = "txtLng"
                    checkValues()
                    addEditUser(false)
                }
                .setNegativeButton(neg) { dialog, _ -> dialog.dismiss() }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
        binding.cmdFindLoc.setOnClickListener {
            findUser()
            updateTmpPrs()
        }
        binding.cmdDelLoc.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            val message: String
            val pos: String
            val neg: String
            if (enar == "ar") {
                message = "أمتأكد أنك تريد الحذف؟"
                pos = "نعم"
                neg = "لا"
            } else {
                message = "Are you sure you want to Delete?"
                pos = "Yes"
                neg = "No"
            }
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(pos) { _, _ -> deleteLocation() }
                .setNegativeButton(neg) { dialog, _ -> dialog.dismiss() }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
        // Pinning copies the loaded record into the defaults; defSelectLocation refuses when the
        // form differs from the stored record.
        binding.cmdPinLoc.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            val message: String
            val pos: String
            val neg: String
            if (enar == "ar") {
                message = "أمتأكد أنك تريد التثبيت؟"
                pos = "نعم"
                neg = "لا"
            } else {
                message = "Are you sure you want to Pin?"
                pos = "Yes"
                neg = "No"
            }
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(pos) { _, _ ->
                    resumed=-999
                    defSelectLocation()
                }
                .setNegativeButton(neg) { dialog, _ -> dialog.dismiss() }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
        binding.cmdRecordPrevious.setOnClickListener {
            // Reads the current record number from lblIndex, which showAllLocations writes as
            // "Record No: n"; the number is taken from two characters past the colon. With no
            // colon, as on the new-record label, the record counts as tbl+1, so Previous lands on
            // the last row: 5 rows gives 6, then 5. A result outside 1..tbl by between2, such as 0
            // from record 1, clears the form as a new record with currIndex -1.
            val tbl = tableLayout.childCount
            val pos = inStr(1, binding.lblIndex.text.toString(), ":")
            val record = if (pos == 0) tbl + 1 else mid(binding.lblIndex.text.toString(), pos + 2).toInt()
            val selectedRecord = record - 1
            if (between2(selectedRecord, 1, tbl)) {
                binding.txtLoc.setText(selectedRecord.toString())
                findUser(false)
                updateTmpPrs()
            } else {
                currIndex = -1
                gotoNewRec(thisMe)
            }
        }
        binding.cmdRecordNext.setOnClickListener {
            // Without a colon the record counts as 0, so Next opens record 1; going past the last
            // row clears the form as a new record. The number is written into txtLoc because
            // findUser treats numeric text as a 1-based record number.
            val tbl = tableLayout.childCount
            val pos = inStr(1, binding.lblIndex.text.toString(), ":")
            val record = if (pos == 0) 0 else mid(binding.lblIndex.text.toString(), pos + 2).toInt()
            val selectedRecord = record + 1
            if (selectedRecord <= tbl) {
                binding.txtLoc.setText(fixVal(selectedRecord.toDouble(), 1.0, tbl.toDouble()).toInt().toString())
                findUser(false)
                updateTmpPrs()
            } else {
                currIndex = -1
                gotoNewRec(thisMe)
            }
        }
        binding.cmbDST.setSelection(0)
        // Focus is moved to focusStop so no input field starts out focused.
        binding.focusStop.requestFocus()
        lastView = "txtPrs1"
    }

    private fun gotoNewRec(activity: LocationsActivity) {
        // Shows the new-record label, which addEditUser, deleteLocation and defSelectLocation
        // treat as "no record loaded". Every input, including the temperature and pressure boxes,
        // is then cleared.
        activity.binding.lblIndex.text = activity.getMsg(5)
        activity.binding.txtLoc.setText("")
        activity.binding.txtLat.setText("")
        activity.binding.txtLng.setText("")
        activity.binding.txtAlt.setText("")
        activity.binding.txtTmZ.setText("")
        activity.binding.txtTmp1.setText("")
        activity.binding.txtTmp2.setText("")
        activity.binding.txtPrs1.setText("")
        activity.binding.txtPrs2.setText("")
        activity.binding.cmbDST.setSelection(0)
    }


    @Suppress("SpellCheckingInspection", "PrivatePropertyName")
    private fun moonCalcNow(): String {
        // android.text.format.Time counts months from 0, hence the +1. The result has the form
        // YY.MM.DD/hh:mm for the current moment, with the year shaped by yyFormat.
        val today = Time()
        today.setToNow()
        val YY = yyFormat(today.year)
        val MM = no2Format(today.month + 1)
        val DD = no2Format(today.monthDay)
        val hh = no2Format(today.hour)
        val mm = no2Format(today.minute)
        return "$YY.$MM.$DD/$hh:$mm"
    }

    private fun getMsg(msgNum: Int): String {
        // Both arrays hold 26 messages at matching indices 0..25, so a new message must be added
        // to both and both sizes raised. Messages 11 and 12 are the two halves placed around a
        // duplicate name. An index outside 0..25 throws ArrayIndexOutOfBoundsException. The arrays
        // are rebuilt on every call.
        val msgA = Array(26) { "" }
        msgA[0] = "عفوا .. الإحداثيات لا تناسب إعدادات الجهاز!!"
        msgA[1] = "عفوا .. افتح الموقع أولا"
        msgA[2] = "عفوا .. خانة اسم الموقع فارغة"
        msgA[3] = "عفوا .. رقم السجل خارج النظاق"
        msgA[4] =
            "عفوا .. لم يتم العثور على الموقع المطلوب\nيمكنكم البحث بالاسم أو مسلسل السجل"
        msgA[5] = "سجل جديد"
        msgA[6] = "سجل محذوف"
        msgA[7] = "عفوا .. ابحث عن السجل المطلوب أولا"
        msgA[8] = "عفوا .. بعض الخانات فارغة"
        msgA[9] = "عفوا .. يجب أن يحتوي الاسم على حروف"
        msgA[10] = "عفوا .. لا توجد سجلات لتعديلها"
        msgA[11] = "عفوا .. الاسم ("
        msgA[12] = ") موجود ولا يمكن تكراره"
        msgA[13] = "عفوا .. فشلت عملية الإضافة!"
        msgA[14] = "عفوا .. فشلت عملية التعديل!"
        msgA[15] = "تمت الإضافة بنجاح"
        msgA[16] = "تم التعديل بنجاح"
        msgA[17] = "تم الحذف بنجاح"
        msgA[18] = "تم التثبيت بنجاح"
        msgA[19] = "عفوا .. لا توجد سجلات لتثبيتها"
        msgA[20] =
            "عفوا .. تم تبديل بعض بيانات السجل ، احفظ السجل أو أعد البحث عنه"
        msgA[21] = "السجلات : "
        msgA[22] = "رقم السجل : "
        msgA[23] = "تم البحث بنجاح"
        msgA[24] = "عفوا .. فشلت عملية البحث!"
        msgA[25] = "عفوا .. لم يتم العثور على المدينة المطلوبة"
        val msgE = Array(26) { "" }
        msgE[0] = "Pardon .. the coordinates do not fit the device settings !!"
        msgE[1] = "Pardon .. open the site first"
        msgE[2] = "Pardon .. location box is empty"
        msgE[3] = "Pardon .. the record number is out of range"
        msgE[4] =
            "Pardon .. the requested site was not found \nYou can search by name or record series"
        msgE[5] = "New record"
        msgE[6] = "Deleted record"
        msgE[7] = "Pardon .. search for the required record first"
        msgE[8] = "Pardon .. Some data boxes are empty"
        msgE[9] = "Pardon .. the name must contain letters"
        msgE[10] = "Pardon .. there are no records to modify"
        msgE[11] = "Pardon .. the name ("
        msgE[12] = ") is exists and cannot be repeated"
        msgE[13] = "Pardon .. the addition failed!"
        msgE[14] = "Pardon, the moderation failed!"
        msgE[15] = "Added successfully"
        msgE[16] = "Modified successfully"
        msgE[17] = "Deleted successfully"
        msgE[18] = "Pinned successfully"
        msgE[19] = "Pardon .. there are no records to select"
        msgE[20] =
            "Pardon .. some log data has been changed. save the record or search for it again"
        msgE[21] = "Records: "
        msgE[22] = "Record No: "
        msgE[23] = "Found successfully"
        msgE[24] = "Pardon .. searching failed!"
        msgE[25] = "Pardon .. the requested city was not found"

        @Suppress("KotlinConstantConditions")
        return if (enar == "ar") msgA[msgNum] else msgE[msgNum]
    }


    private fun lblPerLang() {
        val lblA = arrayOf(
            "جدول المواقع",
            "اسم الموقع",
            "خط العرض",
            "خط الطول",
            "فارق التوقيت",
            "الإرتفاع",
            "الحرارة",
            "ضغط جوي",
            "طول الليل",
            "توقيت صيفي",
            "إضافة",
            "تعديل",
            "حذف",
            "بحث",
            "تثبيت",
            "موقعك",
            "م",
            "العنوان",
            "شروق",
            "غروب"
        )
        val lblE = arrayOf(
            "Locations Table",
            "Location",
            "Latitude",
            "Longitude",
            "Time zone",
            "Elevation",
            "Temperature",
            "Pressure",
            "Night length",
            "DST",
            "Add",
            "Edit",
            "Delete",
            "Find",
            "Pin",
            "GPS",
            "SN",
            "Address",
            "Sunrise",
            "Sunset"
        )
        // For Arabic, the next and previous buttons swap their arrow icons to suit right-to-left
        // reading.
        @Suppress("KotlinConstantConditions")
        if (enar == "ar") {
            binding.cmdRecordNext.setBackgroundResource(R.drawable.ic_navigate_before_black_24)
            binding.cmdRecordPrevious.setBackgroundResource(R.drawable.ic_navigate_next_black_24)
        }
        @Suppress("KotlinConstantConditions")
        val lbl = if (enar == "ar") lblA else lblE
        // lbl[18] and lbl[19] (sunrise, sunset) label both the temperature pair and the pressure
        // pair.
        binding.lblIndex.text = getMsg(5)
        binding.lblHeader.text = lbl[0]
        binding.lblLoc.text = lbl[1]
        binding.lblLat.text = lbl[2]
        binding.lblLng.text = lbl[3]
        binding.lblTmZ.text = lbl[4]
        binding.lblAlt.text = lbl[5]
        binding.lblTmp.text = lbl[6]
        binding.lblPrs.text = lbl[7]
        binding.lblDST.text = lbl[9]
        binding.cmdAddLoc.text = lbl[10]
        binding.cmdEditLoc.text = lbl[11]
        binding.cmdDelLoc.text = lbl[12]
        binding.cmdFindLoc.text = lbl[13]
        binding.cmdPinLoc.text = lbl[14]
        binding.cmdCurrLoc.text = lbl[15]
        binding.LocSeq.text = lbl[16]
        binding.LocName.text = lbl[1]
        binding.LocAddress.text = lbl[17]
        binding.lblTmp1.text = lbl[18]
        binding.lblTmp2.text = lbl[19]
        binding.lblPrs1.text = lbl[18]
        binding.lblPrs2.text = lbl[19]
    }

    private fun gotNewLocMsg() {
        // The text goes into the shared dialogTitle, dialogMessage and dialogButton before the
        // shared dialog fragment is shown.
        if (enar=="ar") {
            dialogTitle = "تنبيه"
            dialogMessage =
                "يجب التأكد من فارق التوقيت والإرتفاع وطول الليل والتوقيت الصيفي\n\n" +
                        "لتثبيت هذا الموقع كافتراضي عليك بإضافته للجدول أولا ثم تثبيته"
            dialogButton = "نعم"
        }else{
            dialogTitle = "Attention"
            dialogMessage =
                "You must check time zone, elevation, night length, and DST\n\n" +
                        "To pin this location as the default, you have to add it to the table first, then pin it.\""
            dialogButton = "OK"
        }
        dialog.show(supportFragmentManager, "MyDialogFragmentTag")
    }

    private fun nullRes(): String {
        // The chain stops at the first field that yields "Null", so the result is "Null" as soon
        // as any of location, latitude, longitude, time zone or altitude does. Otherwise it holds
        // the altitude text.
        var nullRes = nz(binding.txtLoc, "Null")
        if (nullRes != "Null") nullRes = nz(binding.txtLat, "Null")
        if (nullRes != "Null") nullRes = nz(binding.txtLng, "Null")
        if (nullRes != "Null") nullRes = nz(binding.txtTmZ, "Null")
        if (nullRes != "Null") nullRes = nz(binding.txtAlt, "Null")
        return nullRes
    }

    private fun updateTmpPrs() {
        // The temperature is getTemp for today's date and the latitude. adjTemp with adjTempVal(1)
        // and adjTempVal(-1) gives the two values shown under the sunrise and sunset labels. Each
        // pressure is getPressure of the elevation and that temperature, rounded to 2 places.
        val mElv = nz(binding.txtAlt, "0.0").toDouble()
        val mLat = nz(binding.txtLat, "0.0").toDouble()
        val mTmp = getTemp(today(), mLat)
        val mTmp1 = adjTemp(mTmp, adjTempVal(1))
        val mTmp2 = adjTemp(mTmp, adjTempVal(-1))
        val mPrs1 = myRound(getPressure(mElv, mTmp1), 2)
        val mPrs2 = myRound(getPressure(mElv, mTmp2), 2)
        binding.txtTmp1.setText(mTmp1.toString())
        binding.txtTmp2.setText(mTmp2.toString())
        binding.txtPrs1.setText(mPrs1.toString())
        binding.txtPrs2.setText(mPrs2.toString())
    }

    private fun checkValues() {
        var fixedVal: Double
        // Only the field named in lastView is checked; latitude, altitude and longitude are passed
        // to fixVal with their own bounds.
        when (lastView) {
            "txtAlt" -> {
                if (nz(binding.txtAlt, "") != "") {
                    fixedVal = nz(binding.txtAlt, "0.0").toDouble()
                    // Altitude bounds are -400 and 8848. Temperature and pressure are refreshed
                    // even when the box is empty, unlike the latitude branch.
                    fixedVal = fixVal(fixedVal, -400.0, 8848.0)
                    binding.txtAlt.setText(fixedVal.toString())
                }
                updateTmpPrs()
            }
            "txtLat" -> {
                if (nz(binding.txtLat, "") != "") {
                    fixedVal = nz(binding.txtLat, "0.0").toDouble()
                    fixedVal = fixVal(fixedVal, -90.0, 90.0)
                    binding.txtLat.setText(fixedVal.toString())
                    updateTmpPrs()
                }
            }
            "txtLng" -> {
                if (nz(binding.txtLng, "") != "") {
                    fixedVal = nz(binding.txtLng, "0.0").toDouble()
                    fixedVal = fixVal(fixedVal, -180.0, 180.0)
                    binding.txtLng.setText(fixedVal.toString())
                    // The derived zone replaces the current one only when they differ by more than
                    // 0.501, so a manual half-hour offset is kept. With longitude 46.7 (zone 3.0),
                    // a current 3.5 stays, while 4.0 is replaced by 3.0.
                    fixedVal = fixVal((Math.rint((fixedVal / 15) * 2) / 2), -12.0, 12.0)
                    val oldTmZ = nz(binding.txtTmZ, "0.0").toDouble()
                    if (abs(fixedVal - oldTmZ) > 0.501) {
                        binding.txtTmZ.setText(fixedVal.toString())
                    }
                }
            }
            "txtTmZ" -> {
                // The entered zone is rounded to the nearest half hour and compared with the band
                // from lngTimeZone-0.5 to lngTimeZone+0.5. A zone outside the band goes through
                // fixVal with the band's edges, then with -12 and 12. Without a longitude the zone
                // box is emptied.
                if (nz(binding.txtLng, "") != "") {
                    val tmZone: Double = nz(binding.txtTmZ, "0.0").toDouble()
                    val tmZoneI: Double = Math.rint(tmZone * 2) / 2
                    val lngI: Double = nz(binding.txtLng, "0.0").toDouble()
                    val lngTimeZone: Double = Math.rint((lngI / 15) * 2) / 2
                    if (!between(tmZoneI, lngTimeZone - 0.5, lngTimeZone + 0.5)) {
                        fixedVal =
                            fixVal(fixVal(tmZoneI, lngTimeZone - 0.5, lngTimeZone + 0.5), -12.0, 12.0)
                        binding.txtTmZ.setText(fixedVal.toString())
                    } else {
                        binding.txtTmZ.setText(fixVal(tmZoneI, -12.0, 12.0).toString())
                    }
                } else {
                    binding.txtTmZ.setText("")
                }
            }
        }
    }

    private fun findUser(msgShow: Boolean = true) {
        // The search key comes from txtLoc. Numeric text is a 1-based record number and anything
        // else is a name. msgShow silences only the success toast of the numeric branch.
        val key = nz(binding.txtLoc, "Null")
        if (key == "Null") {
            Toast.makeText(this, getMsg(2), Toast.LENGTH_LONG).show()
            return
        }
        if (isNumeric(key)) {
            val usersList: List<LocationModel> = dbHelper.readAllLocations()
            // A number from 1 to the record count picks that row; key "3" loads usersList[2].
            // showAllLocations(i) then sets currIndex to the row whose name matches.
            if (key.toInt() in 1..usersList.size) {
                val i = key.toInt() - 1
                binding.txtLoc.setText(usersList[i].loc)
                binding.txtLat.setText(usersList[i].lat.toString())
                binding.txtLng.setText(usersList[i].lng.toString())
                binding.txtTmZ.setText(usersList[i].tmZ.toString())
                binding.txtAlt.setText(usersList[i].alt.toString())
                binding.cmbDST.setSelection(usersList[i].DST)
                showAllLocations(i)
                if (msgShow) Toast.makeText(this, getMsg(23), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getMsg(3), Toast.LENGTH_LONG).show()
                return
            }
        } else {
            // A name lookup loads the first match and passes its stored name to showAllLocations,
            // which uses that name to set currIndex and the record label.
            val usersList: List<LocationModel> = dbHelper.readLocation(key)
            if (usersList.isEmpty()) {
                Toast.makeText(this, getMsg(4), Toast.LENGTH_LONG).show()
                return
            } else {
                binding.txtLoc.setText(usersList[0].loc)
                binding.txtLat.setText(usersList[0].lat.toString())
                binding.txtLng.setText(usersList[0].lng.toString())
                binding.txtTmZ.setText(usersList[0].tmZ.toString())
                binding.txtAlt.setText(usersList[0].alt.toString())
                binding.cmbDST.setSelection(usersList[0].DST)
                showAllLocations(-1, usersList[0].loc)
                Toast.makeText(this, getMsg(23), Toast.LENGTH_SHORT).show()
                return
            }
        }
    }

    private fun addEditUser(add: Boolean = true) {
        val currLoc: String
        val indexLabel: String
        if (!add) {
            indexLabel = binding.lblIndex.text.toString()
            // Editing needs a loaded record; the new-record and deleted-record labels mean none is
            // loaded.
            if (indexLabel == getMsg(5) || indexLabel == getMsg(6)) {
                Toast.makeText(this, getMsg(7), Toast.LENGTH_LONG).show()
                return
            }
        }
        if (nullRes() == "Null") {
            Toast.makeText(this, getMsg(8), Toast.LENGTH_LONG).show()
            return
        }
        // All-digit names are refused because findUser would read them as record numbers, so such
        // a record could never be found by name.
        if (isNumeric(binding.txtLoc.text.toString())) {
            Toast.makeText(this, getMsg(9), Toast.LENGTH_LONG).show()
            return
        }
        if (!add) {
            val usersList: List<LocationModel> = dbHelper.readAllLocations()
            if (usersList.isEmpty()) {
                Toast.makeText(this, getMsg(10), Toast.LENGTH_LONG).show()
                return
            }
            // The record being edited is the one at currIndex from the last showAllLocations. Its
            // stored name, not the possibly changed form text, is passed to editLocation.
            currLoc = usersList[currIndex].loc
        } else {
            currLoc = ""
        }
        val newLoc = binding.txtLoc.text.toString()
        val usersList2: List<LocationModel> = dbHelper.readLocation(newLoc, false)
        // A name that already exists is refused unless it is the edited record's own name, so
        // renaming to a taken name fails but saving without renaming succeeds. When adding,
        // currLoc is "", so any match is refused.
        if (usersList2.isNotEmpty()) {
            if (currLoc != newLoc) {
                Toast.makeText(
                    this,
                    getMsg(11) + newLoc + getMsg(12),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        val newLat = binding.txtLat.text.toString().toDouble()
        val newLng = binding.txtLng.text.toString().toDouble()
        val newTmZ = binding.txtTmZ.text.toString().toDouble()
        val newAlt = binding.txtAlt.text.toString().toDouble()
        val newDst = binding.cmbDST.selectedItemPosition
        if (add) {
            // The temperature and ntT fields are stored as 0.0 and -1 for every location saved
            // from this screen.
            val u = LocationModel(
                newLoc,
                newLat,
                newLng,
                newTmZ,
                newAlt,
                0.0,
                -1,
                newDst
            )
            val success: Boolean = dbHelper.insertLocation(u)
            if (success) {
                // The row count before the redraw equals the 0-based index that a record listed
                // after all existing rows would have.
                currIndex = tableLayout.childCount
                Toast.makeText(this, getMsg(15), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, getMsg(13), Toast.LENGTH_LONG).show()
                return
            }
        } else {
            val newRec = LocationModel(
                newLoc,
                newLat,
                newLng,
                newTmZ,
                newAlt,
                0.0,
                -1,
                newDst
            )
            val success = dbHelper.editLocation(newRec, currLoc)
            if (success) {
                Toast.makeText(this, getMsg(16), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, getMsg(14), Toast.LENGTH_LONG).show()
                return
            }
        }
        // Redraws the list; with a valid currIndex this also updates lblIndex to that record's
        // number.
        showAllLocations(currIndex)
    }

    private fun deleteLocation() {
        val indexLabel: String
        // With no rows nothing happens. A loaded record is required, and the record to delete is
        // picked by currIndex, not by the form text.
        if (tableLayout.childCount == 0) {
            return
        }
        indexLabel = binding.lblIndex.text.toString()
        if (indexLabel == getMsg(5) || indexLabel == getMsg(6)) {
            Toast.makeText(this, getMsg(7), Toast.LENGTH_LONG).show()
            return
        }
        val usersList = dbHelper.readAllLocations()
        val locName = usersList[currIndex].loc
        val success = dbHelper.deleteLocation(locName)
        if (success) {
            Toast.makeText(this, getMsg(17), Toast.LENGTH_LONG).show()
            // currIndex drops by one only when it is above 1. Otherwise lblIndex shows the
            // deleted-record label, which makes the next step start from record 1.
            if (currIndex > 1) {
                currIndex -= 1
            } else {
                binding.lblIndex.text = getMsg(6)
            }
            // tb is the row count before the redraw, since the table still holds the old rows. The
            // next record is the label's number minus one, or 1 when the label has no colon,
            // passed through fixVal with 1 and tb. With "Record No: 3" and 5 old rows, record 2 is
            // loaded through findUser. When tb is 1 the redraw happens but nothing is loaded.
            val tb = tableLayout.childCount
            if (tb > 0) {
                showAllLocations(-1)
                val pos = inStr(1, binding.lblIndex.text.toString(), ":")
                val record = (if(pos==0)2 else mid(binding.lblIndex.text.toString(), pos + 2).toInt())-1
                val selectedRecord = fixVal(record.toDouble(), 1.0, tb.toDouble()).toInt()
                if (tb > 1) {
                    binding.txtLoc.setText(selectedRecord.toString())
                    findUser()
                    updateTmpPrs()
                }
            }
        }
    }

    private fun defSelectLocation() {
        val indexLabel = binding.lblIndex.text.toString()
        // Pinning needs a loaded record with no unsaved edits. All six form values must equal the
        // stored record at currIndex, or message 20 asks the user to save or search again.
        if (indexLabel == getMsg(5) || indexLabel == getMsg(6)) {
            Toast.makeText(this, getMsg(7), Toast.LENGTH_LONG).show()
            return
        }
        val usersList = dbHelper.readAllLocations()
        if (usersList.isEmpty()) {
            Toast.makeText(this, getMsg(19), Toast.LENGTH_LONG).show()
            return
        }

        val lo = binding.txtLoc.text.toString()
        val lt = binding.txtLat.text.toString().toDouble()
        val lg = binding.txtLng.text.toString().toDouble()
        val tz = binding.txtTmZ.text.toString().toDouble()
        val ev = binding.txtAlt.text.toString().toDouble()
        val ds = binding.cmbDST.selectedItemPosition
        if (usersList[currIndex].loc != lo || usersList[currIndex].lat != lt || usersList[currIndex].lng != lg ||
            usersList[currIndex].tmZ != tz || usersList[currIndex].alt != ev || usersList[currIndex].DST != ds ) {
            Toast.makeText(this, getMsg(20), Toast.LENGTH_LONG).show()
            return
        }

        // Every other setting is copied from the first defaults row. Only the name, coordinates,
        // time zone, elevation and DST come from the form, with temperature 0.0. The current
        // default name df is passed to editDefault with the new row.
        val defaultsList: List<DefaultModel> = dbHelper.readAllDefaults()
        val df = defaultsList[0].loc
        val nad  = defaultsList[0].hAd
        val nlg  = defaultsList[0].lan
        val nnt  = defaultsList[0].ntT
        val nt1  = defaultsList[0].tm1
        val nt2  = defaultsList[0].tm2
        val nt3  = defaultsList[0].tm3
        val nt4  = defaultsList[0].tm4
        val nt5  = defaultsList[0].tm5
        val nt6  = defaultsList[0].tm6
        val nt7  = defaultsList[0].tm7
        val nath = defaultsList[0].ath
        val nt12 = defaultsList[0].t12
        val np1  = defaultsList[0].pr1
        val np2  = defaultsList[0].pr2
        val np3  = defaultsList[0].pr3
        val np4  = defaultsList[0].pr4
        val np5  = defaultsList[0].pr5

        val newDF = DefaultModel(lo, lt, lg, tz, ev, 0.0, nnt, ds, nad, nlg, nt12,
            nt1, nt2, nt3, nt4, nt5, nt6, nt7, nath, np1, np2, np3, np4, np5)
        val success = dbHelper.editDefault(newDF, df)

        if (success) {
            Toast.makeText(this, getMsg(18), Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    fun showAllLocations(index: Int, inKey: String = "") {
        var key = inKey
        binding.linearEntries.removeAllViews()

        tableLayout.removeAllViews()

        val usersList: List<LocationModel> = dbHelper.readAllLocations()

        val noOfUsers = usersList.size
        var i = 0

        if (key == "" && index != -1) key = usersList[index].loc
        // Header cells get the same sp widths as the data columns (35, 215, 110), so headers line
        // up with the rows below.
        binding.LocSeq.layoutParams.width = spToPx(thisMe,35)
        binding.LocName.layoutParams.width = spToPx(thisMe,215) - dpToPx(thisMe,1)
        binding.LocAddress.layoutParams.width = spToPx(thisMe,110) - dpToPx(thisMe,1)

        // The do-while loops run their body at least once, so this guard keeps an empty database
        // from adding a row. The inner loop makes exactly three cells, numbered j = 1..3.
        if (noOfUsers > 0) {
            do {
                i++
                val tr = TableRow(tableLayout.context)
                tr.layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
                var j = 0
                do {
                    j++
                    val tv = TextView(tr.context)
                    tv.layoutParams = TableRow.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    tv.textSize = 15f
                    // rows alternate colours, starting with the primary colour
                    if ((i - 1) % 2 == 0) {
                        tv.setBackgroundColor(tv.resources.getColor(R.color.colorPrimary))
                        tv.setTextColor(Color.WHITE)
                    } else {
                        tv.setBackgroundColor(tv.resources.getColor(R.color.colorPrimaryDark))
                        tv.setTextColor(Color.WHITE)
                    }
                    when (j) {
                        1 -> {
                            tv.text = i.toString()
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            tv.layoutParams.width = spToPx(thisMe,35)
                            tv.layoutParams.height = spToPx(thisMe,24)
                        }
                        2 -> {
                            tv.text = " " + usersList[i - 1].loc + " "
                            tv.layoutDirection = View.LAYOUT_DIRECTION_LTR
                            tv.maxLines = 1
                            // currIndex becomes the 0-based index of the row whose name equals
                            // key. Names are kept unique by addEditUser, so at most one row should
                            // match.
                            if (key == usersList[i - 1].loc) currIndex = i - 1
                            tv.layoutParams.width = spToPx(thisMe,215)
                            tv.layoutParams.height = spToPx(thisMe,24)
                        }
                        3 -> {
                            tv.text = myRound(usersList[i - 1].lat, 2)
                                .toString() + ", " + myRound(usersList[i - 1].lng, 2).toString()
                            tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            tv.textDirection = View.TEXT_DIRECTION_ANY_RTL
                            tv.layoutParams.width = spToPx(thisMe,110)
                            tv.layoutParams.height = spToPx(thisMe,24)
                        }
                    }
                    tr.addView(tv)

                } while (j < 3)
                tableLayout.addView(tr)

            } while (i < noOfUsers)
        }

        binding.linearEntries.addView(tableLayout)
        binding.lblRecords.text = getMsg(21) + noOfUsers.toString()
        // The record label changes only when a key was given or derived from index.
        if (key != "") binding.lblIndex.text = getMsg(22) + (currIndex + 1).toString()
    }

    private fun fixLen(inText: String): String {
        // Rounds to 7 places and pads the decimals to exactly 7 digits. For "24.5" the dot is at
        // position 3, so left gives "24." and mid gives "5", padded to "5000000", which makes
        // "24.5000000". Text with no dot gets ".0000000" appended, and blank text gives "0.0".
        if (inText.trim() == "") return "0.0"
        val text = myRound(inText.toDouble(), 7).toString()
        val pos = inStr(1, text, ".")
        if (pos == 0) return "$text.0000000"
        return left(text, pos) + left(mid(text, pos + 1) + "0000000", 7)
    }

    private fun cleanPart(part: String): String {
        // Strips the U+200E character, the prefixes "Al " and "Al-", the word " Province" and the
        // Arabic prefix, all case-insensitively and anywhere in the part.
        return part.trim().replace("\u200E", "", true)
            .replace("Al ", "", true).replace("Al-", "", true)
            .replace(" Province", "", true).replace("المنطقة ", "", true)
    }

    private fun join2parts(part1: String, part2: String): String {
        // The second part is dropped when the first already ends with it. So "Riyadh" joined with
        // "Riyadh" stays "Riyadh", and "Qatif" with "Eastern Province" becomes "Qatif, Eastern".
        // The separator is added only when both parts are non-empty; Arabic uses the Arabic comma.
        val sep = if (enar == "ar") "، " else ", "
        val item1 = cleanPart(part1)
        var item2 = cleanPart(part2)
        if (right(item1, item2.length) == item2) item2 = ""
        return item1 + (if (item1 == "" || item2 == "") "" else sep) + item2
    }

    private fun spisialCorrect(inText: String): String {
        // Turns the listed city pairs, in either order and spelling, into one preferred form, so
        // the same place produces the same record name.
        return inText.replace("الدمام، القطيف", "القطيف", true)
            .replace("Dammam, Qateef", "Qateef", true)
            .replace("Dammam, Qatif", "Qateef", true)
            .replace("القطيف، الدمام", "القطيف", true)
            .replace("Qateef, Dammam", "Qateef", true)
            .replace("Qatif, Dammam", "Qateef", true)
            .replace("Sihat, Qatif", "Saihat, Qateef", true)
            .replace("Sayhat, Qatif", "Saihat, Qateef", true)
            .replace("Sihat, Qateef", "Saihat, Qateef", true)
            .replace("Sayhat, Qateef", "Saihat, Qateef", true)
    }

    private fun currLoc(): String {
        // The address is built from the shared location2 and retried once when empty. If it stays
        // empty, the form is left unchanged, GetLastLocationActivity is started and "" is
        // returned.
        var adr = currLocAddress()

        if (adr == "") { adr = currLocAddress() }

        if (adr == "") {
            val er = if (enar == "ar")
                "خطأ .. حاول مرة أخرى."
            else
                "Error .. Try again."
            startActivity(Intent(this, GetLastLocationActivity::class.java))   //takes the location for the next try
            Toast.makeText(thisMe, er, Toast.LENGTH_LONG).show()
            return adr
        }

        // Longitude for the time zone check comes from location, while the fields below come from
        // location2. A null longitude turns into the text "null", which fails isNumeric and counts
        // as 0.0.
        val tmpTmZ = if (!isNumeric(location?.longitude.toString())) "0.0" else location?.longitude.toString()
        val gpsZ = tmpTmZ.toDouble()
        val lgTimeZone: Double = fixVal(Math.rint((gpsZ / 15) * 2) / 2, -12.0, 12.0)

        // The form starts with the shared tmZ. It is replaced by the longitude-based zone, or 3.0
        // for Saudi Arabia, only when they differ by more than 0.501, and a warning then says the
        // coordinates don't fit the device settings. With tmZ 3.0, a derived 3.5 keeps 3.0, but
        // 5.0 replaces it.
        val tmZoneI: Double = tmZ

        binding.txtLoc.setText(adr)
        binding.txtLat.setText(fixLen(location2?.latitude.toString()))
        binding.txtLng.setText(fixLen(location2?.longitude.toString()))
        binding.txtAlt.setText("5.0")
        binding.txtTmZ.setText(tmZoneI.toString())

        val ctry = clr(location2?.country)
        var gpsTimeZone = if (ctry == "Saudi Arabia" || ctry == "السعودية") 3.0 else lgTimeZone

        if (abs(gpsTimeZone - tmZoneI) > 0.501) {
            binding.txtTmZ.setText(gpsTimeZone.toString())
            Toast.makeText(this, getMsg(0), Toast.LENGTH_LONG).show()
        }

        return adr
    }

    private fun currLocAddress():String {
        // Joins sub-locality, city, sub-state, state and country from location2 in that order;
        // null parts go through clr.
        var tmp = ""
        tmp = clr(location2?.sub)
        tmp = join2parts(tmp, clr(location2?.city))
        tmp = join2parts(tmp, clr(location2?.subState))
        tmp = join2parts(tmp, clr(location2?.state))
        tmp = join2parts(tmp, clr(location2?.country))
        return spisialCorrect(tmp).trim()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys go straight to the default handling. Any other key first stops a playing
        // mediaPlayer and is consumed, so it does nothing else then.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
            }
            else -> {
                if(mediaPlayer!=null && mediaPlayer!!.isPlaying)
                {
                    mediaPlayer?.stop()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.locations_menu, menu)
        // The menu resource holds Arabic titles, so only non-Arabic languages replace them with
        // English.
        if (enar!="ar") {
            menu?.findItem(R.id.menuDefault)?.setTitle("Pinned values")    // المعلومات الإفتراضية
            menu?.findItem(R.id.menuAltitude)?.setTitle("Location data")
            menu?.findItem(R.id.menuExport)?.setTitle("Data export")        // تصدير
            menu?.findItem(R.id.menuImport)?.setTitle("Data import")        // إستيراد
            menu?.findItem(R.id.menuHelp)?.setTitle("Help")          // مساعدة
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDefault -> {
                val dIntent = Intent(this, DefaultsActivity::class.java)
                startActivity(dIntent)
            }
            R.id.menuExport -> {
                // A permission request is made when access is missing, but the confirmation dialog
                // is shown either way; exportDB runs only after Yes.
                if (!checkPermissionForWriteExtertalStorage(this)) {
                    requestPermissionForWriteExtertalStorage(this)
                }
                val builder = AlertDialog.Builder(this)
                val pos: String
                val neg: String
                @Suppress("KotlinConstantConditions")
                val message: String =
                    if (enar == "ar") {
                        pos = "نعم"
                        neg = "لا"
                        "سوف تفقد السجلات المحفوظة السابقة\nأمتأكد أنك تريد التصدير؟"
                    } else {
                        pos = "Yes"
                        neg = "No"
                        "You will lose your previous saved records\nAre you sure you want to Export?"
                    }
                builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(pos) { _, _ ->
                        BackupAndRestore.exportDB(this)
                    }
                    .setNegativeButton(neg) { dialog, _ -> dialog.dismiss() }
                val dialog: AlertDialog = builder.create()
                dialog.show()
                return true
            }
            R.id.menuImport -> {
                if (!checkPermissionForReadExtertalStorage(this)) {
                    requestPermissionForReadExtertalStorage(this)
                }
                val builder = AlertDialog.Builder(this)
                val pos: String
                val neg: String
                @Suppress("KotlinConstantConditions")
                val message: String =
                    if (enar == "ar") {
                        pos = "نعم"
                        neg = "لا"
                        "سوف تفقد السجلات الحالية\nأمتأكد أنك تريد الإستيراد؟"
                    } else {
                        pos = "Yes"
                        neg = "No"
                        "You will lose your current records\nAre you sure you want to Import?"
                    }
                builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(pos) { _, _ ->
                        BackupAndRestore.importDB(this)
                        // The list is redrawn after import with no selection, since the old
                        // currIndex may not match the imported rows.
                        showAllLocations(-1)
                    }
                    .setNegativeButton(neg) { dialog, _ -> dialog.dismiss() }
                val dialog: AlertDialog = builder.create()
                dialog.show()
                return true
            }
            R.id.menuHelp -> {
                // help is set before AboutActivity starts.
                help = 2
                val aIntent = Intent(this, AboutActivity::class.java)
                startActivity(aIntent)
            }
            R.id.menuAltitude -> {
                var lat: String = nz(binding.txtLat, "")
                var lng: String = nz(binding.txtLng, "")
                var alt: String = nz(binding.txtAlt, "")
                // An empty or sub-0.1 altitude becomes 0.1. If either coordinate is empty, all
                // three values come from the first defaults row, including its altitude.
                if (alt == "" || alt.toDouble() < 0.1) alt = "0.1"
                if (lat == "" || lng == "") {
                    val usersList: List<DefaultModel> = dbHelper.readAllDefaults()
                    lat = usersList[0].lat.toString()
                    lng = usersList[0].lng.toString()
                    alt = usersList[0].alt.toString()
                }
                // Builds a web address from latitude, longitude, the current time from moonCalcNow
                // and altitude, then opens it in a browser through ACTION_VIEW.
                val url =
                    "https://www.mooncalc.org/#/" + lat + "," + lng + ",3/" + moonCalcNow() + "/" + alt + "/0"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // The language is applied again and the list redrawn on each return, so changes made in
        // other screens, such as defaults or import, show up. Temperature and pressure are
        // refreshed only when a record is selected.
        setLang(this@LocationsActivity, enar)
        showAllLocations(currIndex)
        if (currIndex != -1) updateTmpPrs()
    }
}
