/*
 * Shows lunar data for one chosen day at the location stored in the first saved defaults row:
 * Hijri, weekday and Gregorian dates, the two sunsets that bound the sunset-to-sunset day, the
 * lunar mansion and zodiac sign with the times they change, and moonrise and moonset. onCreate
 * fixes the font scale, inflates the layout, sets the day to today and calls updateMoonInfo. It
 * then gives four MoonClickListener instances, one per button, the same mutable holder objects.
 * updateMoonInfo is static and writes through those holders and the activity's binding.
 * findEventTime supplies the times at which the moon crosses a given longitude, searching coarse
 * to fine.
 */
package com.renbelix.yourprayers;

import kotlin.UninitializedPropertyAccessException;

import com.renbelix.yourprayers.databinding.MoonInfoBinding;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

/**
 * Keeps the binding, the database helper and siderealMode; updateMoonInfo reads them through its
 * activity parameter rather than through instance calls.
 */
public final class MoonInfoActivity extends AppCompatActivity {

    /**
     * Used both as the index of the first defaults row and as the zero that hijriAdjust is
     * compared against.
     */
    public static final int ZERO = 0;

    /**
     * Read from getTm7 of the first row. A value of 1 sets the ayanamsa term to 0 in every
     * longitude calculation. The title shows moon_vals[15 + mode] and the mode button shows
     * moon_vals[16 - mode], so mode 0 titles "Sidereal" with a "Tropical" button and mode 1 does
     * the reverse.
     */
    public int siderealMode;

    /**
     * Assigned once in onCreate; reading it through getBinding before that throws.
     */
    public MoonInfoBinding binding;

