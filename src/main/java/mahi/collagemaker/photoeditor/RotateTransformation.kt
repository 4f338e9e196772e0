/*
 * Glide transformation that turns the decoded bitmap by a fixed angle, using createBitmap with a
 * rotation matrix. The result is sized to the turned bounds.
 */
package mahi.collagemaker.photoeditor

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Turns the loaded bitmap by the given degrees.
 */
class RotateTransformation(private val degree: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The angle is part of the cache key, so 90 and 180 degree turns of one image are cached
        // apart.
        messageDigest.update("rotate$degree".toByteArray())
    }
}
