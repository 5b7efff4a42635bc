// Stand-in for CameraX view (androidx.camera:camera-view; no registry serves it): an empty view, as
// no camera frames come to show.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.util.Rational
import android.view.Surface
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.camera.core.ViewPort

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { }

    /** Null until the view is attached and laid out with a non-zero size. */
    val viewPort: ViewPort?
        get() = if (isAttachedToWindow && width > 0 && height > 0) {
            ViewPort(Rational(width, height), display?.rotation ?: Surface.ROTATION_0)
        } else {
            null
        }
}
