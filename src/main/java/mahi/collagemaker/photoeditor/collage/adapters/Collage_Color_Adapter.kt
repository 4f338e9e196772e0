/*
 * Collage version of ColorAdapter; its listener interface extends the base one, so an implementer
 * can be passed where ColorAdapter expects a listener.
 */
package mahi.collagemaker.photoeditor.collage.adapters

import mahi.collagemaker.photoeditor.imageedit.adapters.ColorAdapter
import mahi.collagemaker.photoeditor.imageedit.models.EditorColor

class Collage_Color_Adapter(list: List<EditorColor>, listener: OnColorClickListener) :
    ColorAdapter(list, listener) {

    interface OnColorClickListener : ColorAdapter.OnColorClickListener
}
