/*
 * Runs the splash activity under Robolectric, finds the intent it starts, resolves that intent's
 * class by name and sets it up with the same intent. It then runs the main looper for two seconds,
 * so that replies from the server arrive before the view tree is read. Native graphics mode is
 * what lets the final draw produce real pixels for the PNG.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import network.ApiSettings
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import testing.idleUntil

/**
 * The start command's host part (README, "Start"): starts the stand-in server, boots the app from
 * its launcher (with the deep link given by -Dstart.link, e.g. "app://open?event_id=1"), follows
 * the start to the activity it opens, prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StubServer().start()
        // This must be set before the splash is built, so the app's clients reach this server.
        ApiSettings.baseUrl = server.baseUrl
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Without the property, the launcher intent carries no data.
        System.getProperty("start.link")?.let { launch.data = Uri.parse(it) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Polls for up to five seconds, and the `!!` fails the run if the splash started nothing.
        val next = idleUntil { shadowOf(splash).nextStartedActivity }!!
        // asSubclass throws if the named class is not an Activity.
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        // The check never returns a value, so this just runs the looper for the whole 2000 ms.
        idleUntil(2000) { null }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}, title: ${activity.title}")
        texts(root).forEach { println("  $it") }
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height, hence the minimum of 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
        server.stop()
    }


    /**
     * Walks the tree depth first, skipping any view that is not VISIBLE together with everything
     * under it, and drops blank texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
