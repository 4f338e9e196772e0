/*
 * Lists the editor's tool kinds, with NONE meaning no tool.
 */
package mahi.collagemaker.photoeditor.imageedit.core.enums

enum class EditorTool {
    NONE, DRAWING, TEXT, BORDER, CORNER, DEGREE
}
