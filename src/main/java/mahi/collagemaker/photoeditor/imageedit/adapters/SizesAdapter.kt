/*
 * Brush size picker: each row shows a size, and a tap passes the BrushSize to the listener.
 */
package mahi.collagemaker.photoeditor.imageedit.adapters

import android.view.View
import kotlinx.android.synthetic.main.item_text.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.models.BrushSize

class SizesAdapter(list: List<BrushSize>, private val listener: OnSizeClickListener) :
    ItemListAdapter<BrushSize>(list, R.layout.item_text) {

    interface OnSizeClickListener {
        fun onClick(size: BrushSize)
    }

    override fun bind(view: View, item: BrushSize, position: Int) {
        // toInt cuts off the fraction, so a size of 12.7 shows as "12".
        view.text.text = item.size.toInt().toString()
        view.setOnClickListener { listener.onClick(item) }
    }
}
