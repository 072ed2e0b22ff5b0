package com.renbelix.yourprayers;

import runtime.Checks;

import core.Notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NowTimeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(intent, "intent");
        // Every delivered action is handled alike, with no action filter, unlike DeleteReceiver.
        Notifications.showNotification(context, intent);
    }
}
