/*
 * Starts the app as a returning user and lets a second of main-looper time pass. It then draws the
 * window's decor view into a bitmap and writes it as a PNG, to the path in the screenshot system
 * property or else target/screen.png.
 */
package com.obraren.game.commongamenew

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: starts the app from its launcher activity and saves what it shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        start(newUser = false)
        idle(1)
        val view = activity.window.decorView
        // The bitmap takes the laid-out size of the decor view; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The main screen is in ${file.absolutePath}")
    }
}
