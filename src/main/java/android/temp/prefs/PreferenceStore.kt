package android.temp.prefs

import android.content.Context
import android.content.SharedPreferences
import com.valberen.koufueat.utils.AppPreferences

/**
 * The app's settings store: one SharedPreferences file, "Koufu", the same file that the legacy
 * utils/AppPreferences reads, so both see the same keys. MainApplication hands it the application context
 * at start-up.
 */
object PreferenceStore {

    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    val instance: PreferenceStore
        get() = this

    val sharedPreferences: SharedPreferences
        @JvmName("sharedPreferencesProperty") get() = appContext.getSharedPreferences("Koufu", Context.MODE_PRIVATE)

    val preferences: SharedPreferences
        @JvmName("preferencesProperty") get() = sharedPreferences

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    fun getPreferences(): SharedPreferences = sharedPreferences

    fun preferences(): SharedPreferences = sharedPreferences

    fun getPrefs(): SharedPreferences = sharedPreferences

    /** Stores a String, Boolean, Int, Long or Float under the key; null removes the key. */
    fun saveValue(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The value stored under the key, of the default's type, or the default when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, default: T): T {
        val prefs = sharedPreferences
        if (!prefs.contains(key)) return default
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    fun <T> getStoredValue(key: String, default: T): T = getValue(key, default)

    /**
     * Clears the store. With keepAppSettings, the settings that come from the server's start-up answer and the
     * topic subscriptions stay (the legacy store's resetPreserving).
     */
    fun resetPreferences(keepAppSettings: Boolean = false) {
        if (keepAppSettings) AppPreferences(appContext).resetPreserving()
        else sharedPreferences.edit().clear().commit()
    }
}
