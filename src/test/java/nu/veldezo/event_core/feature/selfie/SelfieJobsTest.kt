/*
 * Checks the selfie screens and the photo processing under native graphics, so Bitmap pixels are
 * real and can be asserted by colour. Property initializers and init run in declaration order, so
 * the activity is built before the init block adds the token and signs in. Helpers build small
 * two-colour bitmaps, store an image on the server so it can be fetched by URL, put participant 1
 * in the local dao as a followed participant, and read a pixel's strongest colour channel to check
 * mirroring, overlays and rotation.
 */
package nu.veldezo.event_core.feature.selfie

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.*
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import camera.PhotoData
import com.mylaps.eventapp.fivekeasd.R
import db.ParticipantEntity
import di.AppComponent
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.launch
import nu.veldezo.event_core.EventApplication
import nu.veldezo.event_core.data.model.*
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import selfie.tasks.*
import session.SessionManager
import testing.*

/** SE1-SE2 and the photo processing, signed in as the seeded runner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieJobsTest {
    private val server = TestServer()
    private val state = server.server.state
    private val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("extra_startup_state", StartupState.EventApp(1))).setup().get()

    init {
        state.list("tokens") += mutableMapOf<String, Any?>("token" to "t1", "account_id" to 1)
        SessionManager.instance!!.signIn("t1")
    }

    @After
    fun stop() = server.stop()

    // Builds a w by w/2 bitmap whose x = i % w picks the colour: with w 16 it is 16 by 8, columns
    // 0 to 7 left and 8 to 15 right.
    private fun bitmap(left: Int, right: Int = Color.RED, w: Int = 16) =
        Bitmap.createBitmap(IntArray(w * w / 2) { i -> if (i % w < w / 2) left else right }, w, w / 2, Bitmap.Config.ARGB_8888)

    private fun Bitmap.png() = java.io.ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** 0 red, 1 green, 2 blue. */
    private fun Bitmap.channel(x: Int, y: Int) = getPixel(x, y).let { listOf(Color.red(it), Color.green(it), Color.blue(it)) }.let { it.indexOf(it.max()) }

    // Stores the bytes base64-encoded as selfie 50 of event 1 and returns the URL the server
    // serves it at; SE2 later waits for id 50 to be removed.
    private fun stored(bytes: ByteArray): String {
        state.list("selfies") += mutableMapOf("id" to 50L, "event_id" to 1L, "profile_id" to 1L, "image" to Base64.getEncoder().encodeToString(bytes))
        return "${server.server.baseUrl}event/selfies/50.jpg"
    }

    private fun open(id: Int, args: android.os.Bundle): Fragment {
        main.navController.navigate(id, args)
        return shownIn(main, id)
    }

    /** The selfie screen of participant 1, cached as a followed participant is. */
    private fun selfie(): SelfieFragment {
        // Reads participant 1 from the server over HTTP and parses it with the server's moshi
        // adapter.
        val runner = server.moshi.adapter(Participant::class.java).fromJson(URL("${server.server.baseUrl}event/participants/1").readText())!!
        val dao = ((main.application as EventApplication).generatedComponent() as AppComponent).participantRepositoryProvider.get().participantDao
        // Runs the insert on a new thread and joins it, so the cached row exists before the screen
        // opens.
        Thread { dao.insert(ParticipantEntity(1, 1, 1, true, runner)) }.apply { start(); join() }
        return open(R.id.selfie, bundleOf("participantId" to 1L)) as SelfieFragment
    }

    // Waits for the view holder at position in the given recycler, then clicks its item view.
    private fun Fragment.click(id: Int, position: Int) =
        idleUntil { requireView().findViewById<RecyclerView>(id)!!.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()

    @Test
    fun `SE1 a photo taken, mirrored, framed by the chosen overlay, uploaded for the event`() {
        // Overlay 1 gets a 2 by 1 image, blue on the left and transparent on the right.
        state.list("selfie_overlays")[1]["image_url"] = stored(bitmap(Color.BLUE, Color.TRANSPARENT, 2).png())
        val screen = selfie()
        screen.click(R.id.overlay_recycler, 1)
        screen.binding.mirrorToggle.isChecked = true
        screen.binding.takePhotoButton.performClick()
        // Answers the camera intent with -1, RESULT_OK, and a 16 by 8 photo that is green on the
        // left and red on the right.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, -1, Intent().putExtra("data", bitmap(Color.GREEN)))
        val result = idleUntil { screen.viewModel.selfieBitmapData.value }!!
        // Expected blue at x 2 and green at x 13: mirroring moves the green half to the right, the
        // overlay's blue half covers the left and its transparent half lets the green through.
        assertEquals(listOf(2, 1), listOf(result.channel(2, 4), result.channel(13, 4)))
        with(screen.binding.confirmationContainer) { allowEventUse.isChecked = true; uploadButton.performClick() }
        // Waits for a selfies record with id 51 whose allow_event_use is true.
        assertEquals(true, idleUntil { state.find("selfies", 51)?.get("allow_event_use") })
    }

    @Test
    fun `SE2 the action sheet shares the selfie, removes it once confirmed, or starts a new one`() {
        val args = bundleOf("imageUrl" to stored(bitmap(Color.RED).png()))
        open(R.id.selfieActionBottomSheetFragment, args).click(R.id.recycler, 0)
        // The share goes through a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        val share = idleUntil { shadowOf(main).nextStartedActivity }!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared stream URI must be openable through the content resolver.
        assertNotNull(main.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!))
        // Row 1 asks for confirmation before the selfie is removed from the server.
        open(R.id.selfieActionBottomSheetFragment, args).click(R.id.recycler, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        assertNotNull(idleUntil { state.list("selfies").none { it["id"] == 50L }.takeIf { it } })
        // Row 2 must lead to the selfie screen.
        open(R.id.selfieActionBottomSheetFragment, args).click(R.id.recycler, 2)
        assertNotNull(idleUntil { main.navController.currentDestination?.id?.takeIf { it == R.id.selfie } })
    }

    @Test
    fun `the photo turned upright, the bib drawn when the overlay asks for it`() {
        val viewModel = selfie().viewModel
        // The cached participant must carry bib "101" before any bib can be drawn.
        assertEquals("101", idleUntil { viewModel.participant.value }?.bibNumber)
        fun process(rotation: Int, bib: Boolean = false): Bitmap {
            // Clearing the value first makes idleUntil wait for this run's result instead of
            // returning the previous one.
            viewModel.selfieBitmapData.value = null
            // Launches the block returned by processPhotoTask directly in the view model's scope,
            // with a normal overlay whose third argument sets the bib flag.
            viewModel.viewModelScope.launch(block = viewModel.processPhotoTask(PhotoData(bitmap(Color.GREEN).png(), rotation), OverlayMode.Normal, main, SelfieOverlay("f", null, bib)))
            return idleUntil { viewModel.selfieBitmapData.value }!!
        }
        val upright = process(90)
        // A 90 rotation turns the 16 by 8 photo into 8 by 16, with the red half at the top and the
        // green half at the bottom.
        assertEquals(listOf(8, 16, 0, 1), listOf(upright.width, upright.height, upright.channel(4, 1), upright.channel(4, 14)))
        // The same photo processed with the bib flag must differ from the one without it.
        assertFalse(process(0, true).sameAs(process(0)))
    }
}
