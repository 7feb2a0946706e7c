/*
 * Closes the dialog on any button click, whatever which is.
 */
package app.ui.dialog

import android.content.DialogInterface

class DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
