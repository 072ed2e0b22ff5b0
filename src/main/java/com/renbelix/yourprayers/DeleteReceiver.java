package com.renbelix.yourprayers;

import runtime.Checks;

import core.PrayerTable;
import core.Notifications;
import core.TimeUtils;
import core.PrayerEntry;
import core.CityStore;
import core.Prayer;
import core.AppState;
import core.PrayerScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.ArrayList;

public final class DeleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(intent, "intent");
        // Playback is stopped only for the deletion action; everything below runs for every action
        // delivered here.
        if (Checks.areEqual(intent.getAction(), "NOTIFICATION_DELETED_ACTION")) {
            MediaPlayer player = AppState.mediaPlayer;
            if (player != null && player.isPlaying()) {
                player = AppState.mediaPlayer;
                if (player != null) {
                    player.stop();
                }
            }
        }
        // Any exception while loading prayers or notifying ends this call silently, so nothing is
        // rescheduled.
        try {
            CityStore store = AppState.cityStore;
            Checks.checkNotNull(store);
            AppState.prayers = store.loadPrayers();
            if (!TimeUtils.checkEnabled(context, false)) {
                return;
            }
            Notifications.showNotification(context, intent);
        } catch (Exception unused) {
            return;
        }
        if (AppState.isNowTime) {
            ArrayList prayers1 = AppState.prayers;
            Checks.checkNotNull(prayers1);
            // This is outside the try, so an empty prayer list throws here.
            Object obj1 = prayers1.get(0);
            Checks.checkNotNullExpressionValue(obj1, "get(...)");
            PrayerScheduler.setCurrent((Prayer) obj1);
            // Offsets are zeroed and isNowTime cleared so the next delivery takes the else branch.
            PrayerScheduler.state.offset = 0.0;
            PrayerScheduler.schedule(context);
            AppState.offset = 0.0;
            AppState.isNowTime = false;
            AppState.pendingIndex = 0;
            intent = new Intent(context, Main2Activity.class);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context.
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else {
            ArrayList prayers1 = AppState.prayers;
            Checks.checkNotNull(prayers1);
            String str = Notifications.buildTitle(prayers1);
            Notifications.clearState();
            Notifications.resetState();
            // Show the first prayer whose time is valid and still ahead
            for (int i = 1; i < 9; i++) {
                // Slot 0 of indices is skipped; if no later entry passes both checks, nothing is
                // shown.
                int index = Notifications.indices[i];
                PrayerEntry[] prayerEntries = PrayerTable.entries;
                if (TimeUtils.extractSegment(3, 1, prayerEntries[index].prayer.time.toString()).equals(":")
                        && TimeUtils.toMillis(prayerEntries[index].prayer) > System.currentTimeMillis()) {
                    Notifications.showPrayer(prayerEntries[index].prayer, context, str);
                    return;
                }
            }
        }
    }
}
