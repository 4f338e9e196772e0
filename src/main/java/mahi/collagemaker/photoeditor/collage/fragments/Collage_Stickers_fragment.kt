/*
 * Shows the shared sticker list as a horizontal strip in a fragment that must be hosted by
 * Collage_Frame_Activity. onCreateView inflates the mirror-item layout, wraps
 * MainActivity.stickerlist in a Collage_Stickers_Adapter that also receives the host activity, and
 * attaches it to the layout's recycler view.
 */
package mahi.collagemaker.photoeditor.collage.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_mirroritem.view.*

import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.collage.adapters.Collage_Stickers_Adapter

class Collage_Stickers_fragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vieww: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vieww = inflater.inflate(R.layout.fragment_mirroritem, container, false)
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val adapter = Collage_Stickers_Adapter(MainActivity.stickerlist, activity as Collage_Frame_Activity)
        vieww.recycler_view_mirror.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
        vieww.recycler_view_mirror.adapter = adapter
        return vieww
    }
}
