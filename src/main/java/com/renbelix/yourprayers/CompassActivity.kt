/*
 * Shows a compass screen with two rotating needles, one for north and one for a chosen
 * destination. onCreate reads the device position, and getDest turns it into a bearing stored in
 * qibleh; the options menu changes that destination. While the activity is resumed, accelerometer
 * and magnetometer readings are smoothed into two arrays. Once both sensors have reported,
 * onSensorChanged derives the heading, animates both images from their last angles and updates the
 * degree labels.
 */
package com.renbelix.yourprayers

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renbelix.yourprayers.databinding.ActivityCompassBinding
import kotlin.math.abs

class CompassActivity : AppCompatActivity(),SensorEventListener {
    lateinit var binding: ActivityCompassBinding
    var lat = 0.0
    var lng = 0.0

    /**
     * Last target angle of each needle, so the next rotation starts where the previous one ended.
     */
    private var currentDegree1 = 0f
    private var currentDegree2 = 0f
    /**
     * Bearing of the selected destination in degrees. It stays 0 until getDest computes one, and
     * onSensorChanged subtracts it from the heading.
     */
    private var qibleh = 0.0
    private var destination = 1

    private lateinit var sensorManager: SensorManager
    private lateinit var image1: ImageView
    private lateinit var image2: ImageView

    // null on a device that lacks the sensor; the needles then stay still.
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    /**
     * Smoothed readings that start at zero; the flags record whether each sensor has reported at
     * least once.
     */
    private val lastAccelerometer = FloatArray(3)
    private val lastMagnetometer = FloatArray(3)
    private var lastAccelerometerSet = false
    private var lastMagnetometerSet = false

    /**
     * Parallel tables indexed by menu position: slot 0 is unused, 1 to 3 hold a label and
     * coordinates, and 4 and 5 only supply menu titles, so their coordinates stay 0.0.
     */
    private val cNama = arrayOf("","القبلة","المدينة","القدس","مكتشف القبلة","مساعدة")
    private val cName = arrayOf("","Qibleh","Madinah","\u064e\u064e\u064eQuds","Qibla Finder","Help")
    private val cLats = arrayOf(0.0,21.422506,24.468831,31.783333,0.0,0.0)
    private val cLngs = arrayOf(0.0,39.826195,39.613011,35.216667,0.0,0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 17 and above, this fixes the font scale at 1.0 and derives densityDpi from the
        // screen's horizontal dpi. It runs before the layout is inflated, so the views are built
        // with the updated configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val configuration = resources.configuration
            configuration.fontScale = 1.0f
            val metrics: DisplayMetrics = resources.displayMetrics
            val wm = windowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            configuration.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        binding = ActivityCompassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = if (enar=="ar") {"صلواتك"} else {"Your Prayers"}

        // A null location or longitude makes toString give "null". The activity then closes, opens
        // GetLastLocationActivity, asks the user to retry and returns before any sensor setup.
        if ("null"==location?.longitude.toString()) {
            finish()
            startActivity(Intent(this, GetLastLocationActivity::class.java))   //takes the location for the next try
            val msgs = if (enar == "ar") {"عفواً .. حاول مرة أخرى"} else {"Pardon .. Try again"}
            Toast.makeText(this, msgs, Toast.LENGTH_LONG).show()
            return
        }
        lat =  location?.latitude.toString().toDouble()
        lng = location?.longitude.toString().toDouble()

        image1 = findViewById<ImageView>(R.id.imageViewCompass1)
        image2 = findViewById<ImageView>(R.id.imageViewCompass2)

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        lblPerLang()
        getDest(destination)
    }
    private fun lblPerLang() {
        binding.lblNorth.text = if (enar=="ar") {"الشمال"} else {"North"}
    }

    private fun getTitle (idx: Int): String {
        return if (enar == "ar") cNama[idx] else cName[idx]
    }

