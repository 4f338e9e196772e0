package mahi.collagemaker.photoeditor

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * A 40x20 PNG whose red grows to the right and green downwards, with the given blue: made for the
 * run, so that turning, mirroring and filters show in its pixels.
 */
fun photo(blue: Int, file: File = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().cacheDir)): Uri {
    val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
    for (x in 0 until 40) for (y in 0 until 20) bitmap.setPixel(x, y, Color.rgb(x * 6, y * 12, blue))
    file.parentFile!!.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/**
 * Runs the main looper, waiting for worker threads (saving, Glide), until the condition holds.
 */
fun idleUntil(condition: () -> Boolean = { true }) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

fun View.clickItem(recyclerView: Int, position: Int) {
    findViewById<RecyclerView>(recyclerView).scrollToPosition(position)
    idleUntil()
    findViewById<RecyclerView>(recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idleUntil()
}
