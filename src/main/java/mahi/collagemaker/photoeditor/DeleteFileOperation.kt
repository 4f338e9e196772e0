/*
 * Deletes the photo shown on the pager's current page and then brings the activity's path list,
 * the album's path list and both adapters into line with the removal. The file is chosen by page
 * index into `mResourcesData`. Both result callbacks are wrapped in `runOnUiThread`, so list
 * edits, adapter refreshes and toasts happen on the main thread.
 */
package mahi.collagemaker.photoeditor

import android.widget.Toast
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager
import java.io.File

internal class DeleteFileOperation(
    val activity: SecondfullScreenActivity
) : () -> Unit {
    override fun invoke() {
        val viewPager =
            activity.findViewById<AutoScrollViewPager>(R.id.photoViewPager)

        // The index is read once, before deletion, so the success callback removes the entry that
        // was on screen when the operation started.
        val position = viewPager.currentItem
        val currentFile = File(activity.mResourcesData[position])
        activity.deleteMyFile(
            currentFile,
            {
                activity.runOnUiThread {

                    activity.refreshSystemMediaScanDataBase(
                        activity.applicationContext,
                        currentFile.path
                    )

                    // The local list is edited before `notifyDataSetChanged`, so the pager
                    // rebuilds from the shortened list.
                    activity.mResourcesData.removeAt(position)
                    // `!!` throws if the album's path list is null.
                    GalleryActivity.mycreationlist[activity.albumPosition].al_imagepath!!.remove(
                        currentFile.path
                    )

                    activity.mAdapter.notifyDataSetChanged()
                    GalleryActivity.galleryAdapter.notifyDataSetChanged()
                    Toast.makeText(activity, "Deleted Successfully!", Toast.LENGTH_SHORT).show()

                    // Once the last photo is gone there is nothing left to page through, so the
                    // activity closes.
                    if (activity.mResourcesData.isEmpty()) {
                        activity.finish()
                    }
                }
            },
            {
                activity.runOnUiThread {
                    Toast.makeText(activity, "Deletion Failed!", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }
}
