/*
 * Runs the real launch in Robolectric with native graphics and reports what the screen shows.
 * Settling pumps the main looper while real time passes, until the gathered texts stop changing.
 * texts walks a window's Compose semantics tree, and windows lists every shown window, so the
 * report and the picture cover popups too. Other tests reuse settle and texts through the
 * companion.
 */
package io.norlero.jordandrugguide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.UserObj
import unnamed.o_local

/**
 * The app's start on its host: MyApplication and MainActivity run in Robolectric as on a device. A returning
 * user (a local user record saved first) unless -Dstart.fresh=true. Prints the texts of every window on screen
 * (the activity's, then the popups over it) once they settle, and saves them drawn in that order, as the
 * screen shows them, to target/app-start.png. Run: mvn -B test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        // Any value other than exactly true keeps the saved record, so the app sees a returning
        // user.
        if (System.getProperty("start.fresh") != "true") runBlocking {
            o_local.save_userobj(ApplicationProvider.getApplicationContext(), UserObj(first_seen = System.currentTimeMillis()))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Settles on the texts of all windows, so a popup that appears late also has to go quiet.
        settle { windows().flatMap(::texts) }
        val windows = windows()
        windows.forEachIndexed { i, window ->
            val name = if (i == 0) "the activity" else "a popup over it"
            println("=== window ${i + 1} of ${windows.size} ($name): texts ===\n" + texts(window).joinToString("\n"))
        }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows) {
            val params = window.layoutParams as WindowManager.LayoutParams
            // Only popups that ask for a dim darken what lies below them: a dimAmount of 0.6 gives
            // alpha (0.6 × 255).toInt() = 153 of black.
            if (window !== screen && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val place = Rect()
            // Gravity.apply places the window's size within the screen by its gravity and x, y
            // offsets.
            Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, screen.width, screen.height), params.x, params.y, place)
            // save and restore keep each translation from shifting the next window.
            canvas.save(); canvas.translate(place.left.toFloat(), place.top.toFloat()); window.draw(canvas); canvas.restore()
        }
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot: target/app-start.png ===")
    }

    companion object {
        /** The root view of every window on screen, from the bottom (the activity's) to the top. */
        fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

        fun settle(root: View): List<String> = settle { texts(root) }

        /** Runs the main looper until the texts read stay the same for two seconds (at most 30 s). */
        fun settle(read: () -> List<String>): List<String> {
            var last = emptyList<String>()
            var stableSince = System.currentTimeMillis()
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                // idleFor advances Robolectric's clock and runs tasks that come due, while the
                // sleep gives background threads real time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                val now = read()
                // Any change restarts the two-second wait; at 30 s the latest texts are returned
                // even if they are still changing.
                if (now != last) { last = now; stableSince = System.currentTimeMillis() }
                else if (System.currentTimeMillis() - stableSince > 2_000) break
            }
            return last
        }

        fun texts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                // Text fields expose their content as EditableText, so both properties are read.
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                n.children.forEach(::walk)
            }
            // A depth-first search for the first Compose root in the view tree; a window without
            // one yields no texts.
            fun find(v: View): RootForTest? = v as? RootForTest
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // The unmerged tree keeps each Text node separate instead of merging it into its
            // clickable parent.
            find(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            return out
        }
    }
}
