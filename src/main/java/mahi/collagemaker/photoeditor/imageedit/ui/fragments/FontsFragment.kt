/*
 * Font picker screen that shows mFonts in a horizontal list and switches the activity's
 * ImageEditorView to the text tool on each resume. The font list is not filled inside this class,
 * so whoever creates the fragment must set mFonts before the view is built. onCreate caches the
 * editor view, and onResume relies on it. The apply menu action only shows a short toast here and
 * then defers to the default handling.
 */
package mahi.collagemaker.photoeditor.imageedit.ui.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.adapters.FontsAdapter
import mahi.collagemaker.photoeditor.imageedit.core.ImageEditorView
import mahi.collagemaker.photoeditor.imageedit.core.enums.EditorTool
import mahi.collagemaker.photoeditor.imageedit.models.Font
import mahi.collagemaker.photoeditor.imageedit.utils.ToolbarUtil

/**
 * A simple [Fragment] subclass.
 * Use the [FontsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FontsFragment : ToolFragment() {

    companion object {
        fun newInstance(): FontsFragment {
            return FontsFragment()
        }
    }

    /**
     * The adapter gets whatever value is here when onCreateView runs, which may be null if nothing
     * set it first.
     */
    internal var mFonts: List<Font>? = null
    private var mImageEditorView: ImageEditorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws at creation if the activity layout has no ImageEditorView with this id.
        mImageEditorView = requireActivity().findViewById<View>(R.id.imageEditorView) as ImageEditorView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val vieww = inflater.inflate(R.layout.fragment_fonts, container, false)

        // The list is read once per view creation, so changes to mFonts after this point do not
        // reach this adapter.
        val adapter = FontsAdapter(mFonts)
        vieww.findViewById<RecyclerView>(R.id.fontsRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        vieww.findViewById<RecyclerView>(R.id.fontsRecyclerView).adapter = adapter

        return vieww
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        mImageEditorView!!.changeTool(EditorTool.TEXT)
        // Only the subtitle is set, so the title set by the screen underneath stays in place.
        ToolbarUtil.updateSubtitle(R.string.font, requireActivity())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the apply action shows a toast. Every item, apply included, then goes to the
        // default handler, so the result is always the superclass's.
        if (item.itemId == R.id.action_apply) {
            Toast.makeText(context, "Da", Toast.LENGTH_SHORT).show()
        }
        return super.onOptionsItemSelected(item)
    }
}
