/*
 * Lets the user type text and choose a colour, then passes both to the host Collage_Frame_Activity
 * through addtext. A horizontal list built from MainActivity.mColors calls back into onClick,
 * which turns the tapped swatch's colour resource into an ARGB value stored in mColor. The add
 * button reads the edit field and sends its text with whatever mColor holds at that moment. The
 * font button opens a dialog listing MainActivity.mFonts.
 */
package mahi.collagemaker.photoeditor.collage.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.dialog_font_picker.*
import kotlinx.android.synthetic.main.fragment_text.view.*

import mahi.collagemaker.photoeditor.MainActivity
import mahi.collagemaker.photoeditor.R
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.collage.adapters.Collage_Color_Adapter
import mahi.collagemaker.photoeditor.imageedit.adapters.FontsAdapter
import mahi.collagemaker.photoeditor.imageedit.models.EditorColor

class Collage_Text_Fragment : Fragment(), Collage_Color_Adapter.OnColorClickListener {

    /**
     * Assigned in onCreateView by casting the host activity. The add-text click handler depends on
     * it, so a different host fails at that cast.
     */
    lateinit var collageActivity: Collage_Frame_Activity
    /**
     * Opaque black is the text colour until a swatch is tapped.
     */
    var mColor = Color.BLACK
    private val mTypeface = Typeface.DEFAULT

    override fun onClick(editorColor: EditorColor) {
        // editorColor.color is a colour resource id, so it is resolved against this fragment's
        // resources with no theme. This needs the fragment to be attached.
        mColor = ResourcesCompat.getColor(resources, editorColor.color, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_text, container, false)
        collageActivity = activity as Collage_Frame_Activity
        val textColorAdapter = Collage_Color_Adapter(MainActivity.mColors, this)
        view.rv_textcolor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.rv_textcolor.adapter = textColorAdapter
        view.addTextButton.setOnClickListener {
            // Reads through the fragment's own view rather than the captured local; after
            // onCreateView returns, both refer to the same inflated layout. Empty text is skipped
            // so no blank entry is added, but whitespace-only text still passes.
            if (this@Collage_Text_Fragment.view!!.edit_text.text.toString().isNotEmpty()) {
                collageActivity.addtext(this@Collage_Text_Fragment.view!!.edit_text.text.toString(), mColor)
            }
        }
        // Colour picker button has no action
        view.selectTextColorButton.setOnClickListener {
        }
        view.selectFontButton.setOnClickListener {
            // context!! throws if the fragment is detached when the button is tapped.
            val dialog = Dialog(context!!)
            dialog.setContentView(R.layout.dialog_font_picker)
            val fontsAdapter = FontsAdapter(MainActivity.mFonts)
            dialog.fontsRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            dialog.fontsRecyclerView.adapter = fontsAdapter
            // Each tap builds a new dialog and adapter, so nothing is kept between openings.
            dialog.show()
        }
        return view
    }

}
