package com.renbelix.yourprayers;

import support.BooleanRef;
import support.Checks;
import support.DayRef;
import support.DoubleRef;
import support.IntRef;
import support.ObjectRef;

import text.TextHelper;

import core.AppHolder;
import core.AppState;
import core.Astronomy;
import core.DateParts;
import core.DateUtils;
import core.Lang;
import core.LocationDatabase;
import core.LocationRecord;
import core.MoonClickListener;
import core.MoonPosition;
import core.Shared;
import core.Utils;

import bindings.MoonInfoBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.b;
import androidx.databinding.e;

import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;
import base.LocaleStore;

import math.MathUtils;

public final class MoonInfoActivity extends BaseActivity {

    public static final int ZERO = 0;

    public int siderealMode;

    public MoonInfoBinding binding;

    public LocationDatabase database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.applyTheme(this);

        LayoutInflater inflater = getLayoutInflater();
        int bindingInit = MoonInfoBinding.W;
        androidx.databinding.DataBinderMapperImpl mapper = b.a;
        this.binding = (MoonInfoBinding) e.m0(inflater, 2131492899);
        setContentView(getBinding().w);
        View v = getBinding().w;

        setTitle(Checks.areEqual(AppState.language, "ar") ? "صلواتك" : "Your Prayers");

        database = new LocationDatabase(this);

        ArrayList<LocationRecord> data = database.getLocations();

        // The stored location list must not be empty, because the first record supplies every
        // setting used here.
        siderealMode = data.get(ZERO).zodiacMode;

        Astronomy.reset();

        final MoonInfoBinding binding = getBinding();
        binding.txtLocation.setText(data.get(ZERO).name);

        final BooleanRef writing = new BooleanRef();
        final DayRef qq = new DayRef();
        final ObjectRef eventTime = new ObjectRef();
        final DoubleRef lunTm = new DoubleRef();
        final DoubleRef lun_ecl = new DoubleRef();
        final DoubleRef lun_tp = new DoubleRef();
        final IntRef mansion = new IntRef();
        final DoubleRef zone = new DoubleRef();
        final ObjectRef dayStartText = new ObjectRef();
        final ObjectRef dayEndText = new ObjectRef();
        final ObjectRef s_mday = new ObjectRef();

        final double latitude = data.get(ZERO).latitude;
        final double longitude = data.get(ZERO).longitude;
        final double timeZone = data.get(ZERO).timeZone;

        final int dstMode = data.get(ZERO).dstMode;
        final double height = data.get(ZERO).height;
        final int hijriType = data.get(ZERO).hijriType;
        final int hijriOffset = data.get(ZERO).hijriOffset;

        final DayRef day = new DayRef();
        DateParts positionVar = DateUtils.parsed;
        // The day number of the date currently held in DateUtils.parsed. It is counted from the
        // same base that updateMoonInfo adds back.
        day.value = DateUtils.dayNumber(positionVar.day, positionVar.month, positionVar.year);
        final int hijriAdjust = DateUtils.hijriAdjustment(hijriOffset);

        // This fills the screen once before any button is pressed.
        updateMoonInfo(timeZone, latitude, longitude, height,
                hijriAdjust, hijriType, dstMode, writing, zone, lunTm, lun_ecl,
                lun_tp, mansion, day, qq, s_mday, eventTime, dayEndText,
                dayStartText, v, MoonInfoActivity.this);

        // All listeners share the same holder objects, so a change to day by one button is seen by
        // the others.
        binding.btnMode.setOnClickListener(new MoonClickListener(timeZone, latitude, longitude, height,
                hijriAdjust, hijriType, dstMode, writing, zone, lunTm, lun_ecl,
                lun_tp, mansion, day, qq, s_mday, eventTime, dayEndText,
                dayStartText, v, MoonInfoActivity.this));

