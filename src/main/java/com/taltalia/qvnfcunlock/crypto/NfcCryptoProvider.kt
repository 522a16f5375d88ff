/*
 * The caller passes the key on every call, so an implementation holds no key.
 */
package com.taltalia.qvnfcunlock.crypto

/**
 * 用给定密钥加密 NFC 协议数据。
 */
interface NfcCryptoProvider {

    fun encrypt(key: ByteArray, plainData: ByteArray): ByteArray
}
