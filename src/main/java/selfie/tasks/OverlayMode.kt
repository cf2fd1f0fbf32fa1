package selfie.tasks

/** Whether the photo is mirrored before the overlay goes on, as a front camera's picture is. */
sealed class OverlayMode {
    object Mirrored : OverlayMode()
    object Normal : OverlayMode()
}
