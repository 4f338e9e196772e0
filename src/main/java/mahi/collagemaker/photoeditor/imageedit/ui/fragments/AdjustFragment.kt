/*
 * Shows the adjustment options in a horizontal list and hands the chosen entry's fragment to the
 * host EditorActivity. Each time this screen resumes, it clears the active editor tool and resets
 * the toolbar text. The host activity must be an EditorActivity whose layout has an
 * ImageEditorView with the id imageEditorView.
 */
package mahi.collagemaker.photoeditor.imageedit.ui.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.imageedit.adapters.AdjustAdapter
import mahi.collagemaker.photoeditor.imageedit.core.ImageEditorView
import mahi.collagemaker.photoeditor.imageedit.core.enums.EditorTool
import mahi.collagemaker.photoeditor.imageedit.models.Adjust
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity
import mahi.collagemaker.photoeditor.imageedit.utils.ToolbarUtil

class AdjustFragment : Fragment(), AdjustAdapter.OnAdjustClickListener {

    lateinit var vieww: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the activity's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        vieww = inflater.inflate(R.layout.fragment_adjust, container, false)
        // The list comes from the static EditorActivity.mAdjusts, so every instance shows the same
        // shared entries, and this fragment receives the clicks.
        val adapter = AdjustAdapter(EditorActivity.mAdjusts, this)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_adjust).layoutManager = LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
        vieww.findViewById<RecyclerView>(R.id.recycler_view_adjust).adapter = adapter
        return vieww
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)

    }


    override fun onResume() {
        super.onResume()
        // The lookup goes through the activity's view tree because the editor view belongs to the
        // activity, not to this fragment's layout.
        val imageEditorView = requireActivity().findViewById<ImageEditorView>(R.id.imageEditorView)
        // Choosing NONE leaves no tool active while the user picks an adjustment.
        imageEditorView.changeTool(EditorTool.NONE)
        ToolbarUtil.updateTitle(R.string.adjust, requireActivity())
        // Passing null clears any subtitle set by a tool screen, for example the font subtitle
        // that FontsFragment sets.
        ToolbarUtil.updateSubtitle(null, requireActivity())
    }

    override fun onAdjustClick(adjust: Adjust) {
        // The cast throws if the host is not an EditorActivity.
        val editorActivity: EditorActivity = activity as EditorActivity
        editorActivity.setupFragment(adjust.fragment)
    }
}
