/*
 * Fills a horizontal RecyclerView with the frame entries in MainActivity.mFrames, using
 * Collage_FramesAdapter.
 */
package mahi.collagemaker.photoeditor.collage.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.collage.adapters.Collage_FramesAdapter

class Collage_FramesFragment : Fragment() {
  lateinit var vieww: View
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    vieww = inflater.inflate(R.layout.fragment_frames, container, false)
    // The cast requires the host to be Collage_Frame_Activity, and the adapter reads the static
    // mFrames list as it stands at creation.
    val framesAdapter = Collage_FramesAdapter(MainActivity.mFrames, activity as Collage_Frame_Activity)

    val recyclerView = vieww.findViewById<RecyclerView>(R.id.recycler_view_frames)!!
    // Unlike the sibling fragments, this layout manager gets the fragment's context rather than
    // null.
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    recyclerView.adapter = framesAdapter
    return vieww
  }


}
