/*
 * Holds the fallback app key and the adapter debug flag read by IronSourceCommands.
 */
package app.core

data class IronSourceConfig(
    val appKey: String,
    val debugMode: Boolean
)
