package nu.veldezo.event_core.feature.event_detail

/** A value that the sheet shows: loading until it is there. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<T>(val data: T) : Resource<T>()

    companion object {
        /** Loading while there is no value; equal values give equal resources, so repeats can be dropped. */
        fun <T> distinctMapper(value: T?): Resource<T> = if (value == null) Loading else Success(value)
    }
}
