/*
 * Holds one brush size, a float, for a list of sizes.
 */
package mahi.collagemaker.photoeditor.imageedit.models

class BrushSize(val size: Float)
