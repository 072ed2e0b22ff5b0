/*
 * Hands each broadcast it receives, with the same context and intent, to a new AlarmReceiver.
 */
package com.renbelix.yourprayers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NowTimeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new AlarmReceiver().onReceive(context, intent);
    }
}
