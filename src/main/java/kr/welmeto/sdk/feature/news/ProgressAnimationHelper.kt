package kr.welmeto.sdk.feature.news

import android.animation.Animator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the activity's lifecycle for one progress animator: paused with the screen, resumed
 * with it and cancelled when the activity is destroyed, which also removes this observer.
 */
class ProgressAnimationHelper(
    private val activity: AppCompatActivity,
) : LifecycleEventObserver {
    private var animator: Animator? = null

    /**
     * Replaces any earlier animator without cancelling it. Only the latest one follows the
     * lifecycle.
     */
    fun setAnimator(animator: Animator) {
        this.animator = animator
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> animator?.pause()
            Lifecycle.Event.ON_RESUME -> animator?.resume()
            Lifecycle.Event.ON_DESTROY -> {
                animator?.cancel()
                animator = null
                // The helper must be observing this same activity's lifecycle for this removal to
                // take effect.
                activity.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
