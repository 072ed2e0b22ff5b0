/*
 * Keeps one mutable working copy of the default settings in dp. defaults2parts fills dp from a
 * loaded model. updateDefRecord saves dp under dp.loc and reloads defaults. If defaults2parts has
 * not run first, the blank dp is what gets saved.
 */
package com.renbelix.yourprayers

import android.content.Context
import android.widget.Toast

/**
 * This starts with an empty location and zeroed numbers until defaults2parts overwrites it.
 */
var dp = DefaultModel("",0.0,0.0,0.0,0.0,0.0,0,0,0,"",0,0,0,0,0,0,0,0,0,0,0,0,0,0)

fun defaults2parts(defaults: DefaultModel) {
    dp.loc = defaults.loc
    dp.lat = defaults.lat
    dp.lng = defaults.lng
    dp.tmZ = defaults.tmZ
    dp.alt = defaults.alt

    dp.tmp = defaults.tmp
    dp.ntT = defaults.ntT
    dp.DST = defaults.DST
    dp.hAd = defaults.hAd
    dp.t12 = defaults.t12
    dp.lan = defaults.lan

    dp.tm1 = defaults.tm1
    dp.tm2 = defaults.tm2
    dp.tm3 = defaults.tm3
    dp.tm4 = defaults.tm4
    dp.tm5 = defaults.tm5
    dp.tm6 = defaults.tm6
    dp.tm7 = defaults.tm7

    dp.ath = defaults.ath

    dp.pr1 = defaults.pr1
    dp.pr2 = defaults.pr2
    dp.pr3 = defaults.pr3
    dp.pr4 = defaults.pr4
    dp.pr5 = defaults.pr5
}

fun updateDefRecord(context: Context) {
        val result = defaultsDBHelper.editDefault(DefaultModel(
            dp.loc, dp.lat, dp.lng, dp.tmZ, dp.alt,
            dp.tmp, dp.ntT, dp.DST, dp.hAd, dp.lan, dp.t12,
            dp.tm1, dp.tm2, dp.tm3, dp.tm4, dp.tm5, dp.tm6, dp.tm7,
            dp.ath,
            dp.pr1, dp.pr2, dp.pr3, dp.pr4, dp.pr5
        ), dp.loc)
        // A failed edit only shows a toast and does not stop the reload.
        if (!result) {
            Toast.makeText(context, "Not Update!!", Toast.LENGTH_LONG).show()
        }
        // This reloads every default from the database, so defaults matches what was stored.
        defaults = defaultsDBHelper.readAllDefaults()
    }
