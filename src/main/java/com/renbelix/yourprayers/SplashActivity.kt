/*
 * Shows the app title in Arabic or English, then closes itself after a delay. Before inflating, it
 * pins the text scale so the user's font size setting does not resize the layout.
 */
package com.renbelix.yourprayers

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shown over the main screen on its first start; closes itself after two seconds.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Ensure the font scale = 1 whatever user font size preference
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            val metrics = resources.displayMetrics
            windowManager.defaultDisplay.getMetrics(metrics)
            // With fontScale at 1, sp units equal dp units.
            metrics.scaledDensity = configuration.fontScale * metrics.density
            configuration.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        setContentView(R.layout.activity_splash)
        findViewById<TextView>(R.id.lblSplash).text = if (enar == "ar") "صلواتك" else "Your Prayers"
        // The finish call is posted to the main looper, so it runs on the UI thread after 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 2000)
    }
}
