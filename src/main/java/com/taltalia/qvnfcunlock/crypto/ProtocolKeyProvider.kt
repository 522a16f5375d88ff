/*
 * The key comes from the implementation, and callers pass it to NfcCryptoProvider.encrypt.
 */
package com.taltalia.qvnfcunlock.crypto

interface ProtocolKeyProvider {

    fun obtainKey(): ByteArray
}
