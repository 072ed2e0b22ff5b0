/*
 * Turns a click on one of the moon screen's buttons into a change of shared screen state, then a
 * full refresh. Every constructor argument is kept and handed back unchanged to
 * MoonInfoActivity.updateMoonInfo, so the listener computes nothing about the moon itself. The Ref
 * holders are shared by reference with the activity, so a day changed here is the day the refresh
 * reads. The writing flag is checked first, and the change and the refresh happen only when it is
 * false.
 */
package com.renbelix.yourprayers;

import android.view.View;

/**
 * The moon screen's buttons. The first constructor is the mode button's: it switches between
 * sidereal and tropical. The second is the day buttons': button 1 goes to the previous day, 2 to
 * today and 3 to the next day. Then the screen is filled again; a click while it is being filled
 * (writing) is ignored.
 */
public final class MoonClickListener implements View.OnClickListener {

    /**
     * These primitives are copied at construction, so a later change to the activity's location or
     * zone is not seen until a new listener is built.
     */
    private final double timeZone, latitude, longitude, height;
    private final int hijriAdjust, hijriType, dstMode, button;
    /**
     * The Ref fields are mutable holders shared with the activity, and a write to their value
     * through any holder is seen by all of them.
     */
    private final MoonInfoActivity.BooleanRef writing;
    private final MoonInfoActivity.DoubleRef zone, lunTm, lun_ecl, lun_tp;
    private final MoonInfoActivity.IntRef mansion;
    private final MoonInfoActivity.DayRef day, qq;
    private final MoonInfoActivity.ObjectRef s_mday, eventTime, dayEndText, dayStartText;
    private final View v;
    private final MoonInfoActivity activity;

    /**
     * Fixes button at 0, which onClick reads as the sidereal/tropical switch.
     */
    public MoonClickListener(double timeZone, double latitude, double longitude, double height,
                             int hijriAdjust, int hijriType, int dstMode, MoonInfoActivity.BooleanRef writing,
                             MoonInfoActivity.DoubleRef zone, MoonInfoActivity.DoubleRef lunTm,
                             MoonInfoActivity.DoubleRef lun_ecl, MoonInfoActivity.DoubleRef lun_tp,
                             MoonInfoActivity.IntRef mansion, MoonInfoActivity.DayRef day, MoonInfoActivity.DayRef qq,
                             MoonInfoActivity.ObjectRef s_mday, MoonInfoActivity.ObjectRef eventTime,
                             MoonInfoActivity.ObjectRef dayEndText, MoonInfoActivity.ObjectRef dayStartText,
                             View v, MoonInfoActivity activity) {
        // Arguments are reordered by hand into the second constructor's order. Many share a type
        // (double, DoubleRef, ObjectRef), so a swap would still compile and silently feed the
        // wrong value.
        this(writing, day, hijriAdjust, hijriType, activity, qq, s_mday, zone, timeZone, dstMode, eventTime, latitude,
                longitude, height, dayEndText, dayStartText, lunTm, lun_ecl, lun_tp, mansion, v, 0);
    }

    /**
     * button picks the action in onClick. A value other than 0 to 3 changes nothing but still
     * refreshes the screen.
     */
    public MoonClickListener(MoonInfoActivity.BooleanRef writing, MoonInfoActivity.DayRef day, int hijriAdjust,
                             int hijriType, MoonInfoActivity activity, MoonInfoActivity.DayRef qq,
                             MoonInfoActivity.ObjectRef s_mday, MoonInfoActivity.DoubleRef zone, double timeZone,
                             int dstMode, MoonInfoActivity.ObjectRef eventTime, double latitude, double longitude,
                             double height, MoonInfoActivity.ObjectRef dayEndText,
                             MoonInfoActivity.ObjectRef dayStartText, MoonInfoActivity.DoubleRef lunTm,
                             MoonInfoActivity.DoubleRef lun_ecl, MoonInfoActivity.DoubleRef lun_tp,
                             MoonInfoActivity.IntRef mansion, View v, int button) {
        this.writing = writing;
        this.day = day;
        this.hijriAdjust = hijriAdjust;
        this.hijriType = hijriType;
        this.activity = activity;
        this.qq = qq;
        this.s_mday = s_mday;
        this.zone = zone;
        this.timeZone = timeZone;
        this.dstMode = dstMode;
        this.eventTime = eventTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        this.dayEndText = dayEndText;
        this.dayStartText = dayStartText;
        this.lunTm = lunTm;
        this.lun_ecl = lun_ecl;
        this.lun_tp = lun_tp;
        this.mansion = mansion;
        this.v = v;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (writing.value) return;
        switch (button) {
            case 0:
                // 1 - x flips 0 and 1: 0 gives 1 and 1 gives 0.
                activity.siderealMode = 1 - activity.siderealMode;
                break;
            case 1:
                // day holds a serial day number of the kind dateSerial returns, so one step down
                // is the day before.
                day.value--;
                break;
            case 2:
                // text2Date leaves its result in ModCalendarsKt, and getDateParts reads it back on
                // the next line, so these two calls must stay in this order.
                ModCalendarsKt.text2Date(ModFunctionsKt.today(), true);
                Text2DateType parts = ModCalendarsKt.getDateParts();
                day.value = ModCalendarsKt.dateSerial(parts.getYy(), parts.getMm(), parts.getDd());
                break;
            case 3:
                day.value++;
                break;
        }
        // Runs after every case, so the screen shows the new mode or day at once.
        MoonInfoActivity.updateMoonInfo(timeZone, latitude, longitude, height, hijriAdjust, hijriType, dstMode,
                writing, zone, lunTm, lun_ecl, lun_tp, mansion, day, qq, s_mday, eventTime, dayEndText,
                dayStartText, v, activity);
    }
}
