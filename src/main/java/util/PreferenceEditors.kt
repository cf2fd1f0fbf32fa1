package util

import android.content.SharedPreferences

/**
 * Writes a key and value with the typed editor method that matches its runtime type, for example
 * "count" to 3 uses putInt; other types, Double included, throw. Callers still need to apply or
 * commit.
 */
fun SharedPreferences.Editor.put(entry: Pair<String, Any>): SharedPreferences.Editor {
    val (key, value) = entry
    return when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        else -> throw IllegalArgumentException("Cannot store ${value::class.java.name} under \"$key\"")
    }
}
