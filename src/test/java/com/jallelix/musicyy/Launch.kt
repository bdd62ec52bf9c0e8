/*
 * Standalone Robolectric test that launches whatever activity the manifest declares as launcher.
 * It draws that window, plus any dialog centred over it, into a bitmap with native graphics and
 * writes a PNG under target. Its companion prepareHost also serves as JobsTest's per-test setup,
 * so both start from the bundled database.
 */
package com.jallelix.musicyy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The host's part: boots the app on Robolectric through the manifest's launcher activity and writes a
 * PNG of the screen (the activity with its dialog on top). Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        prepareHost()
        val app = RuntimeEnvironment.getApplication()
        // Resolved through the manifest, so the capture follows whichever activity is declared;
        // the double bang fails if none is.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() brings the activity to visible, and the idle below runs posted work such as
        // showing a dialog.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // Sized from the laid-out decor view, so the image matches the emulated screen.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // A dialog has its own window, so it is drawn separately and centred. For example, a
        // 300-pixel-wide dialog on a 480-pixel screen shifts 90 pixels right.
        ShadowDialog.getLatestDialog()?.window?.decorView?.let {
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        // Relative to the working directory, which under Maven is the project folder.
        val out = File("target/screen.png").absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $out")
    }

    companion object {
        /** MusicDatabaseHelper copies the DB below this folder; a stale copy from an earlier run goes first. */
        fun prepareHost() {
            File("/data/data/com.jallelix.musicyy/databases/jallelix.db").delete()
            // Creates the app's data folder so the fresh copy has somewhere to go.
            File("/data/data/com.jallelix.musicyy").mkdirs()
        }
    }
}
