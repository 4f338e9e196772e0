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

/**
 * Shows MainActivity.mFilters as a horizontal row. The adapter receives the host cast to
 * Collage_Frame_Activity, so attaching to another activity throws when the view is created.
 */
class Collage_Filters_Fragment : Fragment() {

  lateinit var vieww: View
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    vieww = inflater.inflate(R.layout.fragment_filters, container, false)
    val mFiltersList = MainActivity.mFilters

    val filterAdapter = Collage_Filters_Adapter(mFiltersList, activity as Collage_Frame_Activity)
    // Both lookups return the same RecyclerView, which gets the layout manager first and then the
    // adapter.
    val vertical = vieww.findViewById<RecyclerView>(R.id.recycler_view_filters)!!
    vertical.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
    val horizontal = vieww.findViewById<RecyclerView>(R.id.recycler_view_filters)!!
    horizontal.adapter = filterAdapter
    return vieww
  }


}
