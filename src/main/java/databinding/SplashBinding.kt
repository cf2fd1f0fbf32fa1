package databinding

import android.widget.FrameLayout

/** The views of the splash layout (activity_splash). */
class SplashBinding(val root: FrameLayout)
