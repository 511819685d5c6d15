/*
 * Reads Serializable values from an Intent or Bundle on any Android version: API 33 (TIRAMISU) and
 * later use the class-typed getter, older versions use the deprecated untyped one.
 */
package kr.welmeto.sdk.core.common.extension

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable
import java.util.ArrayList

/**
 * The as? cast gives null for a missing key or a value that is not an ArrayList; the element type
 * T is not checked at runtime.
 */
fun <T : Serializable> Intent.getSerializableList(key: String): ArrayList<T>? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, ArrayList::class.java) as? ArrayList<T>
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? ArrayList<T>
    }

fun <T : Serializable> Bundle.getSerializableList(key: String): ArrayList<T>? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, ArrayList::class.java) as? ArrayList<T>
        else -> @Suppress("DEPRECATION") getSerializable(key) as? ArrayList<T>
    }

/**
 * Reified T lets the class be passed on API 33 and later and the cast be checked below it.
 */
inline fun <reified T : Serializable> Intent.getSerializable(key: String): T? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as T?
    }
