/*
 * Filter picker for the editor and the collage. The photo is decoded and scaled on the first bind
 * and reused afterwards, and each row shows that thumbnail with its own filter applied.
 */
package mahi.collagemaker.photoeditor.imageedit.adapters

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import kotlinx.android.synthetic.main.item_filter.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.models.Filter
import mahi.collagemaker.photoeditor.imageedit.utils.BitmapUtil

/**
 * Shows each filter's name and its preview on the photo at the given Uri.
 */
open class FiltersAdapter(private val uri: Uri, list: List<Filter>, private val listener: OnFilterClickListener) :
    ItemListAdapter<Filter>(list, R.layout.item_filter) {

    interface OnFilterClickListener {
        fun onFilterClick(filter: Filter)
    }

    private var mThumbnail: Bitmap? = null

    override fun bind(view: View, item: Filter, position: Int) {
        // The thumbnail is 120 pixels wide and keeps the photo's shape, so a 1200x900 photo gives
        // 120x90. If decoding returns null, mThumbnail stays null and the next bind tries again.
        val thumbnail = mThumbnail ?: BitmapUtil.getBitmap(view.context, uri)?.let {
            Bitmap.createScaledBitmap(it, 120, 120 * it.height / it.width, true)
        }
        mThumbnail = thumbnail
        // When the photo could not be decoded, the row shows no image.
        view.image.setImageBitmap(thumbnail?.let { item.apply(it) })
        view.text.text = item.name
        view.setOnClickListener { listener.onFilterClick(item) }
    }
}
