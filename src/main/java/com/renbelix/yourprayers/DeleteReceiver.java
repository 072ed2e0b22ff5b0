package com.renbelix.yourprayers;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.ArrayList;

public final class DeleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Playback is stopped only for the deletion action; everything below runs for every action
        // delivered here.
        if (Intrinsics.areEqual(intent.getAction(), "NOTIFICATION_DELETED_ACTION")) {
            MediaPlayer player = Main2ActivityKt.getMediaPlayer();
            if (player != null && player.isPlaying()) {
                player = Main2ActivityKt.getMediaPlayer();
                if (player != null) {
                    player.stop();
                }
            }
        }
        // Any exception while loading prayers or notifying ends this call silently, so nothing is
        // rescheduled.
        try {
            DBHelper store = Main2ActivityKt.getDefaultsDBHelper();
            Intrinsics.checkNotNull(store);
            ModSunniPrayersKt.setDefaults(store.readAllDefaults());
            new AlarmReceiver().onReceive(context, intent);
        } catch (Exception unused) {
            return;
        }
        if (Main2ActivityKt.getNotiTest()) {
            ArrayList prayers1 = ModSunniPrayersKt.getDefaults();
            Intrinsics.checkNotNull(prayers1);
            // This is outside the try, so an empty prayer list throws here.
            Object obj1 = prayers1.get(0);
            Intrinsics.checkNotNullExpressionValue(obj1, "get(...)");
            ModLocationModelKt.defaults2parts((DefaultModel) obj1);
            // Offsets are zeroed and notiTest cleared so the next delivery takes the else branch.
            ModLocationModelKt.getDp().setTmp(0.0);
            ModLocationModelKt.updateDefRecord(context);
            Main2ActivityKt.setStartTime(0.0);
            Main2ActivityKt.setNotiTest(false);
            Main2ActivityKt.setResumed(0);
            intent = new Intent(context, Main2Activity.class);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context.
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else {
            ArrayList prayers1 = ModSunniPrayersKt.getDefaults();
            Intrinsics.checkNotNull(prayers1);
            String str = ModSunniPrayersKt.defaultJoin(prayers1);
            ModSunniPrayersKt.initializePrayIndexes();
            ModSunniPrayersKt.getPrayers(ModFunctionsKt.today(), str);
            // Show the first prayer whose time is valid and still ahead
            for (int i = 1; i < 9; i++) {
                // Slot 0 of indices is skipped; if no later entry passes both checks, nothing is
                // shown.
                int index = ModSunniPrayersKt.getPrayIndexs()[i];
                PrayersType[] prayerEntries = ModPrayersKt.getPrayers();
                if (ModFunctionsKt.mid(prayerEntries[index].getPrayer().getRes().toString(), 3, 1).equals(":")
                        && ModFunctionsKt.getPrayerMillis(prayerEntries[index].getPrayer()) > System.currentTimeMillis()) {
                    ModSunniPrayersKt.go(prayerEntries[index].getPrayer(), context, str);
                    return;
                }
            }
        }
    }
}
