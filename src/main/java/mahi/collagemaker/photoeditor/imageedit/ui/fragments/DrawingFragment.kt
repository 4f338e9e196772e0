/*
 * Drawing tool screen with two horizontal lists, one of brush sizes and one of colors, whose
 * clicks go straight to the activity's ImageEditorView. onCreate finds that editor view once and
 * keeps it, and later calls rely on that. onResume switches the editor to the drawing tool. Each
 * list calls back through its own onClick overload, and Kotlin picks the overload by parameter
 * type.
 */
package mahi.collagemaker.photoeditor.imageedit.ui.fragments

import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.adapters.ColorAdapter
import mahi.collagemaker.photoeditor.imageedit.adapters.SizesAdapter
import mahi.collagemaker.photoeditor.imageedit.core.ImageEditorView
import mahi.collagemaker.photoeditor.imageedit.core.enums.EditorTool
import mahi.collagemaker.photoeditor.imageedit.models.BrushSize
import mahi.collagemaker.photoeditor.imageedit.models.EditorColor
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity
import mahi.collagemaker.photoeditor.imageedit.utils.ToolbarUtil

/**
 * A simple [Fragment] subclass.
 * Use the [DrawingFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class DrawingFragment : ToolFragment(), ColorAdapter.OnColorClickListener, SizesAdapter.OnSizeClickListener {
    companion object {
        /**
         * Takes no arguments, so it does the same as calling the constructor directly.
         */
        fun newInstance(): DrawingFragment {
            return DrawingFragment()
        }
    }

    /**
     * Set in onCreate and used in every later callback.
     */
    private var mImageEditorView: ImageEditorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity's layout must already contain imageEditorView when this fragment is
        // created. A missing view makes the non-null cast throw here, so later uses of !! never
        // see null.
        mImageEditorView = requireActivity().findViewById<View>(R.id.imageEditorView) as ImageEditorView
    }

    lateinit var vieww: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        vieww = inflater.inflate(R.layout.fragment_drawing, container, false)

        // The sizes come from the static EditorActivity.mSizes and the colors from the static
        // MainActivity.mColors, so every instance shares these lists.
        val adapter = SizesAdapter(EditorActivity.mSizes, this)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_sizes).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_sizes).adapter = adapter


        val colorAdapter = ColorAdapter(MainActivity.mColors, this)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_colors).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_colors).adapter = colorAdapter

        return vieww
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Switching the tool on each resume puts drawing back after the user returns from another
        // tool screen.
        mImageEditorView!!.changeTool(EditorTool.DRAWING)
        ToolbarUtil.updateTitle(R.string.drawing, requireActivity())
    }

    override fun onClick(editorColor: EditorColor) {
        // editorColor.color is a color resource id. It is turned into an ARGB int here, with a
        // null theme, before it reaches the brush.
        mImageEditorView!!.setBrushColor(ResourcesCompat.getColor(requireContext().resources, editorColor.color, null))
    }

    override fun onClick(size: BrushSize) {
        // The size value goes to the editor unchanged, with no scaling or range check here.
        mImageEditorView!!.setBrushSize(size.size)
    }
}
