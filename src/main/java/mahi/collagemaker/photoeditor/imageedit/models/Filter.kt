package mahi.collagemaker.photoeditor.imageedit.models

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/**
 * A colour filter shared by the editor and the collage.
 */
class Filter(val name: String, val colorMatrix: ColorMatrix) {

    val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { colorFilter = ColorMatrixColorFilter(colorMatrix) }

    /**
     * Returns a new bitmap: the source with this filter applied. The source is left unchanged.
     */
    fun apply(source: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        return result
    }
}
