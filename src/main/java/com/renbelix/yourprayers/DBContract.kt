/*
 * Holds table and column name strings for two SQLite tables, Defaults and Locations, as
 * compile-time constants in companion objects, so code can use them without instances. Both entry
 * classes implement BaseColumns, which adds the standard _ID and _COUNT names.
 */
package com.renbelix.yourprayers

import android.provider.BaseColumns

object DBContract {
    open class DefaultEntry : BaseColumns {
        companion object {
            const val TABLE_NAME = "Defaults"
            const val COLUMN_Loc = "Loc"
            const val COLUMN_Lat = "Lat"
            const val COLUMN_Lng = "Lng"
            const val COLUMN_Alt = "Alt"
            const val COLUMN_TmZ = "TmZ"
            const val COLUMN_DST = "DST"
            const val COLUMN_HAd = "HAd"
            const val COLUMN_NtT = "NtT"

            /**
             * These form numbered series: Tm runs from 1 to 7, while Pr stops at 5.
             */
            const val COLUMN_Tm1 = "Tm1"
            const val COLUMN_Pr1 = "Pr1"
            const val COLUMN_Tm2 = "Tm2"
            const val COLUMN_Pr2 = "Pr2"
            const val COLUMN_Tm3 = "Tm3"
            const val COLUMN_Pr3 = "Pr3"
            const val COLUMN_Tm4 = "Tm4"
            const val COLUMN_Pr4 = "Pr4"
            const val COLUMN_Tm5 = "Tm5"
            const val COLUMN_Pr5 = "Pr5"
            const val COLUMN_Tm6 = "Tm6"
            const val COLUMN_Tm7 = "Tm7"

            const val COLUMN_T12 = "T12"
            const val COLUMN_Tmp = "Tmp"
            const val COLUMN_Lan = "Lan"
            const val COLUMN_Ath = "Ath"
        }
    }
    /**
     * Reuses several column names from Defaults, so the same string names the matching column in
     * either table.
     */
    open class LocationEntry : BaseColumns {
        companion object {
            const val TABLE_NAME = "Locations"
            const val COLUMN_Loc = "Loc"
            const val COLUMN_Lat = "Lat"
            const val COLUMN_Lng = "Lng"
            const val COLUMN_Tmp = "Tmp"
            const val COLUMN_Alt = "Alt"
            const val COLUMN_TmZ = "TmZ"
            const val COLUMN_DST = "DST"
            const val COLUMN_NtT = "NtT"
        }
    }
}
