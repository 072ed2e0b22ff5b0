/*
 * Shows the stored defaults as read-only text, in Arabic or English depending on the global enar.
 * onCreate fixes font scaling and sets the labels. It then reads the first defaults row from
 * DBHelper and fills each field: numbers are shown as text, and list choices come from stored
 * integers, or codes taken from lan, used as indexes into string arrays. updateTmpPrs reads
 * latitude and elevation back from those fields to show high and low temperature and pressure.
 */
package com.renbelix.yourprayers

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.renbelix.yourprayers.databinding.ActivityDefaultsBinding

class DefaultsActivity : AppCompatActivity() {

    /**
     * Set in onCreate before lblPerLang or updateTmpPrs run, since both use it.
     */
    lateinit var binding: ActivityDefaultsBinding
    private var defaultsDBHelper: DBHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on API 17 and up: font scale is forced to 1.0 and scaledDensity reset to plain
        // density, so the system text-size setting does not resize text; densityDpi comes from
        // xdpiAdj of the screen's horizontal dpi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val configuration: Configuration = resources.configuration
            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm = windowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            configuration.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        binding = ActivityDefaultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = if (enar == "ar") "صلواتك" else "Your Prayers"
        lblPerLang()

        defaultsDBHelper = DBHelper(this)
        // Only the first row is used; an empty result makes defaults[0] throw.
        val defaults = defaultsDBHelper!!.readAllDefaults()
        val lan = defaults[0].lan
        // fillArrayDegs runs before array1, array2 and array3 are read below.
        fillArrayDegs()
        binding.txtLoc.setText(defaults[0].loc)
        // The field is measured only after onCreate, so its height is taken once it is laid out.
        binding.txtLoc.post { binding.lblLoc.height = binding.txtLoc.height }
        binding.txtLat.setText(defaults[0].lat.toString())
        binding.txtLng.setText(defaults[0].lng.toString())
        binding.txtTmZ.setText(defaults[0].tmZ.toString())
        binding.txtAlt.setText(defaults[0].alt.toString())
        // These lookups index by what mid returns for lan with offsets 4, 7 and 10; toInt throws
        // on non-integer text, and an index past the array's end throws.
        binding.txtFajrDeg.setText(
            array1[mid(lan, 4, 2).toInt()]
        )
        binding.txtAsrType.setText(
            array2[mid(lan, 7, 2).toInt()]
        )
        binding.txtIshaDeg.setText(
            array3[mid(lan, 10, 2).toInt()]
        )
        // Each list field picks the Arabic or English string array and indexes it by the stored
        // integer, so stored values must stay within that array.
        val methodTypeResId: Int =
            if (enar == "ar") R.array.MethodTypeAr else R.array.MethodTypeEn
        val methodTypeArray = resources.getStringArray(methodTypeResId)
        binding.txtMethod.text = methodTypeArray[defaults[0].tm6]
        // Must come after txtLat and txtAlt are filled, since it reads their text rather than the
        // model.
        updateTmpPrs()
        val dstTypeResId: Int =
            if (enar == "ar") R.array.DstTypeAr else R.array.DstTypeEn
        val dstTypeArray = resources.getStringArray(dstTypeResId)
        binding.txtDST.text = dstTypeArray[defaults[0].DST]
        val nightTypeResId: Int =
            if (enar == "ar") R.array.NightTypeAr else R.array.NightTypeEn
        val nightTypeArray = resources.getStringArray(nightTypeResId)
        binding.txtNtT.text = nightTypeArray[defaults[0].ntT]
        val hijriAdjResId: Int =
            if (enar == "ar") R.array.HijriAdjAr else R.array.HijriAdjEn
        val hijriAdjArray = resources.getStringArray(hijriAdjResId)
        binding.txtHijriAdj.text = hijriAdjArray[defaults[0].hAd]
    }

    private fun updateTmpPrs() {
        val ele = nz2(binding.txtAlt, "0.0").toDouble()
        val lat = nz2(binding.txtLat, "0.0").toDouble()
        val tmp = getTemp(today(), lat)
        // adjTempVal(1) and adjTempVal(-1) turn today's temperature into the high and low shown,
        // and each is paired with a pressure for the elevation, passed through myRound with 2.
        val tmpMax: Double = adjTemp(tmp, adjTempVal(1))
        val tmpMin: Double = adjTemp(tmp, adjTempVal(-1))
        val prsMax = myRound(getPressure(ele, tmpMax), 2)
        val prsMin = myRound(getPressure(ele, tmpMin), 2)
        binding.txtTmp1.text = tmpMax.toString()
        binding.txtTmp2.text = tmpMin.toString()
        binding.txtPrs1.text = prsMax.toString()
        binding.txtPrs2.text = prsMin.toString()
    }

    private fun lblPerLang() {
        val stringAr: Array<String> = arrayOf(
            "القيم المثبتة",
            "اسم الموقع",
            "خط العرض",
            "خط الطول",
            "فارق التوقيت",
            "الإرتفاع",
            "الحرارة",
            "ضغط جوي",
            "طول الليل",
            "توقيت صيفي",
            "الفجر",
            "العشاء",
            "العصر",
            "شروق",
            "غروب",
            "طريقة الحساب",
            "ضبط الهجري"
        )
        val stringEn: Array<String> =
            arrayOf(
                "Pinned Values",
                "Location",
                "Latitude",
                "Longitude",
                "Time zone",
                "Elevation",
                "Temperature",
                "Pressure",
                "Night length",
                "DST",
                "Fajr",
                "Isha",
                "Asr",
                "Sunrise",
                "Sunset",
                "Method",
                "Hijri setting"
            )

        // stringAr and stringEn must keep the same order and 17 entries, since labels are set by
        // index.
        val otherLabels: Array<String> =
            if (enar == "ar") stringAr else stringEn
        binding.lblHeader.text = otherLabels[0]
        binding.lblLoc.text = otherLabels[1]
        binding.lblLat.text = otherLabels[2]
        binding.lblLng.text = otherLabels[3]
        binding.lblTmZ.text = otherLabels[4]
        binding.lblAlt.text = otherLabels[5]
        binding.lblTmp.text = otherLabels[6]
        binding.lblPrs.text = otherLabels[7]
        binding.lblNtT.text = otherLabels[8]
        binding.lblDST.text = otherLabels[9]
        binding.lblFajr.text = otherLabels[10]
        binding.lblIsha.text = otherLabels[11]
        binding.lblAsr.text = otherLabels[12]
        // Entries 13 and 14 (Sunrise and Sunset) label the high and low values in both the
        // temperature and pressure rows.
        binding.lblTmp1.text = otherLabels[13]
        binding.lblTmp2.text = otherLabels[14]
        binding.lblPrs1.text = otherLabels[13]
        binding.lblPrs2.text = otherLabels[14]
        binding.lblMethod.text = otherLabels[15]
        binding.lblHijriAdj.text = otherLabels[16]
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Volume keys always get default handling, so volume can change during playback; any other
        // key stops mediaPlayer if it is playing and is consumed.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the enar language each time the screen returns to the foreground.
        setLang(this, enar)
    }

}
