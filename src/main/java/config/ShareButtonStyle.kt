/*
 * Holds the string resource id for the share button's label.
 */
package config

class ShareButtonStyle(private val buttonTextRes: Int) {

    fun getButtonTextRes(): Int = buttonTextRes
}
