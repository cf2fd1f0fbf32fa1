package nu.veldezo.shared.data.model

data class Links(
    @JvmField val next: String? = null
)
