/*
 * Wraps an API key string in a value type whose equality and hash follow the key.
 */
package app.analytics

data class ApiKey(val key: String)
