package com.renbelix.yourprayers

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The about text and the help page of the screen that opened it: help = 1 main screen,
 * 2 locations, 3 compass.
 */
class AboutActivity : AppCompatActivity() {

    private val aboutAr = "صلواتك\n\n" +
            "يحسب أوقات الصلاة للموقع المثبت بحسابات فلكية دقيقة على مستوى الثواني، " +
            "ويعرض التاريخ الهجري والإيراني والميلادي، وينبه بالأذان عند دخول الوقت."
    private val aboutEn = "Your Prayers\n\n" +
            "Computes the prayer times of the pinned location with astronomical calculations to the second, " +
            "shows the Hijri, Iranian and Gregorian dates, and calls the adhan at each prayer time."

    private val helpAr = arrayOf("",
        "الشاشة الرئيسية:\n" +
        "• أوقات الفجر والشروق والظهر والعصر والمغرب والعشاء ومنتصف الليل لليوم المعروض.\n" +
        "• المس أحد التواريخ الثلاثة لاختيار يوم آخر بذلك التقويم.\n" +
        "• أزرار السابق والتالي واليوم لتغيير اليوم.\n" +
        "• زر اللغة للتبديل بين العربية والإنجليزية، وزر 12/24 لصيغة الوقت.\n" +
        "• زر السماعة بجانب كل صلاة من الخمس يفتح أذانها أو يغلقه.\n" +
        "• المواقع: جدول المواقع، والقيم المثبتة: الإعدادات المستعملة.\n" +
        "• القائمة: مشاركة الأوقات، مشاركة التطبيق، البوصلة، الضبط، تجربة التنبيهات، تقييم التطبيق، تطبيقات أخرى.",
        "المواقع:\n" +
        "• اكتب الاسم وخط العرض وخط الطول وفارق التوقيت والإرتفاع ثم إضافة.\n" +
        "• بحث: يجد السجل بالاسم أو برقم السجل، ثم تعديل أو حذف.\n" +
        "• السهمان للسجل السابق والتالي.\n" +
        "• زر البحث يجد المدينة باسمها، وزر موقعك يأخذ موقع الجهاز.\n" +
        "• تثبيت: يجعل السجل المحفوظ المعروض موقع الشاشة الرئيسية، ويجب حفظ السجل المعدل أولا.\n" +
        "• القائمة: القيم المثبتة، بيانات الموقع، تصدير البيانات، إستيراد البيانات، مساعدة.",
        "البوصلة:\n" +
        "• إبرة الشمال وإبرة الوجهة تدوران مع الجهاز، ضعه مستويا بعيدا عن المعادن.\n" +
        "• تظهر درجة الشمال ودرجة الوجهة.\n" +
        "• القائمة: القبلة، المدينة، القدس، مكتشف القبلة، مساعدة.")
    private val helpEn = arrayOf("",
        "Main screen:\n" +
        "• Fajr, Sunrise, Dhohr, Asr, Maghrib, Isha and Midnight of the shown day.\n" +
        "• Tap one of the three dates to pick another day in that calendar.\n" +
        "• Previous, Next and Today change the day.\n" +
        "• The language button switches Arabic and English, the 12/24 button the time format.\n" +
        "• The speaker beside each of the five prayers turns its adhan on or off.\n" +
        "• Locations: the table of places; Pinned values: the settings in use.\n" +
        "• Menu: times share, app share, compass, settings, notifications test, app rating, other apps.",
        "Locations:\n" +
        "• Type the name, latitude, longitude, time zone and elevation, then Add.\n" +
        "• Find: finds a row by name or row number, then Edit or Delete it.\n" +
        "• The arrows go to the previous and next row.\n" +
        "• The search button finds a city by its name, GPS takes the phone's place.\n" +
        "• Pin: makes the shown saved row the main screen's location; save an edited row first.\n" +
        "• Menu: pinned values, location data, data export, data import, help.",
        "Compass:\n" +
        "• The north needle and the destination needle turn with the phone; hold it flat, away from metal.\n" +
        "• The degrees of north and of the destination are shown.\n" +
        "• Menu: Qibleh, Madinah, Quds, Qibla Finder, help.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Ensure the font scale = 1 whatever user font size preference
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            val metrics = resources.displayMetrics
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            configuration.densityDpi = xdpiAdj(resources.displayMetrics.xdpi.toInt())
            baseContext.resources.updateConfiguration(configuration, metrics)
        }

        setContentView(R.layout.activity_about)
        title = if (enar == "ar") "صلواتك" else "Your Prayers"
        // Entry 0 is empty, so a start without a help page shows the about text only.
        findViewById<TextView>(R.id.lblAbout).text =
            if (enar == "ar") aboutAr + "\n\n" + helpAr[help] else aboutEn + "\n\n" + helpEn[help]
    }

    override fun onResume() {
        super.onResume()
        setLang(this, enar)
    }
}
