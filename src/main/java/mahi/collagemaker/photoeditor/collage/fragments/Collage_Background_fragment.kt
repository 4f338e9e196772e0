/*
 * Fills a horizontal RecyclerView with the background entries in MainActivity.bgList, using
 * Collage_Bg_Adapter. It reuses the fragment_mirroritem layout and its recycler_view_mirror list
 * rather than a layout of its own.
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
import mahi.collagemaker.photoeditor.collage.adapters.Collage_Bg_Adapter

class Collage_Background_fragment : Fragment() {
  lateinit var vieww: View


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    vieww = inflater.inflate(R.layout.fragment_mirroritem, container, false)
    // The host activity is passed to the adapter as a Collage_Frame_Activity, so hosting this
    // fragment anywhere else makes the cast throw ClassCastException.
    val backgroundAdapter = Collage_Bg_Adapter(MainActivity.bgList, activity as Collage_Frame_Activity)

    val recyclerView = vieww.findViewById<RecyclerView>(R.id.recycler_view_mirror)!!
    recyclerView.setLayoutManager(LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false))
    recyclerView.setAdapter(backgroundAdapter)
    return vieww
  }


}
