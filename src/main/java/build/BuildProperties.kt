package build

/** The name and version the app was built with. */
data class BuildProperties(
    val appName: String,
    val versionName: String,
    val versionCode: Int,
)
