/*
 * Binding that holds only a root FrameLayout.
 */
package databinding

import android.widget.FrameLayout

class SplashBinding(val root: FrameLayout)
