/*
 * Registers seven notification channels at maximum importance, numbered 1 to 7, each named with
 * the English and Arabic descriptions of the prayer found through prayIndexs.
 */
package com.renbelix.yourprayers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

fun createNotificationsChannels(context: Context) {
    val notificationsManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    for (i in 1..7) {
        val importance = NotificationManager.IMPORTANCE_MAX
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val prayer = prayers[prayIndexs[i]].prayer
            // Android keeps a channel by its ID, so calling this again updates the existing
            // channels instead of adding new ones.
            val NOTIFICATION_CHANNEL_ID = "i.apps.notifications$i"
            val channelName = prayer.pDescEn + " " + prayer.pDescAr
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance)
            notificationsManager.createNotificationChannel(notificationChannel)
        }
    }
}
