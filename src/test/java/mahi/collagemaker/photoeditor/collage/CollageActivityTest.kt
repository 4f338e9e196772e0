package mahi.collagemaker.photoeditor.collage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import mahi.collagemaker.photoeditor.GalleryActivity
import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.clickItem
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Adjust_Fragment
import mahi.collagemaker.photoeditor.idleUntil
import mahi.collagemaker.photoeditor.imageedit.ui.dialogs.LoadingDialog
import mahi.collagemaker.photoeditor.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CollageActivityTest {

    private lateinit var activity: Collage_Frame_Activity
    private lateinit var jigsaw: JigsawView
    private val root get() = activity.window.decorView

    @Before
    fun setUp() {
        val uris = arrayListOf(photo(0), photo(255))
        activity = Robolectric.buildActivity(Collage_Frame_Activity::class.java, Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)).setup().get()
        jigsaw = activity.jigsawView
        idleUntil()
    }

    private fun drawn(): Bitmap {
        val bitmap = Bitmap.createBitmap(jigsaw.width, jigsaw.height, Bitmap.Config.ARGB_8888)
        jigsaw.draw(Canvas(bitmap))
        return bitmap
    }

    /** Opens the collage tool behind the button at that place in the row below the collage. */
    private fun openTool(index: Int) {
        activity.findViewById<ViewGroup>(R.id.tools).getChildAt(index).performClick()
        idleUntil()
    }

    private fun touch(x: Float, y: Float) {
        jigsaw.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
    }

    @Test
    fun templateTapMovesThePictures() {
        assertEquals(255, Color.blue(drawn().getPixel(jigsaw.width * 3 / 4, jigsaw.height / 4)))
        root.clickItem(R.id.recycler_view_mirror, 1)
        assertEquals(0, Color.blue(drawn().getPixel(jigsaw.width * 3 / 4, jigsaw.height / 4)))
        assertEquals(255, Color.blue(drawn().getPixel(jigsaw.width * 3 / 4, jigsaw.height * 3 / 4)))
    }

    @Test
    fun adjustmentsChangeTheCollageAndNeedASelectedPicture() {
        openTool(1)
        for (position in 2..4) {
            root.clickItem(R.id.recycler_view_adjust, position)
            assertEquals("Select one image", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is Collage_Adjust_Fragment)
        }
        touch(jigsaw.width / 4f, jigsaw.height / 2f)
        assertTrue(jigsaw.mTouchPictureModel === jigsaw.mPictureModels[0])
        for ((position, progress) in listOf(0 to 70, 1 to 40, 2 to 90, 3 to 0, 4 to 0)) {
            val before = drawn()
            root.clickItem(R.id.recycler_view_adjust, position)
            if (position < 3) {
                activity.findViewById<SeekBar>(R.id.gap).progress = progress
                activity.onBackPressed()
                idleUntil()
            }
            assertFalse(before.sameAs(drawn()))
        }
    }

    @Test
    fun backgroundFilterFrameAndStickerShowOnTheCollage() {
        jigsaw.setGap(1f)
        openTool(2)
        root.clickItem(R.id.recycler_view_mirror, 0)
        assertEquals(Color.rgb(255, 205, 210), drawn().getPixel(jigsaw.width / 2, 5))
        openTool(3)
        root.clickItem(R.id.recycler_view_filters, 1)
        val gray = drawn().getPixel(jigsaw.width * 3 / 4, jigsaw.height / 4)
        assertTrue(Color.red(gray) == Color.blue(gray) && Color.green(gray) == Color.blue(gray))
        openTool(4)
        root.clickItem(R.id.recycler_view_frames, 0)
        assertEquals(Color.rgb(255, 193, 7), drawn().getPixel(2, jigsaw.height / 2))
        openTool(5)
        root.clickItem(R.id.recycler_view_mirror, 0)
        assertEquals(Color.rgb(244, 81, 30), drawn().getPixel(jigsaw.width / 2, jigsaw.height / 2))
    }

    @Test
    fun textIsAddedInTheTappedColourAndTheFontPickerListsTheFonts() {
        openTool(6)
        val before = drawn()
        root.findViewById<View>(R.id.addTextButton).performClick()
        assertTrue(before.sameAs(drawn()))
        root.clickItem(R.id.rv_textcolor, 2)
        root.findViewById<EditText>(R.id.edit_text).setText("Hello")
        root.findViewById<View>(R.id.addTextButton).performClick()
        val after = drawn()
        val red = activity.getColor(R.color.red)
        assertTrue((0 until after.width).any { x -> (0 until after.height).any { y -> after.getPixel(x, y) == red } })
        root.findViewById<View>(R.id.selectFontButton).performClick()
        val fonts = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.fontsRecyclerView)
        assertEquals(MainActivity.mFonts.size, fonts.adapter!!.itemCount)
    }

    @Test
    fun saveWritesTheCollageIntoTheCollagesAlbum() {
        touch(5f, 5f)
        shadowOf(activity).clickMenuItem(R.id.action_apply)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        idleUntil { !dialog.isShowing }
        assertNull(jigsaw.mTouchPictureModel)
        val saved = File(GalleryActivity.creationsFolder(activity), "Collage").listFiles()!!.single()
        assertTrue(BitmapFactory.decodeStream(saved.inputStream()).sameAs(drawn()))
    }
}
