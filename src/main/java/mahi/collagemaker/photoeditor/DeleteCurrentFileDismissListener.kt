/*
 * Dialog click listener that only dismisses the dialog, whichever button was pressed.
 */
package mahi.collagemaker.photoeditor

import android.content.DialogInterface

internal object DeleteCurrentFileDismissListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
