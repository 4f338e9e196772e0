/*
 * Sticker picker: every tap adds another sticker, so tapping twice adds two.
 */
package mahi.collagemaker.photoeditor.collage.adapters

import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity

class Collage_Stickers_Adapter(list: List<Int>, activity: Collage_Frame_Activity) :
    DrawableListAdapter(list, { activity.jigsawView.addSticker(it) })
