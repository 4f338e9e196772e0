/*
 * Hosts the photo editor. onCreate builds the tool list, loads the intent's image into
 * imageEditorView and, only on a first creation, shows AdjustFragment. Filter taps reach the view
 * through onFilterClick. Saving comes from SaveImageActivity and stores the view's altered bitmap
 * in the "Photo Editor" album.
 */
package mahi.collagemaker.photoeditor.imageedit.ui.activities

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_editor.*
import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.adapters.FiltersAdapter
import mahi.collagemaker.photoeditor.imageedit.models.Adjust
import mahi.collagemaker.photoeditor.imageedit.models.BrushSize
import mahi.collagemaker.photoeditor.imageedit.models.Filter
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.AdjustFragment
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.DrawingFragment
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.FiltersFragment
import mahi.collagemaker.photoeditor.imageedit.ui.fragments.FontsFragment
import mahi.collagemaker.photoeditor.imageedit.utils.BitmapUtil

/**
 * Opens the image at the intent's Uri and shows the tool list below it.
 */
class EditorActivity : SaveImageActivity("Photo Editor"), FiltersAdapter.OnFilterClickListener {

    companion object {
        /**
         * The tools, made again for each editor so that their fragments belong to it.
         */
        var mAdjusts: List<Adjust> = emptyList()
        /**
         * Brush sizes in list order: position 0 is 5 and position 3 is 40.
         */
        val mSizes = listOf(BrushSize(5f), BrushSize(10f), BrushSize(20f), BrushSize(40f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)
        // Rebuilt on every onCreate, recreation included, so this editor's fresh fragment
        // instances replace the previous ones in the shared companion list.
        mAdjusts = listOf(
            Adjust(R.string.drawing, DrawingFragment.newInstance()),
            Adjust(R.string.filters, FiltersFragment.newInstance()),
            Adjust(R.string.font, FontsFragment.newInstance().apply { mFonts = MainActivity.mFonts })
        )
        // Either !! throws if the intent carries no Uri, or if getBitmap returns null because the
        // stream cannot be opened or decoded.
        imageEditorView.setImageBitmap(BitmapUtil.getBitmap(this, intent.data!!)!!)
        // After recreation the fragment manager restores the tool that was showing, so adding
        // AdjustFragment again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, AdjustFragment()).commit()
        }
    }

    override fun onFilterClick(filter: Filter) {
        imageEditorView.setFilter(filter)
    }

    override fun imageToSave() = imageEditorView.alteredImageBitmap!!
}
