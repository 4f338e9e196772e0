package mahi.collagemaker.photoeditor.imageedit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.widget.TextView
import mahi.collagemaker.photoeditor.GalleryActivity
import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.clickItem
import mahi.collagemaker.photoeditor.idleUntil
import mahi.collagemaker.photoeditor.imageedit.core.ImageEditorView
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity
import mahi.collagemaker.photoeditor.imageedit.ui.dialogs.LoadingDialog
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.AdjustFragment
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.DrawingFragment
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.FiltersFragment
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.FontsFragment
import mahi.collagemaker.photoeditor.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {

    private lateinit var activity: EditorActivity
    private lateinit var editor: ImageEditorView
    private val root get() = activity.window.decorView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(EditorActivity::class.java, Intent().setData(photo(100))).setup().get()
        editor = activity.findViewById(R.id.imageEditorView)
        idleUntil()
    }

    private fun tool() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun pixel(x: Int, y: Int) = editor.alteredImageBitmap!!.getPixel(x, y)

    /** A stroke across the middle of the view, which is the photo's row 10. */
    private fun stroke() {
        val y = editor.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to editor.width / 2f, MotionEvent.ACTION_UP to editor.width.toFloat())) {
            editor.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        }
    }

    @Test
    fun toolListOpensEachToolAndBackReturnsToIt() {
        assertEquals("Adjust", activity.supportActionBar!!.title)
        listOf(DrawingFragment::class, FiltersFragment::class, FontsFragment::class).forEachIndexed { i, type ->
            root.clickItem(R.id.recycler_view_adjust, i)
            assertTrue(type.isInstance(tool()))
            activity.onBackPressed()
            idleUntil()
            assertTrue(tool() is AdjustFragment)
        }
    }

    @Test
    fun strokeDrawsInTheChosenColourAndSizeOnlyWithTheDrawingTool() {
        val original = editor.alteredImageBitmap!!
        stroke()
        assertTrue(original.sameAs(editor.alteredImageBitmap))
        root.clickItem(R.id.recycler_view_adjust, 0)
        root.clickItem(R.id.recycler_view_colors, 2)
        root.clickItem(R.id.recycler_view_sizes, 0)
        stroke()
        assertEquals(activity.getColor(R.color.red), pixel(20, 10))
        assertEquals(original.getPixel(20, 14), pixel(20, 14))
        root.clickItem(R.id.recycler_view_sizes, 3)
        stroke()
        assertEquals(activity.getColor(R.color.red), pixel(20, 14))
    }

    @Test
    fun filterTapChangesThePhotoAndReplacesThePreviousFilter() {
        val original = pixel(30, 5)
        root.clickItem(R.id.recycler_view_adjust, 1)
        val filters = activity.findViewById<RecyclerView>(R.id.recycler_view_filters)
        assertEquals(MainActivity.mFilters.size, filters.adapter!!.itemCount)
        root.clickItem(R.id.recycler_view_filters, 1)
        assertEquals(Color.red(pixel(30, 5)), Color.blue(pixel(30, 5)))
        root.clickItem(R.id.recycler_view_filters, 3)
        assertEquals(Color.rgb(255 - Color.red(original), 255 - Color.green(original), 155), pixel(30, 5))
    }

    @Test
    fun fontListShowsEveryFontInItsOwnTypeface() {
        root.clickItem(R.id.recycler_view_adjust, 2)
        assertEquals("Font", activity.supportActionBar!!.subtitle)
        val adapter = activity.findViewById<RecyclerView>(R.id.fontsRecyclerView).adapter!!
        assertEquals(MainActivity.mFonts.size, adapter.itemCount)
        MainActivity.mFonts.forEachIndexed { i, font ->
            val holder = adapter.createViewHolder(activity.findViewById(R.id.fontsRecyclerView), 0)
            adapter.bindViewHolder(holder, i)
            val text = holder.itemView as TextView
            assertEquals(font.name, text.text)
            assertEquals(font.typeface, text.typeface)
        }
    }

    @Test
    fun saveWritesTheEditedPhotoIntoTheEditorsAlbum() {
        root.clickItem(R.id.recycler_view_adjust, 0)
        stroke()
        shadowOf(activity).clickMenuItem(R.id.action_apply)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        idleUntil { !dialog.isShowing }
        val saved = File(GalleryActivity.creationsFolder(activity), "Photo Editor").listFiles()!!.single()
        assertTrue(BitmapFactory.decodeStream(saved.inputStream()).sameAs(editor.alteredImageBitmap))
    }
}
