/*
 * Collage version of AdjustAdapter; its listener type extends the base one, so collage listeners
 * also fit the base adapter.
 */
package mahi.collagemaker.photoeditor.collage.adapters

import mahi.collagemaker.photoeditor.imageedit.adapters.AdjustAdapter
import mahi.collagemaker.photoeditor.imageedit.models.Adjust

class Collage_Adjust_Adapter(list: List<Adjust>, listener: OnAdjustClickListener) :
    AdjustAdapter(list, listener) {

    interface OnAdjustClickListener : AdjustAdapter.OnAdjustClickListener
}
