package mahi.collagemaker.photoeditor.imageedit.models

/**
 * color is a colour resource id, not an ARGB value.
 */
class EditorColor(val color: Int)
