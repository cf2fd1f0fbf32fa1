package checks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NullChecksTest {

    @Test
    fun nullFailsAndNamesWhatWasNull() {
        NullChecks.checkParameter("x", "fragment")
        val error = assertThrows(NullPointerException::class.java) { NullChecks.checkExpression(null, "binding.loader") }
        assertEquals("binding.loader must not be null", error.message)
        assertThrows(UninitializedPropertyAccessException::class.java) { NullChecks.throwUninitialized("adapter") }
    }
}
