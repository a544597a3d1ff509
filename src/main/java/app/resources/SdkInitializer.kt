package app.resources

/**
 * Remembers the package the app runs as; BaseApplication calls init first thing in onCreate.
 */
object SdkInitializer {
    var packageName: String? = null
        private set

    fun init(packageName: String) {
        this.packageName = packageName
    }
}
