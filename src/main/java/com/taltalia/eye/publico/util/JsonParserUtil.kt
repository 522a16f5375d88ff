/*
 * Turns JSON text into a typed object or list through one shared Gson instance. The text is either
 * passed in or read from an app asset by readJsonFromAssets. Every failure, whether null or empty
 * text, a parse exception or an IO error, is printed and reported as null, so callers only need a
 * null check.
 */
package com.taltalia.eye.publico.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object JsonParserUtil {
    /**
     * This must stay public because the public inline functions below inline their bodies at call
     * sites, which cannot reach private members.
     */
    val gson = Gson()

    inline fun <reified T> parseJson(json: String?): T? {
        try {
            if (json.isNullOrEmpty()) return null
            // T::class.java carries no generic arguments, so a T such as a parameterised list
            // would lose its element type. The list variants use TypeToken for that case.
            return gson.fromJson<T>(json, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    inline fun <reified T> parseJsonFromAssets(context: Context, fileName: String): T? {
        val json = readJsonFromAssets(context, fileName)
        try {
            if (json.isNullOrEmpty()) return null
            return gson.fromJson<T>(json, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    inline fun <reified T> parseJsonList(json: String?): List<T>? {
        try {
            if (json.isNullOrEmpty()) return null
            // Since T is reified, the anonymous TypeToken subclass captures List with the caller's
            // concrete element type, so Gson builds elements of T instead of maps.
            val type = object : TypeToken<List<T>>() {}.type
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    inline fun <reified T> parseJsonListFromAssets(context: Context, fileName: String): List<T>? {
        val json = readJsonFromAssets(context, fileName)
        try {
            if (json.isNullOrEmpty()) return null
            val type = object : TypeToken<List<T>>() {}.type
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Joins lines without separators, which leaves JSON meaning intact because newlines are only
     * whitespace there. An empty asset yields "", which the parse helpers turn into null.
     */
    fun readJsonFromAssets(context: Context, fileName: String): String? {
        try {
            val inputStream = context.assets.open(fileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            reader.close()
            inputStream.close()
            return stringBuilder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
