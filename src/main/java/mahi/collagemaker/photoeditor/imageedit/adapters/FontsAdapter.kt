/*
 * Font list: each row shows a font's name in that font. No click listener is set here, so taps do
 * nothing, and a null list shows no rows.
 */
package mahi.collagemaker.photoeditor.imageedit.adapters

import android.view.View
import kotlinx.android.synthetic.main.item_text.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.models.Font

/**
 * Lists each font's name in its own typeface.
 */
class FontsAdapter(list: List<Font>?) : ItemListAdapter<Font>(list, R.layout.item_text) {

    override fun bind(view: View, item: Font, position: Int) {
        view.text.text = item.name
        view.text.typeface = item.typeface
    }
}
