/*
 * Pairs a font's display name with the Typeface that draws it.
 */
package mahi.collagemaker.photoeditor.imageedit.models

import android.graphics.Typeface

class Font(val name: String, val typeface: Typeface)
