/*
 * View that shows the collage. Pictures are paired with template cells by index, and only as many
 * as both lists have are drawn. Setters change state and invalidate. onDraw works out each cell
 * rectangle and picture matrix again on every frame from the current size, gap and flags, so
 * nothing is cached between frames. A touch down selects the picture under the finger, and later
 * turning, mirroring and single-picture filtering act on that one.
 */
package mahi.collagemaker.photoeditor.collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import mahi.collagemaker.photoeditor.imageedit.models.Filter

/**
 * Lays the pictures out in the cells of a template (rectangles in fractions of the view), each
 * picture filling its cell, then draws the frame, stickers and texts over them. The view's own
 * background shows through the gap.
 */
class JigsawView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Edit state for one picture. Its bitmap is never changed; the filter is drawn through a paint
     * instead.
     */
    class PictureModel(val bitmap: Bitmap) {
        var degree = 0
        var flipHorizontal = false
        var flipVertical = false
        var filter: Filter? = null
    }

    /**
     * Entry i is drawn in template cell i.
     */
    val mPictureModels = ArrayList<PictureModel>()

    /**
     * The picture last touched, drawn with a border; turning, mirroring and filters act on it.
     */
    var mTouchPictureModel: PictureModel? = null
        set(value) {
            // Redraws so the selection border appears or goes.
            field = value
            invalidate()
        }
    private var mTemplate: List<RectF> = emptyList()
    private var mGap = 0f
    private var mRadius = 0f
    private var mFrame: Drawable? = null
    private val mStickers = ArrayList<Drawable>()
    private val mTexts = ArrayList<Pair<String, Int>>()
    private val mSelectedPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.CYAN
    }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 48f
        textAlign = Paint.Align.CENTER
    }

    fun setPictures(bitmaps: List<Bitmap>) {
        // mapTo appends, so a second call adds pictures instead of replacing them.
        bitmaps.mapTo(mPictureModels) { PictureModel(it) }
        invalidate()
    }

    fun setTemplate(template: List<RectF>) {
        mTemplate = template
        invalidate()
    }

    /**
     * The space between and around the cells, in units of 20 pixels.
     */
    fun setGap(gap: Float) {
        // For example, a gap of 1 gives 20 pixels.
        mGap = gap * 20
        invalidate()
    }

    /**
     * Corner radius, in pixels, of each cell's clip.
     */
    fun setHollowRoundRadius(radius: Int) {
        mRadius = radius.toFloat()
        invalidate()
    }

    /**
     * Sets the angle rather than adding to it. With nothing selected no picture changes.
     */
    fun setRotateDegree(degree: Int) {
        mTouchPictureModel?.degree = degree
        invalidate()
    }

    fun overTurnHorizontal() {
        mTouchPictureModel?.apply { flipHorizontal = !flipHorizontal }
        invalidate()
    }

    fun overTurnVertical() {
        mTouchPictureModel?.apply { flipVertical = !flipVertical }
        invalidate()
    }

    /**
     * Filters the selected picture, or every picture when none is selected.
     */
    fun setFilter(filter: Filter) {
        (mTouchPictureModel?.let { listOf(it) } ?: mPictureModels).forEach { it.filter = filter }
        invalidate()
    }

    fun setFrame(drawable: Int) {
        // Replaces any earlier frame; onDraw stretches it to the whole view.
        mFrame = ContextCompat.getDrawable(context, drawable)
        invalidate()
    }

    fun addSticker(drawable: Int) {
        // Stickers are kept in the order they were added, and later ones are drawn on top.
        mStickers.add(ContextCompat.getDrawable(context, drawable)!!)
        invalidate()
    }

    fun addText(text: String, color: Int) {
        mTexts.add(text to color)
        invalidate()
    }

    /**
     * Example: a 1000x800 view with gap 20 gives half 10, w 980 and h 780. Cell (0, 0, 0.5, 1)
     * maps to (10, 10, 500, 790), and the inset makes it (20, 20, 490, 780). The next cell becomes
     * (510, 20, 980, 780). That leaves 20 pixels between the cells and around the edge.
     */
    private fun cellRect(index: Int): RectF {
        val cell = mTemplate[index]
        val half = mGap / 2
        val w = width - mGap
        val h = height - mGap
        return RectF(half + cell.left * w, half + cell.top * h, half + cell.right * w, half + cell.bottom * h)
            .apply { inset(half, half) }
    }

    /**
     * Turns and mirrors the picture about its centre, then scales it to cover the cell.
     */
    private fun pictureMatrix(picture: PictureModel, cell: RectF): Matrix {
        val matrix = Matrix()
        // Moves the bitmap's centre to the origin, so turning and mirroring happen about the
        // centre.
        matrix.postTranslate(-picture.bitmap.width / 2f, -picture.bitmap.height / 2f)
        matrix.postRotate(picture.degree.toFloat())
        matrix.postScale(if (picture.flipHorizontal) -1f else 1f, if (picture.flipVertical) -1f else 1f)
        val bounds = RectF(0f, 0f, picture.bitmap.width.toFloat(), picture.bitmap.height.toFloat())
        // mapRect gives the bounds after turning: a 400x200 bitmap turned 90 degrees is 200 wide
        // and 400 tall.
        matrix.mapRect(bounds)
        // Taking the larger ratio covers the cell. For a 300x300 cell and 400x200 bounds, the
        // scale is max(0.75, 1.5) = 1.5, giving 600x300, and the clip hides what overflows.
        val scale = Math.max(cell.width() / bounds.width(), cell.height() / bounds.height())
        matrix.postScale(scale, scale)
        matrix.postTranslate(cell.centerX(), cell.centerY())
        return matrix
    }

    override fun onDraw(canvas: Canvas) {
        // Extra pictures or extra cells are skipped.
        for (i in 0 until Math.min(mPictureModels.size, mTemplate.size)) {
            val picture = mPictureModels[i]
            val cell = cellRect(i)
            canvas.save()
            // Clipping to the rounded cell hides the overflow from covering the cell. restore
            // removes the clip before the border and the next cell are drawn.
            canvas.clipPath(Path().apply { addRoundRect(cell, mRadius, mRadius, Path.Direction.CW) })
            // A null filter means a null paint, so the bitmap is drawn plain.
            canvas.drawBitmap(picture.bitmap, pictureMatrix(picture, cell), picture.filter?.paint)
            canvas.restore()
            if (picture === mTouchPictureModel) {
                // Drawn after restore, so the border is not clipped away.
                canvas.drawRect(cell, mSelectedPaint)
            }
        }
        mFrame?.apply {
            // The frame is stretched over the whole view on each draw.
            setBounds(0, 0, width, height)
            draw(canvas)
        }
        // Stickers are a third of the smaller side, centred, and each later one moves a quarter of
        // that size right and down. In a 900x600 view the size is 200; the first sticker sits at
        // (350, 200) and the second at (400, 250).
        val size = Math.min(width, height) / 3
        for ((i, sticker) in mStickers.withIndex()) {
            val left = (width - size) / 2 + i * size / 4
            val top = (height - size) / 2 + i * size / 4
            sticker.setBounds(left, top, left + size, top + size)
            sticker.draw(canvas)
        }
        for ((i, text) in mTexts.withIndex()) {
            mTextPaint.color = text.second
            // Texts stack down from the centre, one text size (48) apart; the first one's baseline
            // is at the centre.
            canvas.drawText(text.first, width / 2f, height / 2f + i * mTextPaint.textSize, mTextPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a touch down changes the selection; a touch outside every cell clears it.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val index = (0 until Math.min(mPictureModels.size, mTemplate.size))
                .firstOrNull { cellRect(it).contains(event.x, event.y) }
            mTouchPictureModel = index?.let { mPictureModels[it] }
        }
        // Returns true so the rest of the gesture keeps coming, though moves do nothing.
        return true
    }
}
