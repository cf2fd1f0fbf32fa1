package analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsPropertiesTest {

    @Test
    fun absentValueIsLeftOut() {
        assertEquals(mapOf("selfie_id" to 7L), AnalyticsProperties.SelfieRef(7L, null).toMap())
    }

    @Test
    fun loginStateIsSentAsText() {
        assertEquals(mapOf("login_state" to "logged_in"), AnalyticsProperties.LoginState(true).toMap())
        assertEquals(mapOf("login_state" to "logged_out"), AnalyticsProperties.LoginState(false).toMap())
    }
}
