/*
 * Builds an alert dialog whose title, message and single button text come from dialogTitle,
 * dialogMessage and dialogButton.
 */
package com.renbelix.yourprayers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class MyDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(dialogTitle)
        builder.setMessage(dialogMessage)
        // The positive button only dismisses the dialog
        builder.setPositiveButton(dialogButton) { _, _ ->
        }
        // create only builds the dialog; DialogFragment shows it and rebuilds it after
        // configuration changes.
        return builder.create()
    }
}
