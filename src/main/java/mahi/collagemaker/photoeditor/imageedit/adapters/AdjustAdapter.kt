/*
 * Lists adjust tools by title; a tap reports the tapped Adjust to the listener.
 */
package mahi.collagemaker.photoeditor.imageedit.adapters

import android.view.View
import kotlinx.android.synthetic.main.item_text.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.models.Adjust

open class AdjustAdapter(list: List<Adjust>, private val listener: OnAdjustClickListener) :
    ItemListAdapter<Adjust>(list, R.layout.item_text) {

    interface OnAdjustClickListener {
        fun onAdjustClick(adjust: Adjust)
    }

    override fun bind(view: View, item: Adjust, position: Int) {
        // title is a string resource id, so setText(Int) looks up the text.
        view.text.setText(item.title)
        view.setOnClickListener { listener.onAdjustClick(item) }
    }
}
