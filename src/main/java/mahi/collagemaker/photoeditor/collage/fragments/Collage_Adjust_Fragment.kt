/*
 * Shows the collage adjust options as a horizontal list and sends each tap back to the host
 * Collage_Frame_Activity. The adapter is built from the activity's shared collage_Adjusts list,
 * with this fragment as its click listener. Border and corner open the option's own fragment
 * straight away. Rotate and the two flips first need a picture picked in jigsawView.
 */
package mahi.collagemaker.photoeditor.collage.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.collage.adapters.Collage_Adjust_Adapter
import mahi.collagemaker.photoeditor.imageedit.models.Adjust

class Collage_Adjust_Fragment : Fragment(), Collage_Adjust_Adapter.OnAdjustClickListener {
  lateinit var vieww: View

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    vieww = inflater.inflate(R.layout.fragment_adjust, container, false)
    // The adapter reads the activity's static collage_Adjusts list and calls onAdjustClick on this
    // fragment when an item is tapped.
    val adapter = Collage_Adjust_Adapter(Collage_Frame_Activity.collage_Adjusts, this)
    val recyclerView = vieww.findViewById<RecyclerView>(R.id.recycler_view_adjust)!!
    recyclerView.setLayoutManager(LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false))
    recyclerView.setAdapter(adapter)
    return vieww
  }


  /**
   * Chooses the action by the option's title string resource; a title that matches none of the
   * five branches does nothing. Each cast assumes the host activity is Collage_Frame_Activity.
   */
  override fun onAdjustClick(adjust: Adjust) {
    when (adjust.title) {
      R.string.border ->
        (activity as Collage_Frame_Activity).setupFragment(adjust.fragment)
      R.string.corner ->
        (activity as Collage_Frame_Activity).setupFragment(adjust.fragment)
      // mTouchPictureModel stays null until a picture in the jigsaw view is picked, so rotate
      // shows a toast instead of opening its fragment.
      R.string.rotate ->
        if ((activity as Collage_Frame_Activity).jigsawView.mTouchPictureModel == null) {
          Toast.makeText(context, "Select one image", Toast.LENGTH_SHORT).show();
        } else
          (activity as Collage_Frame_Activity).setupFragment(adjust.fragment)

      // The flips act at once on the picked picture through overTurnHorizontal or
      // overTurnVertical, and open no further fragment.
      R.string.rotate_lr ->
        if ((activity as Collage_Frame_Activity).jigsawView.mTouchPictureModel == null) {
          Toast.makeText(context, "Select one image", Toast.LENGTH_SHORT).show();
        } else
          (activity as Collage_Frame_Activity).jigsawView.overTurnHorizontal()

      R.string.rotate_ud ->
        if ((activity as Collage_Frame_Activity).jigsawView.mTouchPictureModel == null) {
          Toast.makeText(context, "Select one image", Toast.LENGTH_SHORT).show();
        } else
          (activity as Collage_Frame_Activity).jigsawView.overTurnVertical()

    }
  }
}
