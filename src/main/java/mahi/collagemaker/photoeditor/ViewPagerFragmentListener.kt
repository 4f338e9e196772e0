package mahi.collagemaker.photoeditor

import android.support.v4.app.Fragment

/**
 * A pager's page that reports taps to its listener.
 */
abstract class ViewPagerFragmentListener : Fragment() {

    interface Listener {
        fun fragmentClicked()
    }

    var listener: Listener? = null
}
