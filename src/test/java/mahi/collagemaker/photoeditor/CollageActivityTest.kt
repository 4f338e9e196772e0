/*
 * Drives Collage_Frame_Activity under Robolectric with two generated photos. The tests tap
 * templates, tools and list items, then read pixels from jigsaw.drawn() or check selection state.
 * Each tool opens from the row of buttons by index, and idleUntil runs the looper between steps so
 * that clicks take effect before pixels are read.
 */
package mahi.collagemaker.photoeditor

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import mahi.collagemaker.photoeditor.collage.*
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Adjust_Fragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CollageActivityTest {

    private lateinit var activity: Collage_Frame_Activity
    private lateinit var jigsaw: JigsawView
    private val root get() = activity.window.decorView

    @Before
    fun setUp() {
        // Photos with blue 0 and blue 255, so the blue value at a point shows which picture lies
        // there.
        val uris = arrayListOf(photo(0), photo(255))
        activity = Robolectric.buildActivity(Collage_Frame_Activity::class.java, Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)).setup().get()
        jigsaw = activity.jigsawView
        idleUntil()
    }

    /** The drawn collage's pixel at that fraction of its width and height. */
    private fun pixel(x: Float, y: Float) = jigsaw.drawn().getPixel((jigsaw.width * x).toInt(), (jigsaw.height * y).toInt())

    /** Opens the collage tool behind the button at that place in the row below the collage. */
    private fun openTool(index: Int) {
        activity.findViewById<ViewGroup>(R.id.tools).getChildAt(index).performClick()
        idleUntil()
    }

    @Test
    fun templateTapMovesThePictures() {
        // At first the blue-255 picture covers the top right. After item 1 the blue-0 picture is
        // there and the blue-255 one has moved to the bottom right.
        assertEquals(255, Color.blue(pixel(0.75f, 0.25f)))
        root.clickItem(R.id.recycler_view_mirror, 1)
        assertEquals(0, Color.blue(pixel(0.75f, 0.25f)))
        assertEquals(255, Color.blue(pixel(0.75f, 0.75f)))
    }

    @Test
    fun adjustmentsChangeTheCollageAndTurningNeedsASelectedPicture() {
        openTool(1)
        // Items 2 to 4 need a selected picture. Without one, each shows the toast and
        // Collage_Adjust_Fragment stays in the container.
        for (position in 2..4) {
            root.clickItem(R.id.recycler_view_adjust, position)
            assertEquals("Select one image", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is Collage_Adjust_Fragment)
        }
        // A touch at a quarter of the width and half the height falls in the left picture and
        // makes mPictureModels[0] the touched one.
        jigsaw.touch(MotionEvent.ACTION_DOWN, jigsaw.width / 4f, jigsaw.height / 2f)
        assertSame(jigsaw.mPictureModels[0], jigsaw.mTouchPictureModel)
        for ((position, progress) in listOf(0 to 70, 1 to 40, 2 to 90, 3 to 0, 4 to 0)) {
            val before = jigsaw.drawn()
            root.clickItem(R.id.recycler_view_adjust, position)
            // Items 0 to 2 show the gap SeekBar. Its progress is set and back is pressed, and the
            // collage must still differ from the snapshot taken before the tap.
            if (position < 3) {
                activity.findViewById<SeekBar>(R.id.gap).progress = progress
                activity.onBackPressed()
                idleUntil()
            }
            assertFalse(before.sameAs(jigsaw.drawn()))
        }
    }

    @Test
    fun backgroundFilterFrameAndStickerShowOnTheCollage() {
        // The gap is set first. The background colour is then sampled just inside the top edge at
        // pixel(0.5, 0.01).
        jigsaw.setGap(1f)
        openTool(2)
        root.clickItem(R.id.recycler_view_mirror, 0)
        assertEquals(Color.rgb(255, 205, 210), pixel(0.5f, 0.01f))
        openTool(3)
        root.clickItem(R.id.recycler_view_filters, 1)
        val gray = pixel(0.75f, 0.25f)
        // Filter item 1 must leave red, green and blue equal at the sampled point.
        assertTrue(Color.red(gray) == Color.blue(gray) && Color.green(gray) == Color.blue(gray))
        openTool(4)
        root.clickItem(R.id.recycler_view_frames, 0)
        assertEquals(Color.rgb(255, 193, 7), pixel(0.01f, 0.5f))
        openTool(5)
        root.clickItem(R.id.recycler_view_mirror, 0)
        assertEquals(Color.rgb(244, 81, 30), pixel(0.5f, 0.5f))
    }

    @Test
    fun textIsAddedInTheTappedColourAndTheFontPickerListsTheFonts() {
        openTool(6)
        val before = jigsaw.drawn()
        root.findViewById<View>(R.id.addTextButton).performClick()
        // Pressing add with the field still empty must leave the drawing unchanged.
        assertTrue(before.sameAs(jigsaw.drawn()))
        root.clickItem(R.id.rv_textcolor, 2)
        root.findViewById<EditText>(R.id.edit_text).setText("Hello")
        root.findViewById<View>(R.id.addTextButton).performClick()
        val after = jigsaw.drawn()
        val pixels = IntArray(after.width * after.height).also { after.getPixels(it, 0, after.width, 0, 0, after.width, after.height) }
        // Colour item 2 must be R.color.red, so at least one pixel of the drawn text has exactly
        // that value.
        assertTrue(activity.getColor(R.color.red) in pixels)
        root.findViewById<View>(R.id.selectFontButton).performClick()
        val fonts = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.fontsRecyclerView)
        assertEquals(MainActivity.mFonts.size, fonts.adapter!!.itemCount)
    }

    @Test
    fun saveWritesTheCollageWithoutTheSelectionIntoItsAlbum() {
        jigsaw.touch(MotionEvent.ACTION_DOWN, 5f, 5f)
        // A picture is selected first. The saved file must match the view as drawn after saving,
        // which means saving cleared the selection.
        assertTrue(save(activity, "Collage").sameAs(jigsaw.drawn()))
        assertNull(jigsaw.mTouchPictureModel)
    }
}
