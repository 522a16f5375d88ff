/*
 * Encrypts with AES-128-CBC, zero-filling the input to whole 16-byte blocks and using the key as
 * the IV. All calls share one Cipher, so encrypt is synchronized to keep one call's init and
 * doFinal from interleaving with another's.
 */
package com.taltalia.qvnfcunlock.crypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128-CBC (NoPadding): 用密钥 [key] 同时作为 AES 密钥和初始化向量。
 * 输入不足 16 的整数倍时补零至下一个整数倍。
 */
class Aes128CbcCryptoProvider : NfcCryptoProvider {

    private val cipher = Cipher.getInstance(TRANSFORMATION)

    @Synchronized
    override fun encrypt(key: ByteArray, plainData: ByteArray): ByteArray {
        require(key.size == KEY_LENGTH) { "AES-128 key must be 16 bytes" }

        // The outer modulo leaves aligned input unpadded: 20 bytes gives (16 - 4) % 16 = 12 extra
        // zeros, while 16 bytes gives 0.
        val paddingLength = (BLOCK_LENGTH - plainData.size % BLOCK_LENGTH) % BLOCK_LENGTH
        val paddedData = plainData.copyOf(plainData.size + paddingLength)

        return try {
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(key, "AES"),
                IvParameterSpec(key),
            )
            cipher.doFinal(paddedData)
        } finally {
            paddedData.fill(0)
        }
    }

    companion object {
        private const val KEY_LENGTH = 16
        private const val BLOCK_LENGTH = 16
        const val TRANSFORMATION = "AES/CBC/NoPadding"
    }
}
