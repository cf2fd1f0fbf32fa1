/*
 * A Serializable style choice passed as an Intent extra; from falls back to the MATERIAL default
 * when "extra_customization" is missing or has another type.
 */
package account

import android.content.Intent
import java.io.Serializable

data class Customization(val style: Style = Style.MATERIAL) : Serializable {

    enum class Style { MATERIAL, VELDEZO }

    companion object {
        fun from(intent: Intent): Customization =
            intent.getSerializableExtra("extra_customization") as? Customization ?: Customization()
    }
}
