package io.norlero.jordandrugguide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
 * user (a local user record saved first) unless -Dstart.fresh=true. Prints the screen's texts once it settles
 * and saves target/app-start.png. Run: mvn -B test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        if (System.getProperty("start.fresh") != "true") runBlocking {
            o_local.save_userobj(ApplicationProvider.getApplicationContext(), UserObj(first_seen = System.currentTimeMillis()))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = settle(activity.window.decorView)
        println("=== screen texts ===\n" + texts.joinToString("\n"))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot: target/app-start.png ===")
    }

    companion object {
        /** Runs the main looper until the screen's texts stay the same for two seconds (at most 30 s). */
        fun settle(root: View): List<String> {
            var last = emptyList<String>()
            var stableSince = System.currentTimeMillis()
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                val now = texts(root)
                if (now != last) { last = now; stableSince = System.currentTimeMillis() }
                else if (System.currentTimeMillis() - stableSince > 2_000) break
            }
            return last
        }

        fun texts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                n.children.forEach(::walk)
            }
            fun find(v: View): RootForTest? = v as? RootForTest
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            return out
        }
    }
}
