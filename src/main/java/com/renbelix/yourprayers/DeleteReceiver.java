/*
 * Responds to a broadcast, most often a dismissed notification. It stops any playing media on the
 * delete action, reloads the stored defaults and runs the alarm handler. In test mode it resets
 * the saved record and relaunches the main activity as home. Otherwise it recomputes today's
 * prayers and passes the next upcoming one to go.
 */
package com.renbelix.yourprayers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.ArrayList;

public final class DeleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the delete action stops playback; other actions go straight to reloading defaults.
        if ("NOTIFICATION_DELETED_ACTION".equals(intent.getAction())) {
            MediaPlayer player = Main2ActivityKt.getMediaPlayer();
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }
        try {
            // Defaults are reloaded before AlarmReceiver runs so it works from the stored values;
            // an exception from either call ends handling with nothing more done.
            ModSunniPrayersKt.setDefaults(Main2ActivityKt.getDefaultsDBHelper().readAllDefaults());
            new AlarmReceiver().onReceive(context, intent);
        } catch (Exception unused) {
            return;
        }
        if (Main2ActivityKt.getNotiTest()) {
            ArrayList<DefaultModel> defaults = ModSunniPrayersKt.getDefaults();
            // This is outside the try, so an empty list throws here.
            ModLocationModelKt.defaults2parts(defaults.get(0));
            // Offsets are zeroed and notiTest cleared so the next delivery takes the else branch.
            ModLocationModelKt.getDp().setTmp(0.0);
            ModLocationModelKt.updateDefRecord(context);
            Main2ActivityKt.setStartTime(0.0);
            Main2ActivityKt.setNotiTest(false);
            Main2ActivityKt.setResumed(0);
            intent = new Intent(context, Main2Activity.class);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ArrayList<DefaultModel> defaults = ModSunniPrayersKt.getDefaults();
            // The same joined string goes to both getPrayers and go, so both work from the same
            // settings.
            String str = ModSunniPrayersKt.defaultJoin(defaults);
            ModSunniPrayersKt.initializePrayIndexes();
            ModSunniPrayersKt.getPrayers(ModFunctionsKt.today(), str);
            // Show the first prayer whose time is valid and still ahead
            for (int i = 1; i < 9; i++) {
                int index = ModSunniPrayersKt.getPrayIndexs()[i];
                PrayersType[] prayerEntries = ModPrayersKt.getPrayers();
                // A time passes only if mid(…, 3, 1) gives a colon and its millis are later than
                // now.
                if (ModFunctionsKt.mid(prayerEntries[index].getPrayer().getRes().toString(), 3, 1).equals(":")
                        && ModFunctionsKt.getPrayerMillis(prayerEntries[index].getPrayer()) > System.currentTimeMillis()) {
                    ModSunniPrayersKt.go(prayerEntries[index].getPrayer(), context, str);
                    // Returning after the first match means at most one prayer reaches go; if none
                    // passes, nothing is passed.
                    return;
                }
            }
        }
    }
}
