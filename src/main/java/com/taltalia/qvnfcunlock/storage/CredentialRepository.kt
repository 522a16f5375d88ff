/*
 * Persists each account's credentials in private shared preferences as a string set under the
 * account id; each entry joins the device uid, door MAC and card number with the separator, with
 * the byte fields going through HexCodec.
 */
package com.taltalia.qvnfcunlock.storage

import android.content.Context
import com.taltalia.qvnfcunlock.credential.StoredCredential
import com.taltalia.qvnfcunlock.internal.HexCodec

class CredentialRepository(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun load(accountId: String): List<StoredCredential> =
        preferences.getStringSet(accountId, emptySet()).orEmpty().mapNotNull { entry ->
            val parts = entry.split(SEPARATOR)
            // Entries that don't split into exactly three parts, or whose fields fail to decode,
            // are dropped rather than failing the whole load.
            if (parts.size != 3) return@mapNotNull null
            runCatching { StoredCredential(accountId, parts[0], HexCodec.decode(parts[1]), HexCodec.decode(parts[2])) }.getOrNull()
        }

    fun save(accountId: String, credentials: List<StoredCredential>): Boolean {
        val entries = credentials.map {
            it.deviceUid + SEPARATOR + HexCodec.encode(it.doorMac) + SEPARATOR + HexCodec.encode(it.cardNumber)
        }.toSet()
        // commit writes synchronously, and its result is what save returns.
        return preferences.edit().putStringSet(accountId, entries).commit()
    }

    private companion object {
        const val PREFS_NAME = "qv_nfc_unlock_credentials"
        const val SEPARATOR = "|"
    }
}
