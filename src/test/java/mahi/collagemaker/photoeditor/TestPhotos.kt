package mahi.collagemaker.photoeditor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import mahi.collagemaker.photoeditor.imageedit.ui.dialogs.LoadingDialog
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A 40x20 PNG whose red grows to the right and green downwards, with the given blue: made for the
 * run, so that turning, mirroring and filters show in its pixels.
 */
fun photo(blue: Int, file: File = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().cacheDir)): Uri {
    val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
    for (x in 0 until 40) for (y in 0 until 20) bitmap.setPixel(x, y, Color.rgb(x * 6, y * 12, blue))
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/** Runs the main looper, waiting for worker threads (saving, Glide), until the condition holds. */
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

fun View.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

fun View.drawn(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

/** Saves through the menu, with LoadingDialog shown until it is written; returns the album's one image. */
fun save(activity: Activity, album: String): Bitmap {
    shadowOf(activity).clickMenuItem(R.id.action_apply)
    val dialog = ShadowDialog.getLatestDialog()
    assertTrue(dialog is LoadingDialog && dialog.isShowing)
    idleUntil { !dialog.isShowing }
    return BitmapFactory.decodeStream(File(GalleryActivity.creationsFolder(activity), album).listFiles()!!.single().inputStream())
}
