package com.renbelix.yourprayers;

import runtime.Checks;

import core.AppState;
import core.ConfigHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(intent, "intent");
        if (Checks.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            AppState.pendingIndex = -1;
            ConfigHolder.settings.launchMode = "newTask";
            intent = new Intent(context, Main2Activity.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK; a receiver has no activity task, so starting an
            // activity without this flag fails.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }
}