        // The trailing 1, 2 and 3 distinguish the previous, today and next buttons.
        binding.btnPrevious.setOnClickListener(new MoonClickListener(writing, day, hijriAdjust, hijriType,
                MoonInfoActivity.this, qq, s_mday, zone, timeZone, dstMode, eventTime, latitude,
                longitude, height, dayEndText, dayStartText, lunTm, lun_ecl, lun_tp, mansion, v,
                1));
        binding.btnToday.setOnClickListener(new MoonClickListener(writing, day, hijriAdjust, hijriType,
                MoonInfoActivity.this, qq, s_mday, zone, timeZone, dstMode, eventTime, latitude,
                longitude, height, dayEndText, dayStartText, lunTm, lun_ecl, lun_tp, mansion, v,
                2));
        binding.btnNext.setOnClickListener(new MoonClickListener(writing, day, hijriAdjust, hijriType,
                MoonInfoActivity.this, qq, s_mday, zone, timeZone, dstMode, eventTime, latitude,
                longitude, height, dayEndText, dayStartText, lunTm, lun_ecl, lun_tp, mansion, v,
                3));

    }

    public static String formatDate(double j_date) {

        return DateUtils.format(DateUtils.toDate(j_date, false));
    }

    public static final void updateMoonInfo(double timeZone, double latitude, double longitude, double height,
                                            int hijriAdjust, int hijriType, int dstMode, BooleanRef writing,
                                            DoubleRef zone, DoubleRef lunTm, DoubleRef lun_ecl, DoubleRef lun_tp,
                                            IntRef mansion, DayRef day, DayRef qq, ObjectRef s_mday,
                                            ObjectRef eventTime, ObjectRef dayEndText, ObjectRef dayStartText,
                                            View v, MoonInfoActivity activity) {
        // This stays true while the views are being filled and is cleared only at the end.
        writing.value = true;

        String[] str = new String[]{"أحداث قمرية",
                "اسم الموقع",
                "يوم الأسبوع",
                "اليوم الزوالي الهجري",
                "اليوم الزوالي الميلادي",
                "بداية اليوم الغروبي",
                "نهاية اليوم الغروبي",
                "منزلة بداية اليوم الغروبي",
                "جديدة قبل الساعة 12 ليلا",
                "جديدة قبل نهاية الغروبي",
                "برج القمر",
                "شروق القمر",
                "غروب القمر",
                "منازل القمر",
                "اليوم",
                "نجمي",
                "مداري",
                "تالي",
                "سابق"};
        String[] strEn = new String[]{"Lunar events",
                "Location",
                "\u064bWeek day",
                "Hijri date",
                "Gregorian date",
                "Day* start sunset",
                "Day* end sunset",
                "At day* start sunset",
                "New before 12 at night",
                "New before day* end",
                "Lunar zodiac",
                "Moonrise",
                "Moonset",
                "Lunar Mansions/Houses/Manzils",
                "Today",
                "Sidereal",
                "Tropical",
                "Next",
                "Previous"};
        final String[] moon_vals = (!Checks.areEqual(AppState.language, "ar")) ? strEn : str;

        final MoonInfoBinding binding = activity.getBinding();

        // siderealMode is 0 or 1. It picks "Sidereal" (15) or "Tropical" (16) for the title, and
        // the button offers the other mode.
        binding.txtTitle.setText(moon_vals[0] + " ( " + moon_vals[15 + activity.siderealMode] + " )");
        binding.btnMode.setText(moon_vals[16 - activity.siderealMode]);

        binding.btnToday.setText(moon_vals[14]);
        binding.btnNext.setText(moon_vals[17]);
        binding.btnPrevious.setText(moon_vals[18]);

        // The layout must contain ids lbl1 to lbl13. These take entries 1 to 13. Entries 0 and 14
        // to 18 are set above.
        for (int i = 1; i < 14; i++) {
            ((TextView) v.findViewById(activity.getResources().getIdentifier("lbl" + Utils.toText(i), "id", activity.getPackageName()))).setText(moon_vals[i]);
        }

        String plus = "";
        if (hijriAdjust != ZERO) {
            plus = "(" + (hijriAdjust < ZERO ? "-" : "+") + Math.abs(hijriAdjust) + ")";
        }
        // day numbers are counted from Julian day 2415018
        binding.txtHijri.setText(DateUtils.localize(DateUtils.hijriDate((long) (day.value + 0.0 + 2.415018E06), hijriType, hijriAdjust), AppState.language)
                + (hijriType == 1 ? " °" : "") + (hijriType == 0 ? " " : "") + plus);

        binding.txtWeekday.setText(DateUtils.weekdayName(DateUtils.weekdayOf((long) (day.value + 0.0 + 2.415018E06)), AppState.language, false));

        binding.txtGregorian.setText(DateUtils.localize(DateUtils.gregorianDate((long) (day.value + 0.0 + 2.415018E06)), AppState.language));

        // sunset ending the current day
        qq.value = day.value;
        s_mday.value = DateUtils.format(DateUtils.toDate(qq.value + 0.0, true));
        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value);
        eventTime.value = Astronomy.sunEvent((String) s_mday.value, latitude, longitude, zone.value, dstMode, height, 0.0, 0xC0);
        dayEndText.value = s_mday.value + " " + Utils.formatTime(ZERO, (Double) eventTime.value);

        // leftDate is the day-end sunset as a day number plus hours. It is the cutoff used for the
        // "before day end" search.
        double leftDate = DateUtils.addHours(qq.value, Double.parseDouble(eventTime.value.toString()));

        // sunset of the previous day, which starts the current day
        qq.value = day.value - 1L;
        s_mday.value = DateUtils.format(DateUtils.toDate(qq.value + 0.0, true));
        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value);
        eventTime.value = Astronomy.sunEvent((String) s_mday.value, latitude, longitude, zone.value, dstMode, height, 0.0, 0xC0);
        dayStartText.value = s_mday.value + " " + Utils.formatTime(ZERO, (Double) eventTime.value);

        // Without a valid sunset, the start text shows the raw returned value, and mansion is not
        // recomputed.
        if (DateUtils.isValid(eventTime.value)) {
            double sunset = lunTm.value = Double.parseDouble(eventTime.value.toString());
            // The sunset hour is local. Subtracting the zone gives the moment in UT on day qq.
            lunTm.value = DateUtils.addHours(qq.value + 0.0, sunset - zone.value);
            String moment = DateUtils.format(DateUtils.toDate(lunTm.value, false));
            s_mday.value = moment;
            lun_ecl.value = MoonPosition.eclipticLongitude(moment, latitude, longitude);
            // In mode 1 the ayanamsa is 0, so the longitude stays tropical. Otherwise it is
            // subtracted to give a sidereal longitude.
            lun_tp.value = (activity.siderealMode == 1) ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);
            lun_ecl.value = Utils.wrap(lun_ecl.value - lun_tp.value, 360, false);
            // Each mansion spans 360/28 ≈ 12.857°. A longitude strictly inside a span moves up
            // one, so mansions count from 1. For example, 100° gives 7.78, truncated to 7, and
            // since 100 > 90 it becomes 8.
            mansion.value = (int) (lun_ecl.value / (360.0 / 28));
            if (lun_ecl.value > (360.0 / 28) * mansion.value) {
                mansion.value += 1;
            }
            mansion.value = (int) Utils.wrap(0 + mansion.value, 28, true);

        } else {
            dayStartText.value = eventTime.value;
        }
        // This is the mansion at the sunset that starts the day. It is compared below with the
        // mansion at local midnight to detect a change between the two. When no valid sunset was
        // found, this holds whatever mansion was left from the previous call.
        int oldVal = mansion.value;

        binding.txtDayStart.setText(DateUtils.localize(dayStartText.value.toString(), AppState.language));
        binding.txtDayEnd.setText(DateUtils.localize(dayEndText.value.toString(), AppState.language));
        binding.txtMansion.setText(getMansionName(mansion.value));

        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value);
        // Local midnight at the start of the day, expressed in UT.
        lunTm.value = DateUtils.addHours(qq.value + 0.0, -zone.value);
        String moment = DateUtils.format(DateUtils.toDate(lunTm.value, false));
        s_mday.value = moment;
        lun_ecl.value = MoonPosition.eclipticLongitude(moment, latitude, longitude);

        lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);

        lun_ecl.value = Utils.wrap(lun_ecl.value - lun_tp.value, 360, false);
        mansion.value = (int) (lun_ecl.value / (360.0 / 28));
        if (lun_ecl.value > (360.0 / 28) * mansion.value) {
            mansion.value += 1;
        }
        mansion.value = (int) Utils.wrap(0 + mansion.value, 28, true);

        activity.getBinding().txtNewBeforeMidnight.setText("--.--.--");
        if (mansion.value != oldVal) {
            // The target is the lower boundary of the current mansion. For example, mansion 8
            // gives 7 × 12.857 = 90°.
            lun_ecl.value = 360.0 / 28 * (mansion.value - 1);
            zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value - 1L);

            lunTm.value = DateUtils.addHours(qq.value + 0.0, -zone.value);

            // A failed search returns the boxed Integer -1. A found time is a Double, so
            // equals(-1) matches only the failure value.
            if (!(eventTime.value = findEventTime(lun_ecl.value, MathUtils.truncate(lunTm.value) - 3.0,
                    MathUtils.truncate(lunTm.value) + 3.0)).equals(-1)) {
                lunTm.value = Double.parseDouble(eventTime.value.toString());
                // The first search treated the sidereal boundary as a tropical longitude. The
                // ayanamsa at that approximate time converts the boundary to tropical for the
                // second search. In mode 1 nothing is added.
                lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);
                lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsaCorrection(lun_tp.value);

                lun_ecl.value = Utils.wrap(lun_ecl.value + lun_tp.value, 360, false);

                if (!(eventTime.value = findEventTime(lun_ecl.value, MathUtils.truncate(lunTm.value) - 3.0,
                        MathUtils.truncate(lunTm.value) + 3.0)).equals(-1)) {
                    lunTm.value = Double.parseDouble(eventTime.value.toString());
                    zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value);
                    // This converts the UT result back to local time, using the zone of day qq.
                    lunTm.value = DateUtils.addHours(lunTm.value, zone.value);

                    // The time is shown only when the crossing falls on the previous calendar day
                    // (qq is day - 1), that is, before the midnight that opens the day.
                    if (((long) MathUtils.truncate(lunTm.value)) == qq.value) {

                        // The fractional day is turned into hours. For example, 0.75 becomes 18.0.
                        lunTm.value = Utils.fraction(lunTm.value) * 24.0;
                        activity.getBinding().txtNewBeforeMidnight.setText(getMansionName(mansion.value) + " " + Utils.formatTime(ZERO, lunTm.value));
                    }
                }
            }
        }

        activity.getBinding().txtNewBeforeDayEnd.setText("--.--.--");

        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value);
        lunTm.value = DateUtils.addHours(qq.value + 0.0, -zone.value);
        // This moves to the next mansion, wrapped to 28, and targets its lower boundary.
        mansion.value = (int) Utils.wrap(mansion.value + 1.0, 28, true);
        lun_ecl.value = 360.0 / 28 * (mansion.value - 1);
        if (!(eventTime.value = findEventTime(lun_ecl.value, MathUtils.truncate(lunTm.value) - 3.0,
                MathUtils.truncate(lunTm.value) + 3.0)).equals(-1)) {
            lunTm.value = Double.parseDouble(eventTime.value.toString());
            lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);
            lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsaCorrection(lun_tp.value);

            lun_ecl.value = Utils.wrap(lun_ecl.value + lun_tp.value, 360, false);

            if (!(eventTime.value = findEventTime(lun_ecl.value, MathUtils.truncate(lunTm.value) - 3.0,
                    MathUtils.truncate(lunTm.value) + 3.0)).equals(-1)) {
                lunTm.value = Double.parseDouble(eventTime.value.toString());
                zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value);

                lunTm.value = DateUtils.addHours(lunTm.value, zone.value);

                // The time is shown only when the crossing is on the current date and no later
                // than the sunset that ends the day (leftDate).
                if (lunTm.value <= leftDate && ((long) (MathUtils.truncate(lunTm.value))) == qq.value) {

                    lunTm.value = Utils.fraction(lunTm.value) * 24.0;
                    activity.getBinding().txtNewBeforeDayEnd.setText(getMansionName(mansion.value) + " " + Utils.formatTime(ZERO, lunTm.value));
                }
            }
        }

        // zodiac sign of the moon today and tomorrow
        String c;
        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value);

        lunTm.value = DateUtils.addHours(qq.value + 0.0, -zone.value);
        c = DateUtils.convert(lunTm.value, false).toString();
        s_mday.value = c;

        lun_ecl.value = MoonPosition.eclipticLongitude(c, latitude, longitude);

        lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);

        lun_ecl.value = Utils.wrap(lun_ecl.value - lun_tp.value, 360, false);
        // Signs are 30° each, with the same rounding up inside a span. For example, 100° gives 3,
        // which becomes 4.
        mansion.value = Utils.floorToInt(lun_ecl.value / 30.0);
        if (lun_ecl.value > (mansion.value * 30.0)) {
            mansion.value += 1;
        }
        mansion.value = (int) Utils.wrap(0 + mansion.value, 12, true);
        int oldVal2 = mansion.value;

        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value + 1L);
        lunTm.value = DateUtils.addHours(qq.value + 0.0, -zone.value);
        c = DateUtils.convert(lunTm.value, false).toString();
        s_mday.value = c;

        lun_ecl.value = MoonPosition.eclipticLongitude(c, latitude, longitude);

        lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);

        lun_ecl.value = Utils.wrap(lun_ecl.value - lun_tp.value, 360, false);
        mansion.value = Utils.floorToInt(lun_ecl.value / 30.0);
        if (lun_ecl.value > (mansion.value * 30)) {
            mansion.value += 1;
        }
        mansion.value = (int) Utils.wrap(0 + mansion.value, 12, true);

        activity.getBinding().txtZodiacExtra.setText("");
        // If the sign differs between today's and tomorrow's midnight, the code searches for the
        // moment the moon enters tomorrow's sign. If that moment is not on the current date,
        // txtZodiac is not set here.
        if (mansion.value != oldVal2) {

            zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value);

            lunTm.value = DateUtils.addHours(qq.value + 0.0, -zone.value);

            // This is the lower boundary of the new sign. For example, sign 4 gives 90°.
            lun_ecl.value = (mansion.value - 1) * 30.0;
            if (!(eventTime.value = findEventTime(lun_ecl.value, MathUtils.truncate(lunTm.value) - 3.0,
                    MathUtils.truncate(lunTm.value) + 3.0)).equals(-1)) {
                lunTm.value = Double.parseDouble(eventTime.value.toString());
                lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsa(lunTm.value + 2.415018E06);
                lun_tp.value = activity.siderealMode == 1 ? 0 : DateUtils.ayanamsaCorrection(lun_tp.value);

                lun_ecl.value = Utils.wrap(lun_ecl.value + lun_tp.value, 360, false);

                if (!(eventTime.value = findEventTime(lun_ecl.value, MathUtils.truncate(lunTm.value) - 3.0,
                        MathUtils.truncate(lunTm.value) + 3.0)).equals(-1)) {
                    lunTm.value = Double.parseDouble(eventTime.value.toString());
                    // This reuses the zone computed for the current day.
                    lunTm.value = DateUtils.addHours(lunTm.value, zone.value);

                    if (((long) MathUtils.truncate(lunTm.value)) == qq.value) {

                        lunTm.value = Utils.fraction(lunTm.value) * 24.0;
                        s_mday.value = Utils.toText(mansion.value) + " " + Lang.signName(mansion.value + 6, AppState.language);
                        s_mday.value = s_mday.value + " " + Utils.formatTime(ZERO, lunTm.value);
                        activity.getBinding().txtZodiac.setText((CharSequence) s_mday.value);
                    }
                }
            }
        } else {
            activity.getBinding().txtZodiac.setText(Utils.toText(mansion.value) + " " + Lang.signName(mansion.value + 6, AppState.language));
        }

        // moonrise and moonset
        zone.value = timeZone + Astronomy.dstOffset(dstMode, qq.value = day.value);

        String dateText = DateUtils.format(DateUtils.toDate(qq.value + 0.0, true));
        s_mday.value = dateText;

        double lu_a = zone.value;

        DateUtils.parse(dateText, true);
        DateParts parts = DateUtils.parsed;
        String ha = Astronomy.moonrise(parts.day, parts.month, parts.year, lu_a, dstMode, longitude, latitude,
                16, 0.0, height, 10.0);

        // A non-numeric moonrise result is treated as -1.0, meaning no event.
        double valrt = Double.parseDouble((eventTime.value = Double.parseDouble(!Utils.isNumber(ha) ? "-1.0" : ha)).toString());

        dayStartText.value = DateUtils.isValid(eventTime.value) ? Utils.formatTime(ZERO, eventTime.value) : "** ne **";

        String setDate = (String) s_mday.value;
        double lu_b = zone.value;
        // setDate equals dateText, so parts hold the same day for moonset as for moonrise.
        DateUtils.parse(setDate, true);
        ha = Astronomy.moonset(parts.day, parts.month, parts.year, lu_b, dstMode, longitude, latitude,
                17, 0.0, height, 10.0, 0x800);

        double val = Double.parseDouble((eventTime.value = Double.parseDouble(Utils.isNumber(ha) ? ha : "-1.0")).toString());

        dayEndText.value = DateUtils.isValid(eventTime.value) ? Utils.formatTime(ZERO, eventTime.value) : "** ne **";

        // marks a moonset that comes before the moonrise or a missing moonrise
        String alert = val > -1 ? (val < valrt ? "^" : "") : "";
        // A missing moonrise is always marked.
        if (valrt == -1) {
            alert = "^";
        }

        binding.txtMoonrise.setText(dayStartText.value.toString());
        binding.txtMoonset.setText(dayEndText.value + alert);
        writing.value = false;
    }

    public static String getMansionName(int idx) {
        String manel = Utils.toText(idx);

        final double position = idx + 0.0;

        // The number text keeps the unwrapped value. Only the array index is wrapped. Slot 0 of
        // both tables is empty.
        idx = (int) Utils.wrap(position, 28, true);

        String[] mans = {"", "شرطين", "بطين", "ثريا", "دبران", "هقعة", "هنعة", "ذراع",
                "نثرة", "طرفة", "جبهة", "زبرة", "صرفة", "عواء", "سماك", "غفر",
                "زبانا", "إكليل", "قـلـب", "شولة", "نعايـم", "بلدة", "ذابح",
                "بلع", "سعود", "أخبية", "مقدم", "مؤخر", "رشا"};

        String[] mansEn = {"", "Sharatain", "Bo'tain", "Thurayya", "Dabaraan", "Haq'ah", "Han'ah", "Dhiraa",
                "Nathrah", "Torfah", "Jabhah", "Zubrah", "Sarfrah", "Awwa", "Simak", "Ghafr",
                "Zubana", "Ekleel", "Qalb", "Shaulah", "Na’aaim", "Baldah", "Dabeh",
                "Bulaa", "Sa’ud", "Akhbiya", "Muqaddim", "Mo'akhar", "Rasha"};

        String man = (Checks.areEqual(AppState.language, "ar")) ? mans[idx] : mansEn[idx];

        // Indices 22, 24 and 25 take a two-word prefix, 23 takes a one-word prefix, and all others
        // take the article.
        if (Checks.areEqual(AppState.language, "ar")) {
            switch (idx) {
                case 22:
                case 24:
                case 25: {
                    man = "سعد ال" + man;
                    break;
                }
                case 23: {
                    man = "سعد " + man;
                    break;
                }
                default: {
                    man = "ال" + man;
                    break;
                }
            }
        }

        man = manel + " " + man;

        // This test uses the unwrapped position.
        if (Utils.between(position, 17, 20)) {
            man = TextHelper.normalize(man, "");
        }
        return man;
    }

    /**
     * Searches between the two days for the time at which the moon reaches the given ecliptic longitude,
     * narrowing from day to hour, minute and second steps. Returns -1 when no time within a second fits.
     */
    public static final Number findEventTime(final double lunarTime, final double startTime, final double endTime) {
        // The search narrows in four stages. It samples whole days across the window, then hours
        // for ±1 day around the best, then minutes for ±1 hour, then seconds for ±1 minute.
        Shared shared = Utils.shared;

        double lt = Double.parseDouble(DateUtils.convert(MathUtils.truncate(startTime), true).toString()) - 0.0;
        double plusWindow = Double.parseDouble(DateUtils.convert(MathUtils.truncate(endTime), true).toString()) + 1.0;

        // oldVal carries across all stages, so a finer stage replaces best only when it is
        // strictly closer.
        double oldVal = 999999.0;
        double best = 0.0;
        double q;
        while (lt + 2.415018E06 < plusWindow + 2.415018E06) {

            // The step happens before sampling, so the first sample is one day after the truncated
            // start.
            lt = DateUtils.addHours(lt, 24.0);

            String tt = formatDate(lt);

            // Samples are taken at latitude and longitude 0.
            q = MoonPosition.eclipticLongitude(tt, 0.0, 0.0);

            q = Utils.angleDiff(lunarTime, q);

            if (q < oldVal) {
                best = lt;
                oldVal = q;
            }
        }

        double t = best - 1;
        final double end = 1 + best;
        while (t + 2.415018E06 < end + 2.415018E06) {

            t = DateUtils.addHours(t, 1.0);

            String tt = formatDate(t);

            q = MoonPosition.eclipticLongitude(tt, 0.0, 0.0);

            q = Utils.angleDiff(lunarTime, q);

            if (q < oldVal) {
                best = t;
                oldVal = q;
            }
        }

        double start2 = DateUtils.addHours(best, -1.0);
        final double end2 = DateUtils.addHours(best, 1.0);
        while (start2 + 2.415018E06 < end2 + 2.415018E06) {

            start2 = DateUtils.addHours(start2, 1.0 / 60.0);

            String tt = formatDate(start2);

            q = MoonPosition.eclipticLongitude(tt, 0.0, 0.0);

            q = Utils.angleDiff(lunarTime, q);

            if (q < oldVal) {
                best = start2;
                oldVal = q;
            }
        }

        double start3 = DateUtils.addHours(best, -1.0 / 60.0);
        final double end3 = DateUtils.addHours(best, 1.0 / 60.0);
        while (start3 + 2.415018E06 < end3 + 2.415018E06) {

            start3 = DateUtils.addHours(start3, 1.0 / 3600.0);

            String tt = formatDate(start3);

            q = MoonPosition.eclipticLongitude(tt, 0.0, 0.0);

            q = Utils.angleDiff(lunarTime, q);

            if (q < oldVal) {
                best = start3;
                oldVal = q;
            }
        }

        // The 1/3600 threshold applies to the angular difference from lunarTime, not to time.
        if (oldVal > 1.0 / 3600.0) {
            return -1;
        }
        // A found time is returned as a Double, unlike the Integer -1 above.
        return DateUtils.addHours(best, 0.0);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The language is read again on every resume, so a change made elsewhere takes effect when
        // returning here.
        AppState.language = Lang.languageOf(AppHolder.instance.context);
        if (Lang.hasLanguageOverride()) {
            // Mode 0 applies the stored default locale. Any other mode applies the current one.
            if (Lang.languageMode() == 0) {
                applyLocale((Locale) LocaleStore.defaultLocale.getValue());
            } else {
                applyLocale(LocaleStore.current());
            }
        }
    }

    public final MoonInfoBinding getBinding() {
        MoonInfoBinding binding = this.binding;
        if (binding == null) {
            // This throws when the binding is read before onCreate has inflated it.
            Checks.throwUninitialized("binding");
            throw null;
        }
        return binding;
    }

}
