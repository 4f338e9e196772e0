/*
 * Lets one SeekBar drive one of three jigsawView settings: gap, corner radius or rotation. The
 * EditorTool picked by newInstance is stored in the arguments and read back in onCreateView, and
 * it decides which setter each progress change calls. Every setter forwards the value to the host
 * Collage_Frame_Activity's jigsawView.
 */
package mahi.collagemaker.photoeditor.collage.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.imageedit.core.enums.EditorTool

class Collage_ImageAdjustmentFragment : Fragment() {
    lateinit var vieww: View
    /**
     * Reassigned from the arguments in onCreateView before any SeekBar callback can run.
     */
    private var mCurrentCommand = EditorTool.NONE //Current command
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        vieww = inflater.inflate(R.layout.collage_adjust, container, false)
        // Needs arguments set by newInstance; without them the !! throws NullPointerException.
        mCurrentCommand = arguments!!.getSerializable(ARG_PARAM) as EditorTool
        Log.i("ImageAdjustment", "Current tool = " + mCurrentCommand.name)
        val gap = vieww.findViewById<SeekBar>(R.id.gap)!!
        gap.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // fromUser is not checked, so changes made by code apply too. Tools other than
                // BORDER, CORNER and DEGREE leave the view unchanged.
                when (mCurrentCommand) {
                    EditorTool.BORDER -> onSetGap(progress)
                    EditorTool.CORNER -> onSetCorner(progress)
                    EditorTool.DEGREE -> onSetDegree(progress)

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

return vieww
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the tool and onCreateView reads it back.
         */
        val ARG_PARAM = "command"
        fun newInstance(editorTool: EditorTool): Collage_ImageAdjustmentFragment {
            val args = Bundle()
            args.putSerializable(ARG_PARAM, editorTool)
            val fragment = Collage_ImageAdjustmentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scales progress down by 70 before setting the gap; for example, progress 35 gives a gap of
     * 0.5.
     */
    fun onSetGap(value: Int) {
        (activity as Collage_Frame_Activity).jigsawView.setGap(value.toFloat() / 70)
    }
    /**
     * Passes the raw progress through as the corner radius, with no scaling.
     */
    fun onSetCorner(value: Int) {
        (activity as Collage_Frame_Activity).jigsawView.setHollowRoundRadius(value)
    }
    /**
     * Passes the raw progress through as the rotation degree, with no scaling.
     */
    fun onSetDegree(value: Int) {
        (activity as Collage_Frame_Activity).jigsawView.setRotateDegree(value)
    }
}
