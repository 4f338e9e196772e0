/*
 * Feeds the photo pager one `SecondfullPhotoViewFragment` per path in `mImages`. Each created
 * fragment is recorded by position, so the activity can reach it through `getCurrentFragment`.
 */
package mahi.collagemaker.photoeditor

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import java.util.ArrayList
import java.util.HashMap

class SecondviewPagerPhotosAdapter(

    private val mActivity: SecondfullScreenActivity,
    manager: FragmentManager,
    private val mImages: ArrayList<String>
) :  FragmentStatePagerAdapter(manager){



    /**
     * Entries are overwritten each time `getItem` runs for a position and are never removed here.
     */
    private val fragments = HashMap<Int, SecondfullPhotoViewFragment>()

    override fun getItem(position: Int): Fragment? {
        val fragment = SecondfullPhotoViewFragment.newInstance(mImages[position])
        fragments[position] = fragment
        // Setting the listener routes photo taps to the activity's `fragmentClicked`.
        fragment.listener = mActivity
        return fragment
    }

    override fun getCount(): Int {
        return mImages.size
    }

    // Forces pages to be recreated whenever the data set changes
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun getCurrentFragment(position: Int): SecondfullPhotoViewFragment? {
        return fragments[position]
    }

}
