/*
 * Wraps a value that may be absent: distinctMapper maps null to Loading and anything else, such as
 * an event, to Success holding it.
 */
package nu.veldezo.event_core.feature.event_detail

sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<T>(val data: T) : Resource<T>()

    companion object {
        fun <T> distinctMapper(value: T?): Resource<T> = if (value == null) Loading else Success(value)
    }
}
