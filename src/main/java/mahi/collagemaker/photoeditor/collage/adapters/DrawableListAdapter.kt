/*
 * Base for collage pickers of drawable ids: each row shows its drawable, and a tap passes the id
 * to the function the subclass supplies.
 */
package mahi.collagemaker.photoeditor.collage.adapters

import android.view.View
import kotlinx.android.synthetic.main.item_image.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.adapters.ItemListAdapter

/**
 * Shows drawables; a tap hands the tapped drawable's id to onPick.
 */
open class DrawableListAdapter(list: List<Int>, private val onPick: (Int) -> Unit) :
    ItemListAdapter<Int>(list, R.layout.item_image) {

    override fun bind(view: View, item: Int, position: Int) {
        view.image.setImageResource(item)
        view.setOnClickListener { onPick(item) }
    }
}
