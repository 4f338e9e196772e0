/*
 * Lists filter previews built from the editor's current altered bitmap. Clicks go to the host
 * EditorActivity, which the adapter takes as its listener. onCreate caches the activity's
 * ImageEditorView. onCreateView needs that editor to already hold an altered bitmap. Unlike the
 * other tool screens, resuming only sets the toolbar title and leaves the active editor tool as it
 * is.
 */
package mahi.collagemaker.photoeditor.imageedit.ui.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.adapters.FiltersAdapter
import mahi.collagemaker.photoeditor.imageedit.core.ImageEditorView
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity
import mahi.collagemaker.photoeditor.imageedit.utils.BitmapUtil
import mahi.collagemaker.photoeditor.imageedit.utils.ToolbarUtil

/**
 * A simple [Fragment] subclass.
 * Use the [FiltersFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FiltersFragment : ToolFragment() {

    companion object {
        fun newInstance(): FiltersFragment {
            return FiltersFragment()
        }
    }

    private var mImageEditorView: ImageEditorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the activity layout has no ImageEditorView with this id, so it must exist
        // before this fragment is created.
        mImageEditorView = requireActivity().findViewById<View>(R.id.imageEditorView) as ImageEditorView

    }

    lateinit var vieww: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        vieww = inflater.inflate(R.layout.fragment_filters, container, false)

        // The current altered bitmap is turned into a Uri for the adapter. The !! throws if the
        // editor has no altered bitmap yet, and the cast throws if the host is not an
        // EditorActivity.
        val filtersAdapter = FiltersAdapter(BitmapUtil.getUriOfBitmap(requireContext(), mImageEditorView!!.alteredImageBitmap!!), MainActivity.mFilters, activity as EditorActivity)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_filters).layoutManager = LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_filters).adapter = filtersAdapter

        return vieww
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Only the title changes here, and the editor tool is not switched.
        ToolbarUtil.updateTitle(R.string.filters, requireActivity())
    }
}
