/*
 * Immutable record of the app's name, version name and integer version code.
 */
package build

data class BuildProperties(
    val appName: String,
    val versionName: String,
    val versionCode: Int,
)
