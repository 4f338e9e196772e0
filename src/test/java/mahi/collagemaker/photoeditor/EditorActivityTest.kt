/*
 * Drives EditorActivity under Robolectric on a 40x20 photo with blue 100. The tests open tools
 * through the AdjustFragment list, draw strokes with synthetic touches, apply filters and save.
 * Pixels are read from alteredImageBitmap in photo coordinates, and each expected value follows
 * from the photo formula red = x*6 and green = y*12.
 */
package mahi.collagemaker.photoeditor

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.widget.TextView
import mahi.collagemaker.photoeditor.imageedit.core.ImageEditorView
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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

    private fun pixel(x: Int, y: Int) = editor.alteredImageBitmap!!.getPixel(x, y)

    /** A stroke across the middle of the view, which is the photo's row 10. */
    private fun stroke() {
        val y = editor.height / 2f
        editor.touch(MotionEvent.ACTION_DOWN, 0f, y)
        editor.touch(MotionEvent.ACTION_MOVE, editor.width / 2f, y)
        editor.touch(MotionEvent.ACTION_UP, editor.width.toFloat(), y)
    }

    @Test
    fun toolListOpensEachToolAndBackReturnsToIt() {
        // The action bar shows "Adjust" while the tool list is up.
        assertEquals("Adjust", activity.supportActionBar!!.title)
        listOf(DrawingFragment::class, FiltersFragment::class, FontsFragment::class).forEachIndexed { i, type ->
            root.clickItem(R.id.recycler_view_adjust, i)
            // Positions 0, 1 and 2 open the tools in the same order as EditorActivity.mAdjusts.
            assertTrue(type.isInstance(activity.supportFragmentManager.findFragmentById(R.id.fragment_container)))
            activity.onBackPressed()
            idleUntil()
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AdjustFragment)
        }
    }

    @Test
    fun strokeDrawsInTheChosenColourAndSizeOnlyWithTheDrawingTool() {
        val original = editor.alteredImageBitmap!!
        stroke()
        // With no tool chosen, a stroke must leave the bitmap unchanged.
        assertTrue(original.sameAs(editor.alteredImageBitmap))
        root.clickItem(R.id.recycler_view_adjust, 0)
        root.clickItem(R.id.recycler_view_colors, 2)
        // Size 0 is 5. The stroke covers row 10 but not row 14, four rows away.
        root.clickItem(R.id.recycler_view_sizes, 0)
        stroke()
        assertEquals(activity.getColor(R.color.red), pixel(20, 10))
        assertEquals(original.getPixel(20, 14), pixel(20, 14))
        // Size 3 is 40, wide enough for the stroke to reach row 14.
        root.clickItem(R.id.recycler_view_sizes, 3)
        stroke()
        assertEquals(activity.getColor(R.color.red), pixel(20, 14))
    }

    @Test
    fun filterTapChangesThePhotoAndReplacesThePreviousFilter() {
        // Pixel (30, 5) starts as rgb(180, 60, 100).
        val original = pixel(30, 5)
        root.clickItem(R.id.recycler_view_adjust, 1)
        // The filter list has exactly as many items as MainActivity.mFilters.
        assertEquals(MainActivity.mFilters.size, activity.findViewById<RecyclerView>(R.id.recycler_view_filters).adapter!!.itemCount)
        root.clickItem(R.id.recycler_view_filters, 1)
        // Filter 1 is checked only for red equal to blue.
        assertEquals(Color.red(pixel(30, 5)), Color.blue(pixel(30, 5)))
        root.clickItem(R.id.recycler_view_filters, 3)
        // Filter 3 must give each channel as 255 minus the original: red 75, green 195 and blue
        // 155. Because the result comes from the original rather than from filter 1's output, the
        // second filter replaced the first instead of stacking on it.
        assertEquals(Color.rgb(255 - Color.red(original), 255 - Color.green(original), 155), pixel(30, 5))
    }

    @Test
    fun fontListShowsEveryFontInItsOwnTypeface() {
        root.clickItem(R.id.recycler_view_adjust, 2)
        assertEquals("Font", activity.supportActionBar!!.subtitle)
        val list = activity.findViewById<RecyclerView>(R.id.fontsRecyclerView)
        assertEquals(MainActivity.mFonts.size, list.adapter!!.itemCount)
        MainActivity.mFonts.forEachIndexed { i, font ->
            val text = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, i) }.itemView as TextView
            assertEquals(font.name, text.text)
            assertEquals(font.typeface, text.typeface)
        }
    }

    @Test
    fun saveWritesTheEditedPhotoIntoTheEditorsAlbum() {
        root.clickItem(R.id.recycler_view_adjust, 0)
        stroke()
        // "Photo Editor" is the album name EditorActivity passes to SaveImageActivity.
        assertTrue(save(activity, "Photo Editor").sameAs(editor.alteredImageBitmap))
    }
}
