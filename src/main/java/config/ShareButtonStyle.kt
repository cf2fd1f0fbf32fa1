package config

/** How the button that shares a participant's result reads. */
class ShareButtonStyle(private val buttonTextRes: Int) {

    fun getButtonTextRes(): Int = buttonTextRes
}