    /**
     * Records subm as the destination. Only indices 1 to 3 compute a bearing and update the
     * labels; any other value leaves qibleh unchanged.
     */
    fun getDest(subm: Int) {
        destination = subm
        if (subm in 1..3) {
            val aa = destinationSamt(lat, lng, cLats[subm], cLngs[subm])
            qibleh = aa.left(aa.length - 2).toDouble()
            binding.txtDegree.text = "${myRound(qibleh, 3)} ${aa.right(2)}"
            binding.lblQibla.text = if (enar == "ar") cNama[subm] else cName[subm]
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.fiveitems_menu, menu)
        menu?.findItem(R.id.menuItem1)?.title = getTitle(1)
        menu?.findItem(R.id.menuItem2)?.title = getTitle(2)
        menu?.findItem(R.id.menuItem3)?.title = getTitle(3)
        menu?.findItem(R.id.menuItem4)?.title = getTitle(4)
        menu?.findItem(R.id.menuItem5)?.title = getTitle(5)
        return super.onCreateOptionsMenu(menu)
    }
    /**
     * Items 1 to 3 retarget the destination needle, item 4 opens a web page with the language code
     * in its path, and item 5 sets help to 3 before opening AboutActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menuItem1 -> { getDest(1);true }
        R.id.menuItem2 -> { getDest(2);true }
        R.id.menuItem3 -> { getDest(3);true }
        R.id.menuItem4 -> {
            val url = "https://qiblafinder.withgoogle.com/intl/$enar/desktop"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true}
        R.id.menuItem5 -> { help=3
                            startActivity(Intent(this,AboutActivity::class.java))
                            true}
        else-> super.onOptionsItemSelected(item)
    }

    /**
     * Listeners are registered here and removed in onPause, so readings arrive only while the
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        setLang(this, enar)
        sensorManager.registerListener(this,accelerometer,SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this,magnetometer,SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this,accelerometer)
        sensorManager.unregisterListener(this,magnetometer)
    }

    /**
     * Each event updates only its own sensor's array. The heading is computed once both sensors
     * have reported, and the event is skipped when getRotationMatrix returns false.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor == accelerometer){
            lowPass(event.values,lastAccelerometer)
            lastAccelerometerSet = true
        } else if (event.sensor == magnetometer) {
            lowPass(event.values,lastMagnetometer)
            lastMagnetometerSet = true
        }
        if (lastAccelerometerSet && lastMagnetometerSet) {
            val r = FloatArray(9)
            if (SensorManager.getRotationMatrix(r, null,lastAccelerometer,lastMagnetometer)) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(r, orientation)

                // north needle
                var degree = Math.toDegrees(orientation[0].toDouble()) - 0.0
                // orientation[0] is the azimuth, and negating it turns the image against the
                // device. For example, facing 30 degrees gives -(390 % 360) = -30, so north sits
                // 30 degrees left of the screen top.
                val degree1 = -(( degree + 360 ).toFloat() % 360)
                // destination needle
                degree =  Math.toDegrees(orientation[0].toDouble())  - qibleh
                val degree2 = -(( degree + 360 ).toFloat() % 360)
                // The image rotates about its centre over one second, and fillAfter keeps the
                // final angle instead of snapping back.
                val ra2 = RotateAnimation(currentDegree1,degree1,
                                            RotateAnimation.RELATIVE_TO_SELF,0.5f,
                                            RotateAnimation.RELATIVE_TO_SELF,0.5f)
                ra2.duration = 1000
                ra2.fillAfter = true
                image1.startAnimation(ra2)
                currentDegree1 = degree1

                val ra3 = RotateAnimation(currentDegree2,degree2,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f,
                    RotateAnimation.RELATIVE_TO_SELF,0.5f)
                ra3.duration = 1000
                ra3.fillAfter = true
                image2.startAnimation(ra3)
                currentDegree2 = degree2
                // The north label shows the needle angle without its sign. The destination label
                // shows that heading minus qibleh, passed through myMod with 360.
                val ndegree = abs(currentDegree1).toInt()
                val qdegree = myMod(abs(currentDegree1)-qibleh,360.0).toInt()
                binding.lblNDegree.text = ndegree.toString()
                binding.lblQDegree.text = qdegree.toString()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Any key except volume up or down stops a playing mediaPlayer and is consumed; other keys get
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mediaPlayer!=null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // exponential smoothing of the raw sensor readings
    private fun lowPass(input: FloatArray, output: FloatArray) {
        // Each stored value moves 5% of the way toward the new reading. For example, a stored 0
        // with input 10 becomes 0.5, and a second input of 10 gives 0.975, which damps jitter at
        // the cost of lag.
        var i = 0
        while (i <input.size){
            output [i] = output[i] + .05f * (input[i] - output[i])
            i++
        }
    }

}
