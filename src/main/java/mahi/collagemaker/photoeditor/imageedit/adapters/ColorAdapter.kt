/*
 * Colour swatch picker: each row shows one colour, and a tap passes the EditorColor to the
 * listener.
 */
package mahi.collagemaker.photoeditor.imageedit.adapters

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import kotlinx.android.synthetic.main.item_image.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.models.EditorColor

open class ColorAdapter(list: List<EditorColor>, private val listener: OnColorClickListener) :
    ItemListAdapter<EditorColor>(list, R.layout.item_image) {

    interface OnColorClickListener {
        fun onClick(editorColor: EditorColor)
    }

    override fun bind(view: View, item: EditorColor, position: Int) {
        // item.color is a resource id. It is turned into a colour with the row's context on each
        // bind, and the ColorDrawable fills the image view.
        view.image.setImageDrawable(ColorDrawable(ContextCompat.getColor(view.context, item.color)))
        view.setOnClickListener { listener.onClick(item) }
    }
}
