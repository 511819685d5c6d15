/*
 * Image view that scales its drawable with its own matrix. An image relatively wider than the view
 * is fitted whole and centred. Any other image is scaled to the view's width from the top-left
 * corner, so its lower part is cut off. The matrix is recomputed when the frame is set and again
 * after layout, and nothing changes while no drawable is set.
 */
package kr.welmeto.sdk.core.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

internal open class TopCropImageView : ImageView {

    companion object {
        val TAG: String = "TopCropImageView"
    }

    constructor(context: Context) : super(context) {
        // ImageView applies the image matrix only when the scale type is MATRIX, so each
        // constructor sets it.
        scaleType = ScaleType.MATRIX
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        scaleType = ScaleType.MATRIX
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        scaleType = ScaleType.MATRIX
        setBackgroundColor(Color.WHITE)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        computeMatrix()
        return super.setFrame(l, t, r, b)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // setFrame computes the matrix before the new bounds are applied, so this pass uses the
        // final width and height.
        computeMatrix()
    }

    private fun computeMatrix() {
        drawable?.let {
            val viewRatio = height.toFloat() / width
            val imageRatio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
            // View 100x200 (ratio 2.0) with a 200x100 image (ratio 0.5): 0.5 < 2.0, so the image
            // is scaled by 0.5 to 100x50 and centred vertically.
            if (imageRatio < viewRatio) {// image is relatively wider than the view: fit it whole, centered
                val matrix = imageMatrix
                matrix.setRectToRect(
                    RectF(
                        0f,
                        0f,
                        drawable.intrinsicWidth.toFloat(),
                        drawable.intrinsicHeight.toFloat()
                    ),
                    RectF(0f, 0f, width.toFloat(), height.toFloat()),
                    Matrix.ScaleToFit.CENTER
                )
                imageMatrix = matrix
            } else {
                // scale to the view width, anchored at the top
                val matrix = imageMatrix
                // View 100x50 with a 200x400 image: a factor of 0.5 gives 100x200, of which only
                // the top 50 pixels show.
                val scaleFactor = width.toFloat() / drawable.intrinsicWidth
                matrix.setScale(scaleFactor, scaleFactor, 0f, 0f)
                imageMatrix = matrix
            }
        }
    }

}
