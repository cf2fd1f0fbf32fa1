package d1

import android.os.Bundle
import androidx.navigation.NavDirections

interface w_2 : NavDirections {
    fun b(): Int

    fun a(): Bundle

    override val actionId: Int
        get() = b()

    override val arguments: Bundle
        get() = a()
}
