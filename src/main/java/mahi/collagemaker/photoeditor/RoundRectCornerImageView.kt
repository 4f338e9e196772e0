/*
 * ImageView that clips its drawing to a rectangle with rounded corners. The clip shape is rebuilt
 * from the current size on every `onDraw` and applied before the image is drawn.
 */
package mahi.collagemaker.photoeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class RoundRectCornerImageView : ImageView {
    /**
     * Corner radius in canvas pixels, not density-scaled.
     */
    private val radius = 18.0f
    private var path: Path? = null
    private var rect: RectF? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        path = Path()
    }

    protected override fun onDraw(canvas: Canvas) {
        rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        // Resetting clears the previous frame's shape, so rounded rects do not build up in the
        // path across draws.
        path!!.reset()
        path!!.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip must come before `super.onDraw`, or the image would draw with square corners.
        canvas.clipPath(path!!)
        super.onDraw(canvas)
    }
}
