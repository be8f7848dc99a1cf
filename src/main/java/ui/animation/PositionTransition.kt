/*
 * When mode is 0, slides each item's screenPositionY from size to its own positionY, while a
 * parallel animator reports progress to the callback; any other mode starts nothing.
 */
package ui.animation

import callback.ProgressCallback
import listener.UpdateListener
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import item.ScreenItem

class PositionTransition(val mode: Int) : Transition() {

    override fun animate(
        size: Float,
        items: List<ScreenItem>,
        callback: ProgressCallback
    ): Transition {
        if (mode == 0) {

            for (item in items) {
                // ObjectAnimator sets the property by name, so ScreenItem needs a
                // setScreenPositionY setter taking a Float.
                val position = ObjectAnimator.ofFloat(item, "screenPositionY", size, item.positionY)
                position.duration = POSITION_TRANSITION_DURATION
                position.interpolator = interpolator
                position.start()
            }

            // Runs alongside the item animations to report progress to the callback
            val progress = ValueAnimator.ofInt(0, 1)
            progress.addUpdateListener(UpdateListener(callback, 3))
            progress.duration = POSITION_TRANSITION_DURATION
            progress.interpolator = interpolator
            progress.start()

        }
        return this
    }

    private companion object {
        /**
         * Milliseconds; item and progress animators share it so they finish together.
         */
        const val POSITION_TRANSITION_DURATION = 1000L
    }
}
