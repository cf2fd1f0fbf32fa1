/*
 * Contact with a required name and optional email and phone.
 */
package nu.veldezo.event_core.data.model

data class Contact(
    val id: Long,
    val name: String,
    val email: String?,
    val phone: String?
)
