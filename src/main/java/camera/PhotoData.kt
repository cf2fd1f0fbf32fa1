/*
 * Carries raw image bytes together with a rotation value.
 */
package camera

class PhotoData(
    val bytes: ByteArray,
    val rotation: Int
)
