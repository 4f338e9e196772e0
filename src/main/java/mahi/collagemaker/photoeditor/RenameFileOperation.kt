/*
 * Renames the file on the pager's current page through the activity. On success it writes the new
 * path into the shared path list and updates the activity title.
 */
package mahi.collagemaker.photoeditor

import android.text.Html
import android.widget.Toast
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager
import java.io.File

internal class RenameFileOperation(
    val activity: SecondfullScreenActivity
) : () -> Unit {
    override fun invoke() {
        val data = activity.mResourcesData

        val viewPager =
            activity.findViewById<AutoScrollViewPager>(R.id.photoViewPager)

        val file = File(data[viewPager.currentItem])

        activity.renameCurrentFile(
            file,
            {
                // The slot is picked by the pager's current item at callback time, not at the time
                // the rename started.
                data[viewPager.currentItem] = it.path
                // The title shows the new name without its extension, inside a black font tag.
                activity.title = Html.fromHtml("<font color='#000000'>" + it.nameWithoutExtension + "</font>")
                Toast.makeText(activity, "Successfully Renamed!", Toast.LENGTH_SHORT).show()
            }
        )
    }
}
