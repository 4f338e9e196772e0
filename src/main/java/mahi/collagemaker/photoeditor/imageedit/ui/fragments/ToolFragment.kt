package mahi.collagemaker.photoeditor.imageedit.ui.fragments

import android.support.v4.app.Fragment

/**
 * The base of the editor's tools, each shown by EditorActivity.setupFragment over the tool list.
 */
abstract class ToolFragment : Fragment()
