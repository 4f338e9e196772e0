/*
 * Lists the albums of saved creations and opens one on a tap. onCreate builds the shared adapter
 * over the companion list, and onResume refills that list from disk and tells the adapter.
 * onCreate therefore has to run before onResume can use galleryAdapter. SecondfullScreenActivity
 * looks up an album by the index passed in the intent, so it relies on the order that onResume
 * built.
 */
package mahi.collagemaker.photoeditor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_filter.view.*
import mahi.collagemaker.photoeditor.imageedit.adapters.ItemListAdapter
import java.io.File

/**
 * My creations: one row for each album (a folder of the creations folder) with its first photo;
 * a tap opens the album in SecondfullScreenActivity.
 */
class GalleryActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared with SecondfullScreenActivity, which indexes it by the "position" extra. It is
         * cleared and refilled in place, never replaced, so the adapter always holds the same list
         * object.
         */
        val mycreationlist = ArrayList<Model_images>()
        /**
         * Set in onCreate, which runs before onResume calls notifyDataSetChanged on it.
         */
        lateinit var galleryAdapter: RecyclerView.Adapter<*>

        fun creationsFolder(context: Context) =
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "My Creations")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "My creations"
        galleryAdapter = object : ItemListAdapter<Model_images>(mycreationlist, R.layout.item_filter) {
            override fun bind(view: View, item: Model_images, position: Int) {
                // An album is only added when it has at least one file, so firstOrNull finds a
                // path here.
                Glide.with(view).load(item.al_imagepath!!.firstOrNull()).into(view.image)
                view.text.text = item.str_folder + " (" + item.al_imagepath!!.size + ")"
                view.setOnClickListener {
                    // The adapter shows mycreationlist directly, so the bound position is also the
                    // album's index in that list.
                    startActivity(Intent(this@GalleryActivity, SecondfullScreenActivity::class.java).putExtra("position", position))
                }
            }
        }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = galleryAdapter
        })
    }

    /**
     * The albums are read again each time the screen shows, so new and deleted photos are seen.
     */
    override fun onResume() {
        super.onResume()
        mycreationlist.clear()
        // Folders are taken in path order, and each album's photos are also sorted by path.
        // listFiles returns null when the folder is missing, and then the list stays empty.
        creationsFolder(this).listFiles()?.sorted()?.forEach { folder ->
            val paths = folder.listFiles()?.filter { it.isFile }?.map { it.path }?.sorted()
            // Plain files and empty folders in the creations folder are skipped: for a file,
            // listFiles gives null.
            if (!paths.isNullOrEmpty()) {
                mycreationlist.add(Model_images(folder.name, ArrayList(paths)))
            }
        }
        // The whole list may have changed, so every row is rebound.
        galleryAdapter.notifyDataSetChanged()
    }
}
