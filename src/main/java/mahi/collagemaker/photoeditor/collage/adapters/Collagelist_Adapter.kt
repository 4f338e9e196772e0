/*
 * Template picker for the collage. Each row draws a thumbnail of one template's cells, and a tap
 * hands that template to the activity's jigsawView, which lays the photos out again.
 */
package mahi.collagemaker.photoeditor.collage.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import kotlinx.android.synthetic.main.item_image.view.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.imageedit.adapters.ItemListAdapter

/**
 * Shows each layout template as its cells drawn in grey; a tap lays the photos out in it.
 */
class Collagelist_Adapter(
    context: Context,
    list: List<List<RectF>>,
    private val activity: Collage_Frame_Activity
) : ItemListAdapter<List<RectF>>(list, R.layout.item_image) {

    /**
     * 64 dp in pixels; at density 2 this is 128.
     */
    private val size = (64 * context.resources.displayMetrics.density).toInt()
    private val paint = Paint().apply { color = Color.GRAY }

    override fun bind(view: View, item: List<RectF>, position: Int) {
        // A new thumbnail is drawn on every bind; none is reused.
        val thumbnail = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(thumbnail)
        canvas.drawColor(Color.WHITE)
        for (cell in item) {
            // Each cell is shrunk by 2 pixels on every side, so neighbouring cells show a 4-pixel
            // white line. At size 128, a half-width cell spans x from 2 to 62.
            canvas.drawRect(cell.left * size + 2, cell.top * size + 2, cell.right * size - 2, cell.bottom * size - 2, paint)
        }
        view.image.setImageBitmap(thumbnail)
        view.setOnClickListener { activity.jigsawView.setTemplate(item) }
    }
}
