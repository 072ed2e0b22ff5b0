/*
 * Checks and asks for runtime access to external storage, one check and one request function for
 * reading and for writing. The checks report granted on releases before API 23, and the requests
 * need the context to be an Activity.
 */
package com.renbelix.yourprayers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat

fun checkPermissionForReadExtertalStorage(context: Context): Boolean {
    // Context.checkSelfPermission exists only from API 23. Older releases grant the permission at
    // install, so they return true here without checking.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
    val result = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    return result == PackageManager.PERMISSION_GRANTED
}

@SuppressLint("NewApi")
fun requestPermissionForReadExtertalStorage(context: Context) {
    try {
        // Casting a non-Activity context throws ClassCastException; the catch prints the stack
        // trace and rethrows, so callers still get the failure.
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0
        )
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }

}

fun checkPermissionForWriteExtertalStorage(context: Context): Boolean {
    // The write check follows the same rule as the read check: before API 23, permissions are
    // granted at install.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
    val result = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return result == PackageManager.PERMISSION_GRANTED
}

@SuppressLint("NewApi")
@Throws(Exception::class)
fun requestPermissionForWriteExtertalStorage(context: Context) {
    try {
        // Uses request code 0, the same as the read request, so a result callback can only tell
        // the two apart by the permission names it receives.
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
        )
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
