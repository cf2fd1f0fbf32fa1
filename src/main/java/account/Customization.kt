package account

import android.content.Intent
import java.io.Serializable

/** How the SportId screens look, passed from screen to screen as "extra_customization". */
data class Customization(val style: Style = Style.MATERIAL) : Serializable {

    enum class Style { MATERIAL, VELDEZO }

    companion object {
        /** The customization [intent] carries; the default one when it carries none. */
        fun from(intent: Intent): Customization =
            intent.getSerializableExtra("extra_customization") as? Customization ?: Customization()
    }
}
