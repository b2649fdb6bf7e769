package fr.jaldevik.boxetimer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import fr.jaldevik.boxetimer.data.BoxeDataStoreKt
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Empties the app's one preferences store, so that what another test saved does not show. */
class EmptyStoreRule : ExternalResource() {
    override fun before() {
        runBlocking { BoxeDataStoreKt.getBoxeDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
    }
}

/**
 * Lets [seconds] ticks of the timer run on the main looper. Each tick starts a fresh one-second
 * delay when it has run, and under Robolectric a tick that recomposes moves the clock on by a frame,
 * so half a second more is let pass: enough for that drift, too little for one tick more.
 */
fun advanceSeconds(seconds: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 500))
}

/** Draws every window (activity, sheet, dialog) onto one bitmap and writes target/screenshots/NAME.png. */
@Suppress("UNCHECKED_CAST")
fun AndroidComposeTestRule<*, out MainActivity>.screenshot(name: String): Bitmap {
    waitForIdle()
    val global = Class.forName("android.view.WindowManagerGlobal")
    val roots = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    val decor = activity.window.decorView
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    runOnUiThread {
        val canvas = Canvas(bitmap)
        for (root in ArrayList(roots)) {
            val xy = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(xy[0].toFloat(), xy[1].toFloat()); root.draw(canvas); canvas.restore()
        }
    }
    File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return bitmap
}
