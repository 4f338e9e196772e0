/*
 * Sets the action bar's title or subtitle from string resource ids. The activity must be an
 * AppCompatActivity, or the cast throws.
 */
package mahi.collagemaker.photoeditor.imageedit.utils

import android.app.Activity
import android.support.v7.app.AppCompatActivity

object ToolbarUtil {
    fun updateTitle(title: Int, activity: Activity) {
        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    /**
     * A null id clears the subtitle.
     */
    fun updateSubtitle(subtitle: Int?, activity: Activity) {
        (activity as AppCompatActivity).supportActionBar?.subtitle = subtitle?.let { activity.getString(it) }
    }
}
