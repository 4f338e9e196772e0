/*
 * Home screen that picks images through the system picker and routes them. One image goes to the
 * editor as the intent's data; several go to the collage as an EXTRA_STREAM list. pick starts the
 * picker with a request code. onActivityResult gathers the Uris from clipData or data and uses
 * that code to choose the next screen. The companion lists are built once per process and read by
 * the editor and collage screens.
 */
package mahi.collagemaker.photoeditor

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_main.*
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.imageedit.models.EditorColor
import mahi.collagemaker.photoeditor.imageedit.models.Filter
import mahi.collagemaker.photoeditor.imageedit.models.Font
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity

/**
 * The home screen: edit one photo, make a collage of several, or see My creations. Its companion
 * holds the lists that the editor and the collage share.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Each entry wraps a colour resource id, not a colour value; ColorAdapter turns it into a
         * colour with ContextCompat.getColor.
         */
        val mColors = listOf(R.color.black, R.color.white, R.color.red, R.color.green, R.color.blue).map { EditorColor(it) }
        /**
         * "Original" uses an identity ColorMatrix, so it leaves pixels unchanged.
         */
        val mFilters = listOf(
            Filter("Original", ColorMatrix()),
            Filter("Gray", ColorMatrix().apply { setSaturation(0f) }),
            Filter("Sepia", ColorMatrix().apply {
                // Saturation 0 makes grey first. The scale then keeps red and cuts green to 0.85
                // and blue to 0.65, so a grey of 200 becomes about (200, 170, 130).
                setSaturation(0f)
                postConcat(ColorMatrix().apply { setScale(1f, 0.85f, 0.65f, 1f) })
            }),
            Filter("Invert", ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)))
        )
        /**
         * Drawable resource ids for frames, backgrounds and stickers; each tap hands one of these
         * ids to a collage adapter.
         */
        val mFrames = listOf(R.drawable.frame_1, R.drawable.frame_2)
        val bgList = listOf(R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3)
        val stickerlist = listOf(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3)
        /**
         * Typefaces built into the platform, so no font files are loaded.
         */
        val mFonts = listOf(
            Font("Default", Typeface.DEFAULT), Font("Bold", Typeface.DEFAULT_BOLD), Font("Serif", Typeface.SERIF),
            Font("Sans serif", Typeface.SANS_SERIF), Font("Monospace", Typeface.MONOSPACE)
        )
        /**
         * PICK_PHOTO leads to the editor; any other code leads to the collage.
         */
        private const val PICK_PHOTO = 1
        private const val PICK_PHOTOS = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        editButton.setOnClickListener { pick(PICK_PHOTO, false) }
        collageButton.setOnClickListener { pick(PICK_PHOTOS, true) }
        creationsButton.setOnClickListener { startActivity(Intent(this, GalleryActivity::class.java)) }
    }

    private fun pick(requestCode: Int, multiple: Boolean) {
        // EXTRA_ALLOW_MULTIPLE only asks for several picks, so a single result is still handled
        // below through data.data.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result without data, starts nothing.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        val uris = ArrayList<Uri>()
        // Several picks come back as clipData. A single pick may only set data, which is the
        // fallback below.
        val clip = data.clipData
        if (clip != null) {
            (0 until clip.itemCount).mapTo(uris) { clip.getItemAt(it).uri }
        } else {
            data.data?.let { uris.add(it) }
        }
        // A result with no Uri at all starts nothing.
        if (uris.isEmpty()) {
            return
        }
        // The editor gets only the first Uri, even if several were picked.
        if (requestCode == PICK_PHOTO) {
            startActivity(Intent(this, EditorActivity::class.java).setData(uris[0]))
        } else {
            // putParcelableArrayListExtra needs an ArrayList, which is why uris is built as one.
            startActivity(Intent(this, Collage_Frame_Activity::class.java).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris))
        }
    }
}
