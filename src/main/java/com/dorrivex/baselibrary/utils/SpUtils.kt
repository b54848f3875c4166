package com.dorrivex.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.dorrivex.baselibrary.BaseApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Key/value store in SharedPreferences, kept across restarts. Booleans, numbers and strings are
 * stored as such; any other value (a bean, a list of beans) as Gson JSON together with its class,
 * so reading it gives back an object of the same class (an ArrayList for a list).
 * put/putData/putObject and get/getData/getObject are the same operations under the names the
 * callers use.
 */
object SpUtils {

    private const val FILE = "sp_data"
    private const val TYPE_SUFFIX = "#class"
    private const val LIST = "list:"
    private val gson = Gson()

    /**
     * Read through the application on every use. Before BaseApplication.onCreate, the !! throws.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.getInstance()!!.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        // The old value and its type entry are removed first, so a key never keeps a stale class
        // from an earlier bean. Putting null just deletes the key.
        val editor = sp.edit().remove(key).remove(key + TYPE_SUFFIX)
        when (value) {
            // Types not listed here, such as Double, Short, beans and lists, go to JSON with their
            // class name.
            null -> {}
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, gson.toJson(value)).putString(key + TYPE_SUFFIX, classOf(value))
        }
        editor.apply()
    }

    @JvmStatic
    fun putData(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun putObject(key: String, value: Any?) = put(key, value)

    /**
     * The stored value, or [default] when there is none or it is of another type (a stored number
     * is given as text when [default] is a String).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    operator fun <T> get(key: String, default: T): T {
        // A missing key, or a stored object that fails to parse, gives default.
        val value = get(key) ?: return default
        return when {
            default == null -> value as T
            // E.g. a stored Int 5 read with default "" gives "5".
            default is String -> value.toString() as T
            // javaObjectType lets a primitive default match its boxed value. A stored Long read
            // with default 0 (an Int) gives 0.
            default!!::class.javaObjectType.isInstance(value) -> value as T
            else -> default
        }
    }

    @JvmStatic
    fun <T> getData(key: String, default: T): T = get(key, default)

    /** The stored value (a bean or list comes back as an object), or null. */
    @JvmStatic
    operator fun get(key: String): Any? {
        val value = sp.all[key] ?: return null
        // Without a type entry it is a plain preference value, returned as stored.
        val type = sp.getString(key + TYPE_SUFFIX, null) ?: return value
        return try {
            if (type.startsWith(LIST)) {
                val element = type.substring(LIST.length)
                // A list stored empty, or holding only nulls, has no element class and reads back
                // as an empty ArrayList.
                if (element.isEmpty()) ArrayList<Any>()
                else gson.fromJson<Any>(value as String, TypeToken.getParameterized(ArrayList::class.java, Class.forName(element)).type)
            } else {
                gson.fromJson(value as String, Class.forName(type))
            }
        } catch (e: Exception) {
            // A class that cannot be found, or JSON that does not fit it, gives null instead of an
            // exception.
            null
        }
    }

    @JvmStatic
    fun getObject(key: String): Any? = get(key)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getList(key: String): List<T>? = get(key) as? List<T>

    @JvmStatic
    fun remove(key: String) {
        // The type entry goes too, so a later plain value under this key is not parsed as JSON.
        sp.edit().remove(key).remove(key + TYPE_SUFFIX).apply()
    }

    /**
     * Checks only the value key, not its type entry.
     */
    @JvmStatic
    fun contains(key: String): Boolean = sp.contains(key)

    /** A list is stored as "list:" plus the class of its first element. */
    private fun classOf(value: Any): String =
        if (value is Collection<*>) LIST + (value.firstOrNull { it != null }?.javaClass?.name ?: "")
        else value.javaClass.name
}
