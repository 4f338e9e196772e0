/*
 * Checks that each home screen button starts the right screen. The test feeds picker results back
 * through the Robolectric shadow and inspects the intents that follow. A single picked Uri leads
 * to EditorActivity, and a multi-item ClipData leads to Collage_Frame_Activity with the Uris in
 * the same order.
 */
package mahi.collagemaker.photoeditor

import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.Button
import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.imageedit.ui.activities.EditorActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachButtonOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = shadowOf(activity)
        val buttons = listOf(R.id.editButton, R.id.collageButton, R.id.creationsButton).map { activity.findViewById<Button>(it) }
        println("Home screen: " + activity.title + " " + buttons.map { it.text })
        val first = photo(0)
        val second = photo(255)

        buttons[0].performClick()
        // The edit button first asks for one image through ACTION_GET_CONTENT, as a request that
        // returns a result.
        val pickOne = home.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pickOne.action)
        assertEquals("image/*", pickOne.type)
        // An OK result with a data Uri starts EditorActivity with that Uri as its data.
        home.receiveResult(pickOne, RESULT_OK, Intent().setData(first))
        val editor = home.nextStartedActivity
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(first, editor.data)

        buttons[1].performClick()
        val pickMany = home.nextStartedActivityForResult.intent
        assertTrue(pickMany.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        // The two Uris come back as ClipData items, and they must reach the collage as the
        // EXTRA_STREAM list in the same order.
        home.receiveResult(pickMany, RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) } })
        val collage = home.nextStartedActivity
        assertEquals(Collage_Frame_Activity::class.java.name, collage.component!!.className)
        assertEquals(listOf(first, second), collage.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        // The creations button opens GalleryActivity directly, with no picker.
        buttons[2].performClick()
        assertEquals(GalleryActivity::class.java.name, home.nextStartedActivity.component!!.className)
    }
}
