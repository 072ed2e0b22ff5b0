/*
 * Stores saved locations and a defaults record in a local SQLite database through the platform's
 * SQLiteOpenHelper, turning LocationModel and DefaultModel objects into rows and back. Writes copy
 * every model property into ContentValues under a short column name and key rows by the Loc text,
 * so inserts, edits and deletes all address a row by its name. Reads run a select, walk the cursor
 * and rebuild models by parsing each column's text. Only the Locations table is created in
 * onCreate; the Defaults table appears the first time readAllDefaults finds it missing, so that
 * call must come before insertDefault or editDefault can store a row.
 */
package com.renbelix.yourprayers

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import java.util.ArrayList

/**
 * Handle Database
 */
class DBHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Runs once, when the database file is first made, and builds only the Locations table; the
     * Defaults table is left to readAllDefaults.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    /**
     * The helper calls this when the stored version is below DATABASE_VERSION. Saved locations are
     * lost, while the Defaults table and its row stay, because SQL_DELETE_ENTRIES drops only
     * Locations.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Drop the Locations table and create it again empty
        db.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    /**
     * Treats a lower stored version the same way, so moving back also wipes every saved location.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Returns true when insert gives a row id above zero. The platform insert reports a failure,
     * such as a second row with an existing Loc, as -1 instead of throwing, so a duplicate name
     * yields false.
     */
    @Throws(SQLiteConstraintException::class)
    fun insertLocation(location: LocationModel): Boolean {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("Loc", location.loc)
        contentValues.put("Lat", location.lat)
        contentValues.put("Lng", location.lng)
        contentValues.put("TmZ", location.tmZ)
        contentValues.put("Alt", location.alt)
        contentValues.put("Tmp", location.tmp)
        contentValues.put("NtT", location.ntT)
        contentValues.put("DST", location.DST)
        return db.insert("Locations", null, contentValues) > 0L
    }

    /**
     * Rewrites the row whose Loc equals key with every field of location, so a model whose loc
     * differs from key also renames the row. Returns true only if at least one row changed, and an
     * unknown key gives false. Renaming onto a Loc that already exists breaks the primary key and
     * throws SQLiteConstraintException.
     */
    @Throws(SQLiteConstraintException::class)
    fun editLocation(location: LocationModel, key: String): Boolean {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("Loc", location.loc)
        contentValues.put("Lat", location.lat)
        contentValues.put("Lng", location.lng)
        contentValues.put("TmZ", location.tmZ)
        contentValues.put("Alt", location.alt)
        contentValues.put("Tmp", location.tmp)
        contentValues.put("NtT", location.ntT)
        contentValues.put("DST", location.DST)
        return db.update("Locations", contentValues, "Loc = ?", arrayOf(key)) > 0
    }

    /**
     * The delete count is discarded, so callers get true whether or not a row with that name
     * existed.
     */
    @Throws(SQLiteConstraintException::class)
    fun deleteLocation(key: String): Boolean {
        val db = this.writableDatabase
        // Matches Loc exactly, like editLocation, so only the row with that name is removed.
        db.delete("Locations", "Loc = ?", arrayOf(key))
        return true
    }

    /**
     * Finds locations by name. With like true it matches any Loc that contains locID; with like
     * false it matches only an exact name. For example, locID "lon" with like true becomes the
     * pattern %lon% and matches both London and Barcelona, because SQLite's LIKE ignores ASCII
     * case. A % or _ typed inside locID also acts as a wildcard.
     */
    fun readLocation(locID: String, like: Boolean = true): ArrayList<LocationModel> {
        val arrayList = ArrayList<LocationModel>()
        // The writable handle is taken even for a read, because the catch below may need to create
        // the table.
        val db = this.writableDatabase
        val res: Cursor
        try {
            res = db.rawQuery(
                "select * from Locations WHERE Loc${if (like) " like ?" else " = ?"}",
                arrayOf(if (like) "%$locID%" else locID)
            )
        } catch (e: SQLiteException) {
            // A failed query, such as one against a table that does not exist yet, recreates
            // Locations and reports no matches instead of throwing.
            db.execSQL(SQL_CREATE_ENTRIES)
            return ArrayList()
        }
        // moveToFirst is false on an empty result, which leaves the list empty.
        if (res.moveToFirst()) {
            while (!res.isAfterLast) {

                val loc = res.getString(res.getColumnIndex("Loc"))
                val lat = res.getString(res.getColumnIndex("Lat")).toDouble()
                val lng = res.getString(res.getColumnIndex("Lng")).toDouble()
                val tmZ = res.getString(res.getColumnIndex("TmZ")).toDouble()
                val alt = res.getString(res.getColumnIndex("Alt")).toDouble()
                val tmp = res.getString(res.getColumnIndex("Tmp")).toDouble()
                // NtT and DST sit in INTEGER columns, so their text, such as "1", has no decimal
                // point and toInt succeeds.
                val ntT = res.getString(res.getColumnIndex("NtT")).toInt()
                val dst = res.getString(res.getColumnIndex("DST")).toInt()
                arrayList.add(
                    LocationModel(
                        loc,
                        lat,
                        lng,
                        tmZ,
                        alt,
                        tmp,
                        ntT,
                        dst
                    )
                )
                res.moveToNext()
            }
        }
        res.close()
        return arrayList
    }

    /**
     * Uses the same row parsing as readLocation but applies no filter. The query sets no ORDER BY,
     * so the list follows whatever order SQLite returns.
     */
    fun readAllLocations(): ArrayList<LocationModel> {
        val arrayList = ArrayList<LocationModel>()
        val db = this.writableDatabase
        val res: Cursor
        try {
            res = db.rawQuery("select * from Locations", null)
        } catch (e: SQLiteException) {
            // A missing Locations table is created here and an empty list returned, as in
            // readLocation.
            db.execSQL(SQL_CREATE_ENTRIES)
            return ArrayList()
        }
        if (res.moveToFirst()) {
            while (!res.isAfterLast) {
                val loc = res.getString(res.getColumnIndex("Loc"))
                val lat = res.getString(res.getColumnIndex("Lat")).toDouble()
                val lng = res.getString(res.getColumnIndex("Lng")).toDouble()
                val tmZ = res.getString(res.getColumnIndex("TmZ")).toDouble()
                val alt = res.getString(res.getColumnIndex("Alt")).toDouble()
                val tmp = res.getString(res.getColumnIndex("Tmp")).toDouble()
                val ntT = res.getString(res.getColumnIndex("NtT")).toInt()
                val dst = res.getString(res.getColumnIndex("DST")).toInt()
                arrayList.add(LocationModel(loc, lat, lng, tmZ, alt, tmp, ntT, dst))
                res.moveToNext()
            }
        }
        res.close()
        return arrayList
    }

    /**
     * Writes the eight location columns plus the sixteen settings columns to Defaults. If
     * readAllDefaults has not yet created that table, insert reports -1 and this returns false.
     */
    @Throws(SQLiteConstraintException::class)
    fun insertDefault(default: DefaultModel): Boolean {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("Loc", default.loc)
        contentValues.put("Lat", default.lat)
        contentValues.put("Lng", default.lng)
        contentValues.put("TmZ", default.tmZ)
        contentValues.put("Alt", default.alt)
        contentValues.put("Tmp", default.tmp)
        contentValues.put("NtT", default.ntT)
        contentValues.put("DST", default.DST)
        contentValues.put("HAd", default.hAd)
        contentValues.put("Lan", default.lan)
        contentValues.put("T12", default.t12)
        contentValues.put("Tm1", default.tm1)
        contentValues.put("Tm2", default.tm2)
        contentValues.put("Tm3", default.tm3)
        contentValues.put("Tm4", default.tm4)
        contentValues.put("Tm5", default.tm5)
        contentValues.put("Tm6", default.tm6)
        contentValues.put("Tm7", default.tm7)
        contentValues.put("Ath", default.ath)
        contentValues.put("Pr1", default.pr1)
        contentValues.put("Pr2", default.pr2)
        contentValues.put("Pr3", default.pr3)
        contentValues.put("Pr4", default.pr4)
        contentValues.put("Pr5", default.pr5)
        return db.insert("Defaults", null, contentValues) > 0L
    }

    /**
     * Replaces the Defaults row whose Loc equals key, and also renames it when default.loc
     * differs. Returns false when no row has that Loc.
     */
    @Throws(SQLiteConstraintException::class)
    fun editDefault(default: DefaultModel, key: String): Boolean {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("Loc", default.loc)
        contentValues.put("Lat", default.lat)
        contentValues.put("Lng", default.lng)
        contentValues.put("TmZ", default.tmZ)
        contentValues.put("Alt", default.alt)
        contentValues.put("Tmp", default.tmp)
        contentValues.put("NtT", default.ntT)
        contentValues.put("DST", default.DST)
        contentValues.put("HAd", default.hAd)
        contentValues.put("Lan", default.lan)
        contentValues.put("T12", default.t12)
        contentValues.put("Tm1", default.tm1)
        contentValues.put("Tm2", default.tm2)
        contentValues.put("Tm3", default.tm3)
        contentValues.put("Tm4", default.tm4)
        contentValues.put("Tm5", default.tm5)
        contentValues.put("Tm6", default.tm6)
        contentValues.put("Tm7", default.tm7)
        contentValues.put("Ath", default.ath)
        contentValues.put("Pr1", default.pr1)
        contentValues.put("Pr2", default.pr2)
        contentValues.put("Pr3", default.pr3)
        contentValues.put("Pr4", default.pr4)
        contentValues.put("Pr5", default.pr5)
        return db.update("Defaults", contentValues, "Loc = ?", arrayOf(key)) > 0
    }

    /**
     * Rebuilds every Defaults row. This is also the only place the Defaults table gets created,
     * which happens when the select fails because the table is missing.
     */
    fun readAllDefaults(): ArrayList<DefaultModel> {
        val arrayList = ArrayList<DefaultModel>()
        val db = this.writableDatabase
        val res: Cursor
        try {
            res = db.rawQuery("select * from Defaults", null)
        } catch (e: SQLiteException) {
            db.execSQL(SQL_CREATE_ENTRIES2)
            return ArrayList()
        }
        if (res.moveToFirst()) {
            while (!res.isAfterLast) {
                val loc = res.getString(res.getColumnIndex("Loc"))
                val lat = res.getString(res.getColumnIndex("Lat")).toDouble()
                val lng = res.getString(res.getColumnIndex("Lng")).toDouble()
                val tmZ = res.getString(res.getColumnIndex("TmZ")).toDouble()
                val alt = res.getString(res.getColumnIndex("Alt")).toDouble()
                val tmp = res.getString(res.getColumnIndex("Tmp")).toDouble()
                val ntT = res.getString(res.getColumnIndex("NtT")).toInt()
                val dst = res.getString(res.getColumnIndex("DST")).toInt()
                // The settings columns are INTEGER, so each one parses with toInt, like NtT.
                val hAd = res.getString(res.getColumnIndex("HAd")).toInt()
                // Lan is the only TEXT setting, so its value is kept as text.
                val lan = res.getString(res.getColumnIndex("Lan")).toString()
                val t12 = res.getString(res.getColumnIndex("T12")).toInt()
                val tm1 = res.getString(res.getColumnIndex("Tm1")).toInt()
                val tm2 = res.getString(res.getColumnIndex("Tm2")).toInt()
                val tm3 = res.getString(res.getColumnIndex("Tm3")).toInt()
                val tm4 = res.getString(res.getColumnIndex("Tm4")).toInt()
                val tm5 = res.getString(res.getColumnIndex("Tm5")).toInt()
                val tm6 = res.getString(res.getColumnIndex("Tm6")).toInt()
                val tm7 = res.getString(res.getColumnIndex("Tm7")).toInt()
                val ath = res.getString(res.getColumnIndex("Ath")).toInt()
                val pr1 = res.getString(res.getColumnIndex("Pr1")).toInt()
                val pr2 = res.getString(res.getColumnIndex("Pr2")).toInt()
                val pr3 = res.getString(res.getColumnIndex("Pr3")).toInt()
                val pr4 = res.getString(res.getColumnIndex("Pr4")).toInt()
                val pr5 = res.getString(res.getColumnIndex("Pr5")).toInt()
                arrayList.add(
                    DefaultModel(
                        loc,
                        lat,
                        lng,
                        tmZ,
                        alt,
                        tmp,
                        ntT,
                        dst,
                        hAd,
                        lan,
                        t12,
                        tm1,
                        tm2,
                        tm3,
                        tm4,
                        tm5,
                        tm6,
                        tm7,
                        ath,
                        pr1,
                        pr2,
                        pr3,
                        pr4,
                        pr5
                    )
                )
                res.moveToNext()
            }
        }
        res.close()
        return arrayList
    }
    /**
     * Database name, version and table schemas
     */
    companion object {
        /**
         * Raising this number makes the helper call onUpgrade on existing installs, which empties
         * Locations.
         */
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "YourPrayers.db"
        /**
         * Loc is the primary key, so location names are unique. The reads and writes name the
         * tables Locations and Defaults literally, so the DBContract names used here must match
         * them.
         */
        private const val SQL_CREATE_ENTRIES =
            "CREATE TABLE ${DBContract.LocationEntry.TABLE_NAME} (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, Tmp REAL, NtT INTEGER, DST INTEGER)"
        /**
         * Has the same first eight columns as Locations, followed by the settings columns. Only
         * readAllDefaults runs it.
         */
        private const val SQL_CREATE_ENTRIES2 =
            "CREATE TABLE ${DBContract.DefaultEntry.TABLE_NAME} (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, Tmp REAL, NtT INTEGER, DST INTEGER, HAd INTEGER, Lan TEXT   , T12 INTEGER, Tm1 INTEGER, Tm2 INTEGER, Tm3 INTEGER, Tm4 INTEGER, Tm5 INTEGER, Tm6 INTEGER, Tm7 INTEGER, Ath INTEGER, Pr1 INTEGER, Pr2 INTEGER, Pr3 INTEGER, Pr4 INTEGER, Pr5 INTEGER)"
        /**
         * Drops Locations only; nothing in this class drops Defaults.
         */
        private const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS ${DBContract.LocationEntry.TABLE_NAME}"
    }

}
