/*
 * Both API roots are recomputed from baseUrl on every read.
 */
package network

/**
 * Where the app's APIs are: the event API under [eventApiUrl] and the SportId account API under
 * [sportIdApiUrl], both below one base address. It points at this machine; the start command
 * and the tests set it to the stand-in server's port (system property api.base.url).
 */
object ApiSettings {
    /**
     * Reassigning it moves both roots at once; it must end with a slash for the appended paths.
     */
    var baseUrl: String = System.getProperty("api.base.url", "http://127.0.0.1:8080/")

    val eventApiUrl: String get() = "${baseUrl}event/"
    val sportIdApiUrl: String get() = "${baseUrl}sportid/"
}
