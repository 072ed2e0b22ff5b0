/*
 * Copies the app's database file between its private database path and a file of the same name at
 * the root of external storage. importDB overwrites the live database with that file, and exportDB
 * writes the live database out to it. Both only act when the storage root reports writable, and
 * otherwise return without any message. Success and failure show a long Toast whose wording
 * follows the shared enar language code.
 */
package com.renbelix.yourprayers

import android.content.Context
import android.os.Environment
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel

object BackupAndRestore {
    fun importDB(context: Context) {
        val dataDirectory: File
        val backupDB: File
        val currentDB: File
        val src: FileChannel
        val dst: FileChannel
        try {
            dataDirectory = Environment.getExternalStorageDirectory()
            if (dataDirectory.canWrite()) {
                currentDB = context.getDatabasePath(DBHelper.DATABASE_NAME)
                val backupDBPath = DBHelper.DATABASE_NAME
                backupDB = File(dataDirectory, backupDBPath)
                // The backup file is the source here; if it does not exist, FileInputStream throws
                // and the failure Toast is shown.
                src = FileInputStream(backupDB).channel
                dst = FileOutputStream(currentDB).channel
                // Position 0 and the source size copy the whole file, and FileOutputStream opened
                // without append has already truncated the target, so no old bytes remain past the
                // copied length.
                dst.transferFrom(src, 0, src.size())
                src.close()
                dst.close()
                val m = if (enar == "ar")
                    "نجح الإستيراد"
                else
                    "Import Successful"
                Toast.makeText(context, m, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            val m = if (enar == "ar")
                "فشل الإستيراد"
            else
                "Import Failed"
            Toast.makeText(context, m, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }

    }

    fun exportDB(context: Context) {
        val dataDirectory: File
        val backupDB: File
        val currentDB: File
        val src: FileChannel
        val dst: FileChannel
        try {
            dataDirectory = Environment.getExternalStorageDirectory()
            if (dataDirectory.canWrite()) {
                val backupDBPath = DBHelper.DATABASE_NAME

                currentDB = context.getDatabasePath(DBHelper.DATABASE_NAME)
                backupDB = File(dataDirectory, backupDBPath)

                // Reverse direction from importDB: the live database is read and any existing
                // backup file of that name is overwritten.
                src = FileInputStream(currentDB).channel
                dst = FileOutputStream(backupDB).channel
                dst.transferFrom(src, 0, src.size())
                src.close()
                dst.close()
                val m = if (enar == "ar")
                    "نجح التصدير"
                else
                    "Export Successful"
                Toast.makeText(context, m, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            val m = if (enar == "ar")
                "فشل التصدير"
            else
                "Export Failed"

            Toast.makeText(context, m, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }

    }
}
