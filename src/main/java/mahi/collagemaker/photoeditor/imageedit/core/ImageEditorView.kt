package mahi.collagemaker.photoeditor.imageedit.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import mahi.collagemaker.photoeditor.imageedit.core.enums.EditorTool
import mahi.collagemaker.photoeditor.imageedit.models.Filter

/**
 * Shows the photo fitted to the view. The filter is applied to the original photo and strokes are
 * kept on a layer of the photo's own size, so the edited photo keeps its full size.
 */
class ImageEditorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var mOriginalBitmap: Bitmap? = null
    private var mFilteredBitmap: Bitmap? = null
    private var mDrawingBitmap: Bitmap? = null
    private val mMatrix = Matrix()
    private var mTool = EditorTool.NONE
    private val mBrushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
        strokeWidth = 10f
    }
    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * The photo as edited: the current filter with the strokes over it, as a new bitmap.
     */
    val alteredImageBitmap: Bitmap?
        get() {
            val result = mFilteredBitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return null
            Canvas(result).drawBitmap(mDrawingBitmap!!, 0f, 0f, null)
            return result
        }

    fun setImageBitmap(bitmap: Bitmap) {
        mOriginalBitmap = bitmap
        mFilteredBitmap = bitmap
        mDrawingBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        invalidate()
    }

    /**
     * Replaces the previous filter, since it is applied to the original photo.
     */
    fun setFilter(filter: Filter) {
        mFilteredBitmap = filter.apply(mOriginalBitmap ?: return)
        invalidate()
    }

    fun changeTool(tool: EditorTool) {
        mTool = tool
    }

    fun setBrushColor(color: Int) {
        mBrushPaint.color = color
    }

    /**
     * The width of later strokes, in the photo's pixels.
     */
    fun setBrushSize(size: Float) {
        mBrushPaint.strokeWidth = size
    }

    private fun updateMatrix(bitmap: Bitmap) {
        val scale = Math.min(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        mMatrix.setScale(scale, scale)
        mMatrix.postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = mFilteredBitmap ?: return
        updateMatrix(bitmap)
        canvas.drawBitmap(bitmap, mMatrix, null)
        canvas.drawBitmap(mDrawingBitmap!!, mMatrix, null)
    }

    /**
     * Only the drawing tool takes touches: each move draws a line from the last point in the photo.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawing = mDrawingBitmap
        if (mTool != EditorTool.DRAWING || drawing == null) {
            return super.onTouchEvent(event)
        }
        updateMatrix(drawing)
        val inverse = Matrix()
        mMatrix.invert(inverse)
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            mLastX = point[0]
            mLastY = point[1]
        }
        Canvas(drawing).drawLine(mLastX, mLastY, point[0], point[1], mBrushPaint)
        mLastX = point[0]
        mLastY = point[1]
        invalidate()
        return true
    }
}
