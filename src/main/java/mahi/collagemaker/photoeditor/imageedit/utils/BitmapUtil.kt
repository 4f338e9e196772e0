package mahi.collagemaker.photoeditor.imageedit.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import mahi.collagemaker.photoeditor.GalleryActivity
import mahi.collagemaker.photoeditor.imageedit.ui.dialogs.LoadingDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {

    fun getBitmap(context: Context, uri: Uri): Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /**
     * Writes the bitmap as a PNG into the cache and returns the file's Uri.
     */
    fun getUriOfBitmap(context: Context, bitmap: Bitmap): Uri {
        val file = File.createTempFile("bitmap", ".png", context.cacheDir)
        writePng(bitmap, file)
        return Uri.fromFile(file)
    }

    /**
     * Saves the bitmap into the album's folder of My creations on a worker thread, showing
     * LoadingDialog until it is written.
     */
    fun saveToCreations(activity: Activity, bitmap: Bitmap, album: String) {
        val dialog = LoadingDialog(activity)
        dialog.show()
        Thread {
            val folder = File(GalleryActivity.creationsFolder(activity), album).apply { mkdirs() }
            val written = writePng(bitmap, File(folder, "IMG_" + System.currentTimeMillis() + ".png"))
            activity.runOnUiThread {
                dialog.dismiss()
                Toast.makeText(activity, if (written) "Saved to My creations" else "Saving failed", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }

    private fun writePng(bitmap: Bitmap, file: File) = try {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: IOException) {
        false
    }
}
