package kr.welmeto.sdk.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

internal open class RoundedTopCropImageView : TopCropImageView {
    companion object {
        val TAG: String = "RoundedTopCropImageView"
    }

    /**
     * The corner radius is in pixels, not dp, so the corners look smaller on denser screens.
     */
    private val radius: Float = 12.0f

    private var rectF: RectF? = null
    private var path = Path()

    /**
     * Every constructor sets a transparent background, overriding the white set by
     * TopCropImageView, so nothing shows outside the rounded corners.
     */
    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        // Clip drawing to a rounded rectangle the size of the view
        rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The path is reset first, so the clip holds only this draw's rectangle.
        path.reset()
        path.addRoundRect(rectF!!, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
