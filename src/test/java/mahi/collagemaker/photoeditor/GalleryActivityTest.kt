/*
 * Tests GalleryActivity and SecondfullScreenActivity on files written into the creations folder.
 * setUp puts two photos in a Collage album and one in a Photo Editor album. openAlbum opens the
 * viewer at album 0, and answer uses a menu item plus its AlertDialog to rename or delete the
 * shown photo. The tests then check the files on disk, the viewer title,
 * GalleryActivity.mycreationlist and whether the viewer is finishing.
 */
package mahi.collagemaker.photoeditor

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    private val folder = GalleryActivity.creationsFolder(RuntimeEnvironment.getApplication())
    private val a = File(folder, "Collage/a.png")
    private val b = File(folder, "Collage/b.png")
    private lateinit var gallery: GalleryActivity
    private lateinit var viewer: SecondfullScreenActivity

    @Before
    fun setUp() {
        // Three files in two albums: a and b in Collage, and c in Photo Editor.
        for (file in listOf(a, b, File(folder, "Photo Editor/c.png"))) photo(0, file)
        gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        idleUntil()
    }

    private fun openAlbum() {
        viewer = Robolectric.buildActivity(SecondfullScreenActivity::class.java, Intent().putExtra("position", 0)).setup().get()
        idleUntil()
    }

    /**
     * Returns the view of the page the ViewPager shows now.
     */
    private fun page() = viewer.mAdapter.getCurrentFragment(viewer.findViewById<ViewPager>(R.id.photoViewPager).currentItem)!!.view!!

    /** Picks the menu item and answers its dialog, after typing the name if one is given. */
    private fun answer(item: Int, button: Int, name: String? = null) {
        shadowOf(viewer).clickMenuItem(item)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's custom area holds an EditText as its first child, and this is where the new
        // name goes.
        name?.let { (dialog.findViewById<ViewGroup>(R.id.custom)!!.getChildAt(0) as EditText).setText(it) }
        dialog.getButton(button).performClick()
        idleUntil()
    }

    @Test
    fun albumsAreListedAndATapOpensTheViewerOnThatAlbum() {
        val list = gallery.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Two albums. Row 1 is Photo Editor, labelled with its name and file count.
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Photo Editor (1)", row.findViewById<TextView>(R.id.text).text)
        row.performClick()
        // The tapped row's index goes out as the "position" extra.
        assertEquals(1, shadowOf(gallery).nextStartedActivity.getIntExtra("position", -1))
    }

    @Test
    fun rowImageKeepsRoundCornersAfterItShrinks() {
        val image = RoundRectCornerImageView(gallery).apply { setImageDrawable(ColorDrawable(Color.RED)) }
        // The view is laid out at 100, then shrunk to 50 and drawn. Corner pixel (49, 49) must be
        // transparent, so the rounding follows the new size.
        val drawn = listOf(100, 50).map { image.layout(0, 0, it, it); image.drawn() }.last()
        assertEquals(Color.RED, drawn.getPixel(25, 25))
        assertEquals(0, drawn.getPixel(49, 49))
    }

    @Test
    fun viewerSwipesAndATapTogglesFullScreen() {
        openAlbum()
        assertEquals("a", viewer.title.toString())
        viewer.findViewById<ViewPager>(R.id.photoViewPager).currentItem = 1
        idleUntil()
        assertEquals("b", viewer.title.toString())
        // The first tap hides the action bar on a black page. The second tap shows it again on
        // white.
        for ((showing, colour) in listOf(false to R.color.black, true to R.color.white)) {
            page().findViewById<ImageView>(R.id.photo).performClick()
            idleUntil()
            assertEquals(showing, viewer.supportActionBar!!.isShowing)
            assertEquals(viewer.getColor(colour), (page().background as ColorDrawable).color)
        }
    }

    @Test
    fun rotateTurnsTheShownPhoto() {
        openAlbum()
        val photo = page().findViewById<ImageView>(R.id.photo)
        // While an image fades in, the drawable is a TransitionDrawable, and its layer 1 is the
        // incoming image.
        fun shown() = photo.drawable.let { if (it is TransitionDrawable) it.getDrawable(1) else it }
        // The 40x20 photo must load wider than tall, and after rotation turn taller than wide.
        idleUntil { shown().let { it != null && it.intrinsicWidth > it.intrinsicHeight } }
        shadowOf(viewer).clickMenuItem(R.id.action_rotate)
        idleUntil { shown().let { it != null && it.intrinsicWidth < it.intrinsicHeight } }
    }

    @Test
    fun renameRenamesTheFileAgainAndAgainAndCancelOrABlankNameKeepsIt() {
        openAlbum()
        answer(R.id.action_rename, BUTTON_POSITIVE, "first")
        assertEquals("first", viewer.title.toString())
        answer(R.id.action_rename, BUTTON_POSITIVE, "second")
        // A blank name is refused with a toast, and the file keeps the name second.png.
        answer(R.id.action_rename, BUTTON_POSITIVE, " ")
        assertEquals("Rename failed!", ShadowToast.getTextOfLatestToast())
        answer(R.id.action_rename, BUTTON_NEGATIVE, "third")
        // Cancel ignores the typed name, so only a and the untouched b were affected.
        assertEquals(listOf("b.png", "second.png"), File(folder, "Collage").list()!!.sorted())
    }

    @Test
    fun deleteAsksFirstAndClosesTheViewerAfterTheLastPhoto() {
        openAlbum()
        answer(R.id.action_delete, BUTTON_NEGATIVE)
        assertTrue(a.exists())
        answer(R.id.action_delete, BUTTON_POSITIVE)
        assertFalse(a.exists())
        // The album's path list in GalleryActivity.mycreationlist drops the deleted file.
        assertEquals(listOf(b.path), GalleryActivity.mycreationlist[0].al_imagepath)
        assertEquals("b", viewer.title.toString())
        assertFalse(viewer.isFinishing)
        answer(R.id.action_delete, BUTTON_POSITIVE)
        assertFalse(b.exists())
        // Deleting the album's last photo closes the viewer.
        assertTrue(viewer.isFinishing)
    }
}
