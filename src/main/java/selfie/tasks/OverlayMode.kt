/*
 * Two overlay orientations, mirrored or normal, as singleton cases.
 */
package selfie.tasks

sealed class OverlayMode {
    object Mirrored : OverlayMode()
    object Normal : OverlayMode()
}
