package camera

/**
 * A photo as the camera took it: the encoded image and its rotation in degrees.
 */
class PhotoData(
    val bytes: ByteArray,
    val rotation: Int
)
