package mahi.collagemaker.photoeditor

import android.content.Context
import android.database.DataSetObserver
import android.media.MediaScannerConnection
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_fullscreen.*
import java.io.File

/**
 * Shows the photos of the album at intent extra "position" of GalleryActivity.mycreationlist, one
 * page each; a tap on a photo toggles full screen.
 */
class SecondfullScreenActivity : AppCompatActivity(), ViewPagerFragmentListener.Listener {

    companion object {
        /**
         * Whether the action bar shows; the pages are white while it does and black while not.
         */
        var mVisible = true
    }

    var albumPosition = 0
    lateinit var mResourcesData: ArrayList<String>
    lateinit var mAdapter: SecondviewPagerPhotosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen)
        mVisible = true
        albumPosition = intent.getIntExtra("position", 0)
        mResourcesData = ArrayList(GalleryActivity.mycreationlist[albumPosition].al_imagepath!!)
        mAdapter = SecondviewPagerPhotosAdapter(this, supportFragmentManager, mResourcesData)
        photoViewPager.adapter = mAdapter
        photoViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTitle()
        })
        // Deleting or renaming a page changes the shown photo's name.
        mAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                if (mResourcesData.isNotEmpty()) updateTitle()
            }
        })
        updateTitle()
    }

    private fun updateTitle() {
        title = Html.fromHtml("<font color='#000000'>" + File(mResourcesData[photoViewPager.currentItem]).nameWithoutExtension + "</font>")
    }

    override fun fragmentClicked() {
        mVisible = !mVisible
        if (mVisible) supportActionBar?.show() else supportActionBar?.hide()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_viewer, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_rotate -> mAdapter.getCurrentFragment(photoViewPager.currentItem)?.rotateImageViewBy(90)
            R.id.action_rename -> RenameFileOperation(this)()
            R.id.action_delete -> AlertDialog.Builder(this)
                .setMessage("Delete this photo?")
                .setPositiveButton("Yes") { _, _ -> DeleteFileOperation(this)() }
                .setNegativeButton("No", DeleteCurrentFileDismissListener)
                .show()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Asks for a new name and renames the file in its folder, keeping its extension. A blank name,
     * a name already taken or a failed rename keeps the file as it was.
     */
    fun renameCurrentFile(file: File, onSuccess: (File) -> Unit) {
        val editText = EditText(this).apply { setText(file.nameWithoutExtension) }
        AlertDialog.Builder(this)
            .setTitle("Rename")
            .setView(editText)
            .setPositiveButton("OK") { _, _ ->
                val name = editText.text.toString().trim()
                val newFile = File(file.parent, name + "." + file.extension)
                if (name.isNotEmpty() && !newFile.exists() && file.renameTo(newFile)) {
                    refreshSystemMediaScanDataBase(this, file.path)
                    refreshSystemMediaScanDataBase(this, newFile.path)
                    onSuccess(newFile)
                    mAdapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(this, "Rename failed!", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", RenameCurrentFileDismissListener)
            .show()
    }

    /**
     * Deletes the file, then runs onSuccess or onFailure.
     */
    fun deleteMyFile(file: File, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (file.delete()) onSuccess() else onFailure()
    }

    fun refreshSystemMediaScanDataBase(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
