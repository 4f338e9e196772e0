/*
 * Shows the collage frame choices as a horizontal strip in a fragment hosted by
 * Collage_Frame_Activity. onCreateView inflates the shared mirror-item layout and binds a
 * Collagelist_Adapter. The adapter is built from the fragment's context, the activity's companion
 * list collageframelist and the host activity itself.
 */
package mahi.collagemaker.photoeditor.collage.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_mirroritem.view.*

import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.collage.adapters.Collagelist_Adapter

class Collage_fragment : Fragment() {
    lateinit var vieww: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vieww = inflater.inflate(R.layout.fragment_mirroritem, container, false)
        // context!! and the cast both fail unless the fragment is attached to a
        // Collage_Frame_Activity when its view is created.
        val adapter = Collagelist_Adapter(
            context!!,
            Collage_Frame_Activity.collageframelist,
            activity as Collage_Frame_Activity
        )
        vieww.recycler_view_mirror.layoutManager =
            LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
        vieww.recycler_view_mirror.adapter = adapter

        return vieww
    }
}
