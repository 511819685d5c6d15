/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding and carries ciphertext as
 * Base64 text; both methods build key and IV the same way, so a value must be decoded with the key
 * and IV it was encoded with.
 */
package kr.welmeto.sdk.core.common.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtil {


    fun aesEncode(str: String, key: String, initVector: String): String? {
        return runCatching {
            // The key is fitted to 16 bytes: a longer key is cut, and a shorter one is padded with
            // zeros, e.g. a 10-byte key gets 6 zero bytes.
            val keyBytes = ByteArray(16)
            val b = key.toByteArray()
            var len = b.size
            if (len > keyBytes.size) len = keyBytes.size
            System.arraycopy(b, 0, keyBytes, 0, len)
            val keySpec = SecretKeySpec(keyBytes, "AES")

            // Only the first 16 characters are used; a shorter IV makes substring throw, and
            // runCatching turns that into null.
            val ivSpec = IvParameterSpec(initVector.substring(0, 16).toByteArray())

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            val results = cipher.doFinal(str.toByteArray())
            // This return exits aesEncode directly, so onFailure and getOrNull only run when
            // something throws.
            return Base64.encodeToString(results, Base64.DEFAULT)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    fun aesDecode(str: String, key: String, initVector: String): String? {
        return runCatching {
            val keyBytes = ByteArray(16)
            val b = key.toByteArray()
            var len = b.size
            if (len > keyBytes.size) len = keyBytes.size
            System.arraycopy(b, 0, keyBytes, 0, len)
            val keySpec = SecretKeySpec(keyBytes, "AES")

            val ivSpec = IvParameterSpec(initVector.substring(0, 16).toByteArray())
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val results = cipher.doFinal(
                Base64.decode(str.toByteArray(), Base64.DEFAULT)
            )
            // Reversing the encode steps: Base64 decode first, then decrypt, then build the text
            // from the bytes.
            return String(results)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }


}
