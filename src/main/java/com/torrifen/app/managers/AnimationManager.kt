/*
 * Plays a YoYo animation technique on a view for a given duration and repeat count.
 */
package com.torrifen.app.managers

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class AnimationManager {
    companion object {
        fun animateView(view: View, technique: Techniques, duration: Long, repeat: Int? = null) {
            // A null repeat becomes 0, so the animation is not repeated.
            val repeat = repeat ?: 0
            YoYo.with(technique)
            .duration(duration)
            .repeat(repeat)
            .playOn(view)
        }

    }
}
