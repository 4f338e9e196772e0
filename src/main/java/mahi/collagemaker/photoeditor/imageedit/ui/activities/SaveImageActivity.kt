package mahi.collagemaker.photoeditor.imageedit.ui.activities

import android.graphics.Bitmap
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.utils.BitmapUtil

/**
 * A screen that shows its tools in R.id.fragment_container and whose menu item action_apply saves
 * imageToSave into the album of My creations.
 */
abstract class SaveImageActivity(private val album: String) : AppCompatActivity() {

    abstract fun imageToSave(): Bitmap

    /**
     * Shows the tool in place of the current one; back returns to it.
     */
    fun setupFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_apply, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            BitmapUtil.saveToCreations(this, imageToSave(), album)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
