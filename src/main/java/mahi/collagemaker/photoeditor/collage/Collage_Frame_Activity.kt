/*
 * Collage screen. onCreate reads the picked Uris and stores the adjust tools and layout templates
 * in companion fields. It then decodes each Uri for jigsawView, applies the first template, and
 * adds one button per tool, each of which opens a new fragment. The companion fields are replaced
 * on every onCreate, so they belong to the collage screen created last. imageToSave supplies the
 * saved bitmap by drawing jigsawView.
 */
package mahi.collagemaker.photoeditor.collage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import kotlinx.android.synthetic.main.activity_collage.*
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Adjust_Fragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Background_fragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Filters_Fragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_FramesFragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_ImageAdjustmentFragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Stickers_fragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_Text_Fragment
import mahi.collagemaker.photoeditor.collage.fragments.Collage_fragment
import mahi.collagemaker.photoeditor.imageedit.adapters.FiltersAdapter
import mahi.collagemaker.photoeditor.imageedit.core.enums.EditorTool
import mahi.collagemaker.photoeditor.imageedit.models.Adjust
import mahi.collagemaker.photoeditor.imageedit.models.Filter
import mahi.collagemaker.photoeditor.imageedit.ui.activities.SaveImageActivity
import mahi.collagemaker.photoeditor.imageedit.utils.BitmapUtil

/**
 * Lays the photos at the Uris in Intent.EXTRA_STREAM out in jigsawView, with a button for each
 * collage tool below it.
 */
class Collage_Frame_Activity : SaveImageActivity("Collage"), FiltersAdapter.OnFilterClickListener {

    companion object {
        /**
         * Empty until the first onCreate, which replaces it.
         */
        var collage_Adjusts: List<Adjust> = emptyList()

        /**
         * The layout templates for the picked photos: in a row, in a column and in a grid.
         */
        var collageframelist: List<List<RectF>> = emptyList()

        fun templates(count: Int): List<List<RectF>> {
            // Grid size for the third template. For 5 photos, columns is ceil(sqrt 5) = 3 and rows
            // is (5 + 2) / 3 = 2, so the sixth grid cell stays empty. For 4 photos it is 2 by 2.
            val columns = Math.ceil(Math.sqrt(count.toDouble())).toInt()
            val rows = (count + columns - 1) / columns
            // The row template gives cell i the x range i/count to (i+1)/count at full height; for
            // 3 photos that is 0 to 1/3, 1/3 to 2/3 and 2/3 to 1. The column template does the
            // same along y.
            return listOf(
                List(count) { RectF(it.toFloat() / count, 0f, (it + 1f) / count, 1f) },
                List(count) { RectF(0f, it.toFloat() / count, 1f, (it + 1f) / count) },
                List(count) {
                    // it % columns is the column and it / columns the row. With 3 columns and 2
                    // rows, photo 4 sits in column 1, row 1, giving RectF(1/3, 1/2, 2/3, 1).
                    RectF(it % columns / columns.toFloat(), it / columns / rows.toFloat(),
                        (it % columns + 1f) / columns, (it / columns + 1f) / rows)
                }
            )
        }
    }

    lateinit var jigsawView: JigsawView
    lateinit var uris: List<Uri>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collage)
        jigsawView = findViewById(R.id.jigsawView)
        // MainActivity puts this list whenever it opens the collage.
        uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)!!
        // Fresh fragment instances are made on each onCreate and kept in the static list.
        collage_Adjusts = listOf(
            Adjust(R.string.border, Collage_ImageAdjustmentFragment.newInstance(EditorTool.BORDER)),
            Adjust(R.string.corner, Collage_ImageAdjustmentFragment.newInstance(EditorTool.CORNER)),
            Adjust(R.string.rotate, Collage_ImageAdjustmentFragment.newInstance(EditorTool.DEGREE)),
            Adjust(R.string.rotate_lr, Collage_ImageAdjustmentFragment.newInstance(EditorTool.NONE)),
            Adjust(R.string.rotate_ud, Collage_ImageAdjustmentFragment.newInstance(EditorTool.NONE))
        )
        // Templates follow the Uri count. mapNotNull drops any Uri that BitmapUtil returns null
        // for, so there can be fewer pictures than cells. JigsawView draws only as many as both
        // have.
        collageframelist = templates(uris.size)
        jigsawView.setPictures(uris.mapNotNull { BitmapUtil.getBitmap(this, it) })
        // The row layout is shown first.
        jigsawView.setTemplate(collageframelist[0])
        listOf(
            "Layout" to ::Collage_fragment, "Adjust" to ::Collage_Adjust_Fragment,
            "Background" to ::Collage_Background_fragment, "Filters" to ::Collage_Filters_Fragment,
            "Frames" to ::Collage_FramesFragment, "Stickers" to ::Collage_Stickers_fragment,
            "Text" to ::Collage_Text_Fragment
        ).forEach { (name, fragment) ->
            tools.addView(Button(this).apply {
                text = name
                // The constructor reference runs again on each tap, so every tap passes
                // setupFragment a new fragment instance.
                setOnClickListener { setupFragment(fragment()) }
            })
        }
        // Only on first creation; after a recreation the fragment manager restores the fragment it
        // had.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, Collage_fragment()).commit()
        }
    }

    fun addtext(text: String, color: Int) {
        jigsawView.addText(text, color)
    }

    /**
     * Applies to the selected picture, or to all of them when none is selected.
     */
    override fun onFilterClick(filter: Filter) {
        jigsawView.setFilter(filter)
    }

    /**
     * The collage as drawn, without the selection border.
     */
    override fun imageToSave(): Bitmap {
        // Clears the selection, whose setter invalidates, so the border is not drawn into the
        // saved bitmap. The selection stays cleared afterwards.
        jigsawView.mTouchPictureModel = null
        // The bitmap is the view's size in pixels, so the view must be laid out first; a zero
        // width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(jigsawView.width, jigsawView.height, Bitmap.Config.ARGB_8888)
        // View.draw also draws the view's background, so the background chosen for the collage is
        // part of the saved image.
        jigsawView.draw(Canvas(bitmap))
        return bitmap
    }
}
