package nu.veldezo.event_core.data.model

/**
 * Race counters, each null when absent: participants, started, finished, dns, dnf and dsq.
 */
data class RaceStats(
    val participants: Int? = null,
    val started: Int? = null,
    val finished: Int? = null,
    val dns: Int? = null,
    val dnf: Int? = null,
    val dsq: Int? = null
)