    public DBHelper database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on API 17 and later. Font scale is forced to 1.0 and scaledDensity is set equal to
        // density, so text sizes ignore the system font setting. densityDpi is replaced by xdpiAdj
        // of the screen's xdpi. This must run before inflation so the layout is built with the
        // updated configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = getResources().getConfiguration();
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            configuration.densityDpi = ModFunctionsKt.xdpiAdj((int) getResources().getDisplayMetrics().xdpi);
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }

        // Inflated without a parent, then set as content view; the root kept in v is what
        // updateMoonInfo searches for the lbl1..lbl13 views.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.moon_info, null, false);
        setContentView(getBinding().getRoot());
        View v = getBinding().getRoot();

        setTitle("ar".equals(Main2ActivityKt.getEnar()) ? "صلواتك" : "Your Prayers");

        database = new DBHelper(this);

        // At least one row must exist, since every setting below is read with get(ZERO) and an
        // empty list throws IndexOutOfBoundsException.
        ArrayList<DefaultModel> data = database.readAllDefaults();

        // Must be set before updateMoonInfo runs, because the title, button text and all ayanamsa
        // terms depend on it.
        siderealMode = data.get(ZERO).getTm7();

        ModSunKt.setSunResults(new PlanetCoordintaes());

        final MoonInfoBinding binding = getBinding();
        binding.txtLocation.setText(data.get(ZERO).getLoc());

        // These holders are created once and shared by the first updateMoonInfo call and all four
        // listeners, so each later recalculation works on the same objects. writing is true only
        // while updateMoonInfo is filling the screen.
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

        final double latitude = data.get(ZERO).getLat();
        final double longitude = data.get(ZERO).getLng();
        final double timeZone = data.get(ZERO).getTmZ();

        final int dstMode = data.get(ZERO).getDST();
        final double height = data.get(ZERO).getAlt();
        final int hijriType = data.get(ZERO).getNtT();
        final int hijriOffset = data.get(ZERO).getHAd();

        final DayRef day = new DayRef();
        // The screen opens on today.
        ModCalendarsKt.text2Date(ModFunctionsKt.today(), true);
        Text2DateType parts = ModCalendarsKt.getDateParts();
        // The day number of the date currently held in dateParts. It is counted from the
        // same base that updateMoonInfo adds back.
        day.value = ModCalendarsKt.dateSerial(parts.getYy(), parts.getMm(), parts.getDd());
        // Stored offsets above 2 become negative: 3 gives -1 and 4 gives -2. Offsets 0, 1 and 2,
        // and any negative value, pass through unchanged.
        final int hijriAdjust = hijriOffset > 2 ? (hijriOffset - 2) * -1 : hijriOffset;

        // Fills the screen for today before any button is pressed.
        updateMoonInfo(timeZone, latitude, longitude, height,
                hijriAdjust, hijriType, dstMode, writing, zone, lunTm, lun_ecl,
                lun_tp, mansion, day, qq, s_mday, eventTime, dayEndText,
                dayStartText, v, MoonInfoActivity.this);

        // The mode button's listener gets its arguments in updateMoonInfo's own order; the other
        // three use a second constructor with a trailing 1, 2 or 3 that tells the buttons apart.
        binding.btnMode.setOnClickListener(new MoonClickListener(timeZone, latitude, longitude, height,
                hijriAdjust, hijriType, dstMode, writing, zone, lunTm, lun_ecl,
                lun_tp, mansion, day, qq, s_mday, eventTime, dayEndText,
                dayStartText, v, MoonInfoActivity.this));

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

    /**
     * Converts a serial day value to date text via serial2Date and r2l; findEventTime feeds every
     * sample time through this before asking for the moon's longitude.
     */
    public static String formatDate(double j_date) {

        return ModCalendarsKt.r2l(ModCalendarsKt.serial2Date(j_date));
    }

    /**
     * Recomputes every value on the screen for day.value, reusing the holders as scratch space:
     * qq, zone, lunTm, lun_ecl, lun_tp, mansion, s_mday and eventTime each take several meanings
     * in turn. Each step must therefore set them before use.
     */
    public static final void updateMoonInfo(double timeZone, double latitude, double longitude, double height,
                                            int hijriAdjust, int hijriType, int dstMode, BooleanRef writing,
                                            DoubleRef zone, DoubleRef lunTm, DoubleRef lun_ecl, DoubleRef lun_tp,
                                            IntRef mansion, DayRef day, DayRef qq, ObjectRef s_mday,
                                            ObjectRef eventTime, ObjectRef dayEndText, ObjectRef dayStartText,
                                            View v, MoonInfoActivity activity) {
        writing.value = true;

        // Index layout shared by both arrays: 0 title, 1 to 13 the lbl1..lbl13 labels, 14 today,
        // 15 and 16 the two modes, 17 next, 18 previous. The two arrays must keep the same order.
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
        // English is used for any language setting other than "ar".
        final String[] moon_vals = !"ar".equals(Main2ActivityKt.getEnar()) ? strEn : str;

        final MoonInfoBinding binding = activity.getBinding();

        binding.txtTitle.setText(moon_vals[0] + " ( " + moon_vals[15 + activity.siderealMode] + " )");
        binding.btnMode.setText(moon_vals[16 - activity.siderealMode]);

        binding.btnToday.setText(moon_vals[14]);
        binding.btnNext.setText(moon_vals[17]);
        binding.btnPrevious.setText(moon_vals[18]);

        // Label views are found by name at run time, so the layout must define ids lbl1 through
        // lbl13. A missing id gives a null view and the setText call fails.
        for (int i = 1; i < 14; i++) {
            ((TextView) v.findViewById(activity.getResources().getIdentifier("lbl" + Integer.toString(i), "id", activity.getPackageName()))).setText(moon_vals[i]);
        }

        // Shows a nonzero offset with its sign, e.g. -1 becomes "(-1)" and 2 becomes "(+2)"; a
        // zero offset adds nothing.
        String plus = "";
        if (hijriAdjust != ZERO) {
            plus = "(" + (hijriAdjust < ZERO ? "-" : "+") + Math.abs(hijriAdjust) + ")";
        }
        // day numbers are counted from Julian day 2415018
        binding.txtHijri.setText(ModCalendarsKt.dpl(ModCalenarsAdapterKt.outCal1((long) (day.value + 0.0 + 2.415018E06) + hijriAdjust), Main2ActivityKt.getEnar())
                + (hijriType == 1 ? " °" : "") + (hijriType == 0 ? " " : "") + plus);

        // The weekday comes from the same day number shifted to a Julian day, as the Hijri and
        // Gregorian lines do.
        binding.txtWeekday.setText(ModCalendarsKt.weekDayName(ModCalendarsKt.weekday((long) (day.value + 0.0 + 2.415018E06), true), Main2ActivityKt.getEnar(), false));

        binding.txtGregorian.setText(ModCalendarsKt.dpl(ModCalendarsKt.outGregorian((long) (day.value + 0.0 + 2.415018E06)), Main2ActivityKt.getEnar()));

        // sunset ending the current day
        qq.value = day.value;
        // The date text is the first 10 characters of serial2Date, passed through r2l.
        s_mday.value = ModCalendarsKt.r2l(ModFunctionsKt.leftOf(ModCalendarsKt.serial2Date(qq.value + 0.0), 10));
        // DST is added per date, so the two sunsets below can use different offsets.
        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value);
        eventTime.value = ModPrayersKt.newSunset((String) s_mday.value, latitude, longitude, zone.value, 0, height, 10.0, ModPrayersKt.Sunset);
        // The day-end text is the date plus the sunset time; eventTime must hold a Double for the
        // cast to succeed.
        dayEndText.value = s_mday.value + " " + ModFunctionsKt.hrsText3((Double) eventTime.value);

        // Local serial time of the ending sunset, e.g. day N with sunset at 18.5 h gives N +
        // 0.7708. Later, a mansion change is shown as "before day end" only if its local time is
        // no later than this.
        double leftDate = qq.value + Double.parseDouble(eventTime.value.toString()) / 24;

        // sunset of the previous day, which starts the current day
        qq.value = day.value - 1L;
        // The same sunset computation is repeated for the previous date, whose sunset opens the
        // current day.
        s_mday.value = ModCalendarsKt.r2l(ModFunctionsKt.leftOf(ModCalendarsKt.serial2Date(qq.value + 0.0), 10));
        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value);
        eventTime.value = ModPrayersKt.newSunset((String) s_mday.value, latitude, longitude, zone.value, 0, height, 10.0, ModPrayersKt.Sunset);
        dayStartText.value = s_mday.value + " " + ModFunctionsKt.hrsText3((Double) eventTime.value);

        // When the sunset result is not a date, the raw result replaces the start text and the
        // mansion step is skipped. mansion then keeps its previous value for the comparison that
        // follows.
        if (ModCalendarsKt.isDate(eventTime.value)) {
            double sunset = lunTm.value = Double.parseDouble(eventTime.value.toString());
            // Local sunset hours become a UT serial by subtracting the zone, e.g. date N-1, sunset
            // 18 h, zone 3 gives N-1 + 15/24 = N-1 + 0.625.
            lunTm.value = qq.value + 0.0 + (sunset - zone.value) / 24;
            String moment = ModCalendarsKt.r2l(ModCalendarsKt.serial2Date(lunTm.value));
            s_mday.value = moment;
            lun_ecl.value = ModMoonKt.moonLongitude(moment, latitude, longitude, false);
            lun_tp.value = (activity.siderealMode == 1) ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);
            // The ayanamsa is 0 in mode 1, so only mode 0 shifts the longitude before it is
            // reduced modulo 360.
            lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value - lun_tp.value, 360, false);
            // Each mansion spans 360/28 ≈ 12.857°. For 100°, 100 / 12.857 = 7.78 truncates to 7,
            // and 100 > 90 raises it to 8, so mansions are numbered from 1. A longitude exactly on
            // a boundary, such as 90°, stays in the lower mansion.
            mansion.value = (int) (lun_ecl.value / (360.0 / 28));
            if (lun_ecl.value > (360.0 / 28) * mansion.value) {
                mansion.value += 1;
            }
            mansion.value = (int) ModFunctionsKt.myMod(0 + mansion.value, 28, true);

        } else {
            dayStartText.value = eventTime.value;
        }
        // Mansion at the sunset that starts the day; it is compared with the mansion at local
        // midnight below.
        int oldVal = mansion.value;

        binding.txtDayStart.setText(ModCalendarsKt.dpl(dayStartText.value.toString(), Main2ActivityKt.getEnar()) + ModFunctionsKt.mid(dayStartText.value.toString(), 11, 9));
        binding.txtDayEnd.setText(ModCalendarsKt.dpl(dayEndText.value.toString(), Main2ActivityKt.getEnar()) + ModFunctionsKt.mid(dayEndText.value.toString(), 11, 9));
        binding.txtMansion.setText(getMansionName(mansion.value));

        // day.value minus zone/24 is the local midnight that begins the date, expressed in UT,
        // e.g. zone 3 gives N - 0.125.
        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value);
        lunTm.value = qq.value + 0.0 + -zone.value / 24;
        String moment = ModCalendarsKt.r2l(ModCalendarsKt.serial2Date(lunTm.value));
        s_mday.value = moment;
        lun_ecl.value = ModMoonKt.moonLongitude(moment, latitude, longitude, false);

        lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);

        lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value - lun_tp.value, 360, false);
        mansion.value = (int) (lun_ecl.value / (360.0 / 28));
        if (lun_ecl.value > (360.0 / 28) * mansion.value) {
            mansion.value += 1;
        }
        mansion.value = (int) ModFunctionsKt.myMod(0 + mansion.value, 28, true);

        // The placeholder stays unless a mansion change is found and falls on the expected date.
        activity.getBinding().txtNewBeforeMidnight.setText("--.--.--");
        // A mansion differing between the starting sunset and midnight means the moon entered its
        // current mansion in between. That mansion's starting boundary, (mansion - 1) × 360/28, is
        // searched for within three days either side.
        if (mansion.value != oldVal) {
            lun_ecl.value = 360.0 / 28 * (mansion.value - 1);
            zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value - 1L);

            lunTm.value = qq.value + 0.0 + -zone.value / 24;

            // findEventTime returns a boxed Integer -1 on failure and a Double otherwise.
            // Number.equals(-1) is therefore true only for the failure value.
            if (!(eventTime.value = findEventTime(lun_ecl.value, ModFunctionsKt.fix(lunTm.value) - 3.0,
                    ModFunctionsKt.fix(lunTm.value) + 3.0)).equals(-1)) {
                lunTm.value = Double.parseDouble(eventTime.value.toString());
                lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);
                // In mode 0 the corrected ayanamsa is added back to the boundary because
                // findEventTime compares against the unshifted longitude. The search is then
                // repeated around the first result; in mode 1 the second search targets the same
                // boundary.
                lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsaCorrection(lun_tp.value);

                lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value + lun_tp.value, 360, false);

                if (!(eventTime.value = findEventTime(lun_ecl.value, ModFunctionsKt.fix(lunTm.value) - 3.0,
                        ModFunctionsKt.fix(lunTm.value) + 3.0)).equals(-1)) {
                    lunTm.value = Double.parseDouble(eventTime.value.toString());
                    zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value);
                    // The UT result is moved to local time by adding zone/24, using the previous
                    // date's DST.
                    lunTm.value = lunTm.value + zone.value / 24;

                    // Shown only when the crossing falls on the previous date, that is, between
                    // the starting sunset and midnight. frac × 24 gives the hour, e.g. 0.875
                    // becomes 21.0.
                    if (ModFunctionsKt.fix(lunTm.value) == qq.value) {

                        lunTm.value = ModFunctionsKt.frac(lunTm.value) * 24.0;
                        activity.getBinding().txtNewBeforeMidnight.setText(getMansionName(mansion.value) + " " + ModFunctionsKt.hrsText3(lunTm.value));
                    }
                }
            }
        }

        activity.getBinding().txtNewBeforeDayEnd.setText("--.--.--");

        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value);
        lunTm.value = qq.value + 0.0 + -zone.value / 24;
        // mansion still holds the midnight mansion here, so this is the next mansion, wrapped
        // modulo 28; its starting boundary is the target of the search.
        mansion.value = (int) ModFunctionsKt.myMod(mansion.value + 1.0, 28, true);
        lun_ecl.value = 360.0 / 28 * (mansion.value - 1);
        if (!(eventTime.value = findEventTime(lun_ecl.value, ModFunctionsKt.fix(lunTm.value) - 3.0,
                ModFunctionsKt.fix(lunTm.value) + 3.0)).equals(-1)) {
            lunTm.value = Double.parseDouble(eventTime.value.toString());
            lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);
            lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsaCorrection(lun_tp.value);

            lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value + lun_tp.value, 360, false);

            if (!(eventTime.value = findEventTime(lun_ecl.value, ModFunctionsKt.fix(lunTm.value) - 3.0,
                    ModFunctionsKt.fix(lunTm.value) + 3.0)).equals(-1)) {
                lunTm.value = Double.parseDouble(eventTime.value.toString());
                zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value);

                lunTm.value = lunTm.value + zone.value / 24;

                // The crossing must fall on the current date and no later than the ending sunset
                // computed earlier, both in local time.
                if (lunTm.value <= leftDate && ModFunctionsKt.fix(lunTm.value) == qq.value) {

                    lunTm.value = ModFunctionsKt.frac(lunTm.value) * 24.0;
                    activity.getBinding().txtNewBeforeDayEnd.setText(getMansionName(mansion.value) + " " + ModFunctionsKt.hrsText3(lunTm.value));
                }
            }
        }

        // zodiac sign of the moon today and tomorrow
        String c;
        // Zodiac signs span 30°, with the same truncate-then-raise numbering as mansions but
        // modulo 12, sampled at local midnight of the day.
        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value);

        lunTm.value = qq.value + 0.0 + -zone.value / 24;
        c = ModCalendarsKt.cDate(lunTm.value, false).toString();
        s_mday.value = c;

        lun_ecl.value = ModMoonKt.moonLongitude(c, latitude, longitude, false);

        lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);

        lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value - lun_tp.value, 360, false);
        mansion.value = ModFunctionsKt.int_(lun_ecl.value / 30.0);
        if (lun_ecl.value > (mansion.value * 30.0)) {
            mansion.value += 1;
        }
        mansion.value = (int) ModFunctionsKt.myMod(0 + mansion.value, 12, true);
        int oldVal2 = mansion.value;

        // The same sign is computed for the next day's midnight; a difference means the moon
        // changes sign during the current date.
        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value + 1L);
        lunTm.value = qq.value + 0.0 + -zone.value / 24;
        c = ModCalendarsKt.cDate(lunTm.value, false).toString();
        s_mday.value = c;

        lun_ecl.value = ModMoonKt.moonLongitude(c, latitude, longitude, false);

        lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);

        lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value - lun_tp.value, 360, false);
        mansion.value = ModFunctionsKt.int_(lun_ecl.value / 30.0);
        if (lun_ecl.value > (mansion.value * 30)) {
            mansion.value += 1;
        }
        mansion.value = (int) ModFunctionsKt.myMod(0 + mansion.value, 12, true);

        // Cleared on every update; no step in this method writes it again.
        activity.getBinding().txtZodiacExtra.setText("");
        if (mansion.value != oldVal2) {

            zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value);

            lunTm.value = qq.value + 0.0 + -zone.value / 24;

            // Start boundary of tomorrow's sign, e.g. sign 3 gives 60°. zone still holds the
            // current day's value from the line above, and it converts the result to local time.
            lun_ecl.value = (mansion.value - 1) * 30.0;
            if (!(eventTime.value = findEventTime(lun_ecl.value, ModFunctionsKt.fix(lunTm.value) - 3.0,
                    ModFunctionsKt.fix(lunTm.value) + 3.0)).equals(-1)) {
                lunTm.value = Double.parseDouble(eventTime.value.toString());
                lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsa(lunTm.value + 2.415018E06);
                lun_tp.value = activity.siderealMode == 1 ? 0 : ModMoonKt.ayanamsaCorrection(lun_tp.value);

                lun_ecl.value = ModFunctionsKt.myMod(lun_ecl.value + lun_tp.value, 360, false);

                if (!(eventTime.value = findEventTime(lun_ecl.value, ModFunctionsKt.fix(lunTm.value) - 3.0,
                        ModFunctionsKt.fix(lunTm.value) + 3.0)).equals(-1)) {
                    lunTm.value = Double.parseDouble(eventTime.value.toString());
                    lunTm.value = lunTm.value + zone.value / 24;

                    // When the crossing falls on another date or a search fails, txtZodiac is not
                    // written in this call and keeps its earlier text.
                    if (ModFunctionsKt.fix(lunTm.value) == qq.value) {

                        lunTm.value = ModFunctionsKt.frac(lunTm.value) * 24.0;
                        // The text is the sign number, the name from signName and the local
                        // crossing time.
                        s_mday.value = Integer.toString(mansion.value) + " " + ModMoonKt.signName(mansion.value + 6, Main2ActivityKt.getEnar());
                        s_mday.value = s_mday.value + " " + ModFunctionsKt.hrsText3(lunTm.value);
                        activity.getBinding().txtZodiac.setText((CharSequence) s_mday.value);
                    }
                }
            }
        } else {
            // Without a change, only the sign number and name are shown, with no time.
            activity.getBinding().txtZodiac.setText(Integer.toString(mansion.value) + " " + ModMoonKt.signName(mansion.value + 6, Main2ActivityKt.getEnar()));
        }

        // moonrise and moonset
        zone.value = timeZone + ModPrayersKt.dstAdd(dstMode, qq.value = day.value);

        String dateText = ModCalendarsKt.r2l(ModFunctionsKt.leftOf(ModCalendarsKt.serial2Date(qq.value + 0.0), 10));
        s_mday.value = dateText;

        // text2Date fills the shared date parts from the text. parts is fetched once and reused
        // for the moonset call after text2Date is run again on the same date.
        ModCalendarsKt.text2Date(dateText, true);
        Text2DateType parts = ModCalendarsKt.getDateParts();
        // The result of this first call goes to the moonrise view and that of the second to the
        // moonset view.
        String ha = ModMoonKt.moonEvent(parts.getYy(), parts.getMm(), parts.getDd(), zone.value, 0, longitude, latitude,
                16, 0.0, height, 10.0, false);

        // A non-numeric result is replaced by -1.0, so eventTime always holds a Double afterwards.
        double valrt = Double.parseDouble((eventTime.value = Double.parseDouble(!ModFunctionsKt.isNumeric(ha) ? "-1.0" : ha)).toString());

        // When the value does not pass isDate, "** ne **" is shown in place of a time.
        dayStartText.value = ModCalendarsKt.isDate(eventTime.value) ? ModFunctionsKt.hrsText3((Double) eventTime.value) : "** ne **";

        String setDate = (String) s_mday.value;
        ModCalendarsKt.text2Date(setDate, true);
        ha = ModMoonKt.moonEvent(parts.getYy(), parts.getMm(), parts.getDd(), zone.value, 0, longitude, latitude,
                17, 0.0, height, 10.0, false);

        double val = Double.parseDouble((eventTime.value = Double.parseDouble(ModFunctionsKt.isNumeric(ha) ? ha : "-1.0")).toString());

        dayEndText.value = ModCalendarsKt.isDate(eventTime.value) ? ModFunctionsKt.hrsText3((Double) eventTime.value) : "** ne **";

        // marks a moonset that comes before the moonrise or a missing moonrise
        String alert = val > -1 ? (val < valrt ? "^" : "") : "";
        // A moonrise of exactly -1, whether returned or substituted for non-numeric text, also
        // sets the mark.
        if (valrt == -1) {
            alert = "^";
        }

        binding.txtMoonrise.setText(dayStartText.value.toString());
        binding.txtMoonset.setText(dayEndText.value + alert);
        // Cleared only after every view has been written.
        writing.value = false;
    }

    /**
     * Builds "number name". The number is the index as passed, while the name comes from that
     * index reduced modulo 28; entry 0 of each array is empty.
     */
    public static String getMansionName(int idx) {
        String manel = Integer.toString(idx);

        final double position = idx + 0.0;

        idx = (int) ModFunctionsKt.myMod(position, 28, true);

        String[] mans = {"", "شرطين", "بطين", "ثريا", "دبران", "هقعة", "هنعة", "ذراع",
                "نثرة", "طرفة", "جبهة", "زبرة", "صرفة", "عواء", "سماك", "غفر",
                "زبانا", "إكليل", "قـلـب", "شولة", "نعايـم", "بلدة", "ذابح",
                "بلع", "سعود", "أخبية", "مقدم", "مؤخر", "رشا"};

        String[] mansEn = {"", "Sharatain", "Bo'tain", "Thurayya", "Dabaraan", "Haq'ah", "Han'ah", "Dhiraa",
                "Nathrah", "Torfah", "Jabhah", "Zubrah", "Sarfrah", "Awwa", "Simak", "Ghafr",
                "Zubana", "Ekleel", "Qalb", "Shaulah", "Na’aaim", "Baldah", "Dabeh",
                "Bulaa", "Sa’ud", "Akhbiya", "Muqaddim", "Mo'akhar", "Rasha"};

        String man = "ar".equals(Main2ActivityKt.getEnar()) ? mans[idx] : mansEn[idx];

        // In Arabic, indices 22, 24 and 25 take one prefix, 23 another, and all other indices the
        // definite article.
        if ("ar".equals(Main2ActivityKt.getEnar())) {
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

        // Removes the tatweel (ـ) elongation marks found in the names at indices 18 and 20, for
        // positions 17 to 20.
        if (ModFunctionsKt.between(position, 17, 20)) {
            man = man.replace("ـ", "");
        }
        return man;
    }

    /**
     * Searches between the two days for the time at which the moon reaches the given ecliptic longitude,
     * narrowing from day to hour, minute and second steps. Returns -1 when no time within a second fits.
     */
    public static final Number findEventTime(final double lunarLongitude, final double startTime, final double endTime) {

        // The search runs from the day after startTime's day to one day past endTime's day,
        // sampling once per day. Unlike updateMoonInfo, no ayanamsa is applied, so lunarLongitude
        // is compared with the unshifted longitude.
        double lt = Double.parseDouble(ModCalendarsKt.cDate(ModFunctionsKt.fix(startTime), true).toString()) - 0.0;
        double plusWindow = Double.parseDouble(ModCalendarsKt.cDate(ModFunctionsKt.fix(endTime), true).toString()) + 1.0;

        // oldVal carries the smallest difference across all four stages, so a finer stage replaces
        // best only when it improves on the coarser one.
        double oldVal = 999999.0;
        double best = 0.0;
        double q;
        while (lt + 2.415018E06 < plusWindow + 2.415018E06) {

            lt = lt + 24.0 / 24;

            String tt = formatDate(lt);

            q = ModMoonKt.moonLongitude(tt, 0.0, 0.0, false);

            q = ModFunctionsKt.getMinDiff(lunarLongitude, q);

            if (q < oldVal) {
                best = lt;
                oldVal = q;
            }
        }

        // Second stage: hourly samples over one day either side of the best day, 48 steps.
        double t = best - 1;
        final double end = 1 + best;
        while (t + 2.415018E06 < end + 2.415018E06) {

            t = t + 1.0 / 24;

            String tt = formatDate(t);

            q = ModMoonKt.moonLongitude(tt, 0.0, 0.0, false);

            q = ModFunctionsKt.getMinDiff(lunarLongitude, q);

            if (q < oldVal) {
                best = t;
                oldVal = q;
            }
        }

        // Third stage: one-minute steps over an hour either side, 120 samples.
        double start2 = best + -1.0 / 24;
        final double end2 = best + 1.0 / 24;
        while (start2 + 2.415018E06 < end2 + 2.415018E06) {

            start2 = start2 + 1.0 / 60.0 / 24;

            String tt = formatDate(start2);

            q = ModMoonKt.moonLongitude(tt, 0.0, 0.0, false);

            q = ModFunctionsKt.getMinDiff(lunarLongitude, q);

            if (q < oldVal) {
                best = start2;
                oldVal = q;
            }
        }

        // Fourth stage: one-second steps over a minute either side, 120 samples.
        double start3 = best + -1.0 / 60.0 / 24;
        final double end3 = best + 1.0 / 60.0 / 24;
        while (start3 + 2.415018E06 < end3 + 2.415018E06) {

            start3 = start3 + 1.0 / 3600.0 / 24;

            String tt = formatDate(start3);

            q = ModMoonKt.moonLongitude(tt, 0.0, 0.0, false);

            q = ModFunctionsKt.getMinDiff(lunarLongitude, q);

            if (q < oldVal) {
                best = start3;
                oldVal = q;
            }
        }

        // The 1/3600 threshold applies to the angular difference from lunarLongitude, not to time.
        if (oldVal > 1.0 / 3600.0) {
            return -1;
        }
        return best;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The language is applied again on every resume, so a change made elsewhere takes effect
        // when returning here.
        ModFunctionsKt.setLang(this, Main2ActivityKt.getEnar());
    }

    /**
     * Throws the lateinit exception when called before onCreate assigns binding, rather than
     * returning null.
     */
    public final MoonInfoBinding getBinding() {
        MoonInfoBinding binding = this.binding;
        if (binding == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        return binding;
    }

    // Holders shared by onCreate, updateMoonInfo and the buttons' listeners
    public static final class BooleanRef { public boolean value; }
    public static final class DayRef { public long value; }
    /**
     * updateMoonInfo reuses each of these for several quantities in turn, e.g. lunTm holds sunset
     * hours, a UT serial, a local serial and finally an hour of day.
     */
    public static final class DoubleRef { public double value; }
    public static final class IntRef { public int value; }
    public static final class ObjectRef { public Object value; }

}
