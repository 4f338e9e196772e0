package mahi.collagemaker.photoeditor.imageedit.models

import android.support.v4.app.Fragment

/**
 * A tool in a tool list: its title string id and the fragment it opens.
 */
class Adjust(val title: Int, val fragment: Fragment)
