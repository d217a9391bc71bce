/*
 * startAnim spins the image around its centre without end, one full turn a second. stopAnim clears
 * the animation, which leaves the view's animation null, as the tests check.
 */
package com.obraren.game.commongamenew.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/** Spins its image while something loads. */
class LoadingView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun startAnim() = startAnimation(
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
        })

    fun stopAnim() = clearAnimation()
}
