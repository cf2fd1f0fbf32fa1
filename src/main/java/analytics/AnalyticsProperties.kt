/*
 * Typed parameter sets for analytics events. Each subclass lists its key and value pairs, and
 * toMap turns them into the map that is logged.
 */
package analytics

sealed class AnalyticsProperties {

    /**
     * Pairs with a null value are dropped rather than sent. For example, ShortcutRef(5, null)
     * becomes a map holding only "shortcut_id" with 5.
     */
    fun toMap(): Map<String, Any> = pairs()
        .mapNotNull { (key, value) -> value?.let { key to it } }
        .toMap()

    /**
     * Keys are fixed string literals per subclass. A value may be null when its field is optional,
     * and toMap filters it out.
     */
    protected abstract fun pairs(): List<Pair<String, Any?>>

    data object None : AnalyticsProperties() {
        override fun pairs() = emptyList<Pair<String, Any?>>()
    }

    data class Id(val id: Long) : AnalyticsProperties() {
        override fun pairs() = listOf("id" to id)
    }

    data class ShortcutRef(val id: Long, val title: String?) : AnalyticsProperties() {
        override fun pairs() = listOf("shortcut_id" to id, "shortcut_title" to title)
    }

    data class ParticipantRef(val id: Long) : AnalyticsProperties() {
        override fun pairs() = listOf("participant_id" to id)
    }

    data class SelfieRef(val id: Long, val graphic: String?) : AnalyticsProperties() {
        override fun pairs() = listOf("selfie_id" to id, "graphic" to graphic)
    }

    data class SponsorRef(val id: Long, val name: String?) : AnalyticsProperties() {
        override fun pairs() = listOf("sponsor_id" to id, "sponsor_name" to name)
    }

    data class EventUpdate(val id: Long, val title: String?) : AnalyticsProperties() {
        override fun pairs() = listOf("update_id" to id, "update_title" to title)
    }

    data class Graphic(val name: String?) : AnalyticsProperties() {
        override fun pairs() = listOf("graphic" to name)
    }

    data class LoginState(val isLoggedIn: Boolean) : AnalyticsProperties() {
        /**
         * Sent as a string, "logged_in" or "logged_out", rather than as a Boolean.
         */
        override fun pairs() = listOf("login_state" to if (isLoggedIn) "logged_in" else "logged_out")
    }
}
