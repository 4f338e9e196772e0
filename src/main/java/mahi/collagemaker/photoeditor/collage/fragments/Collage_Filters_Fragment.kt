/*
 * Fills a horizontal RecyclerView with the filter entries in MainActivity.mFilters, using
 * Collage_Filters_Adapter.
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
import mahi.collagemaker.photoeditor.collage.adapters.Collage_Filters_Adapter

class Collage_Filters_Fragment : Fragment() {

  lateinit var vieww: View
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    vieww = inflater.inflate(R.layout.fragment_filters, container, false)
    // The adapter gets the static mFilters list as it stands when the view is created, together
    // with the host activity. The cast means only a Collage_Frame_Activity can host this fragment.
    val filterAdapter = Collage_Filters_Adapter(MainActivity.mFilters, activity as Collage_Frame_Activity)
    val recyclerView = vieww.findViewById<RecyclerView>(R.id.recycler_view_filters)!!
    recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
    recyclerView.adapter = filterAdapter
    return vieww
  }


}
