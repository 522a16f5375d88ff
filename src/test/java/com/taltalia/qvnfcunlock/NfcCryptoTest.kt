/*
 * Checks the NFC unlock building blocks in plain JVM tests. It covers AES-128-CBC encryption,
 * checked against an independent decryption through the platform Cipher, and the fixed protocol
 * key. It also covers hex encoding and decoding, card numbers derived by SHA-256 from a
 * 12-character string, and the StoredCredential value class. The class holds a test key and a door
 * MAC and card number of the sizes the credential accepts, and no test changes them.
 */
package com.taltalia.qvnfcunlock

import com.taltalia.qvnfcunlock.credential.NfcCardNumberGenerator
import com.taltalia.qvnfcunlock.credential.StoredCredential
import com.taltalia.qvnfcunlock.crypto.Aes128CbcCryptoProvider
import com.taltalia.qvnfcunlock.crypto.FixedProtocolKeyProvider
import com.taltalia.qvnfcunlock.internal.HexCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class NfcCryptoTest {

    /**
     * Key bytes 1, 8, 15 and so on, up to 106 for the sixteenth.
     */
    private val key = ByteArray(16) { (it * 7 + 1).toByte() }

    /**
     * Reference decryption that removes no padding and reuses the key as IV, so any zero padding
     * the provider adds stays visible in the result.
     */
    private fun decrypt(k: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/NoPadding")
            .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(k, "AES"), IvParameterSpec(k)) }
            .doFinal(data)

    @Test
    fun encrypt_zeroPadsToBlock_usesKeyAsIv_andLeavesInputIntact() {
        val plain = byteArrayOf(1, 2, 3, 4, 5)
        val cipherText = Aes128CbcCryptoProvider().encrypt(key, plain)
        assertEquals(16, cipherText.size)
        // Five input bytes fill one 16-byte block with 11 zero bytes after them.
        assertArrayEquals(plain + ByteArray(11), decrypt(key, cipherText))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), plain)
        // Block-aligned input gets no extra padding block.
        assertEquals(32, Aes128CbcCryptoProvider().encrypt(key, ByteArray(32) { 9 }).size)
    }

    @Test
    fun encrypt_withWrongKeyDoesNotDecryptBack_andRejectsNon16ByteKey() {
        val plain = ByteArray(16) { 0x41 }
        val cipherText = Aes128CbcCryptoProvider().encrypt(key, plain)
        // A different 16-byte key yields other bytes, not the plaintext.
        assertFalse(plain.contentEquals(decrypt(ByteArray(16), cipherText)))
        assertThrows(IllegalArgumentException::class.java) {
            // A 15-byte key is refused with IllegalArgumentException.
            Aes128CbcCryptoProvider().encrypt(ByteArray(15), plain)
        }
    }

    @Test
    fun protocolKey_is16Bytes_andFreshArrayEachCall() {
        val first = FixedProtocolKeyProvider.obtainKey()
        assertEquals(16, first.size)
        val snapshot = first.copyOf()
        // Overwriting the returned array must not change what the next call returns, so each call
        // hands out a new array.
        first.fill(0x55)
        assertArrayEquals(snapshot, FixedProtocolKeyProvider.obtainKey())
    }

    @Test
    fun hexCodec_encodesUppercasePaddedBytes_andDecodeIgnoresSeparatorsAndCase() {
        val bytes = byteArrayOf(0x00, 0x0F, 0xA0.toByte(), 0xFF.toByte())
        // Each byte becomes two uppercase digits with its leading zero kept, as 0x0F gives 0F.
        assertEquals("000FA0FF", HexCodec.encode(bytes))
        assertArrayEquals(bytes, HexCodec.decode("00:0f-a0 FF"))
    }

    @Test
    fun hexCodec_rejectsOddLengthAndNonHex() {
        // Three digits leave half a byte, and G is no hex digit; both are refused.
        assertThrows(IllegalArgumentException::class.java) { HexCodec.decode("ABC") }
        assertThrows(IllegalArgumentException::class.java) { HexCodec.decode("0G") }
    }

    @Test
    fun cardNumber_isFirst7BytesOfSha256_andRequires12Chars() {
        // sha256("ABCDEF123456") = fe9954e34d80f2df...
        assertArrayEquals(HexCodec.decode("FE9954E34D80F2"), NfcCardNumberGenerator.generate("ABCDEF123456"))
        // 11 and 13 characters are both refused, so exactly 12 are required.
        assertThrows(IllegalArgumentException::class.java) { NfcCardNumberGenerator.generate("ABCDEF12345") }
        assertThrows(IllegalArgumentException::class.java) { NfcCardNumberGenerator.generate("ABCDEF1234567") }
    }

    private val mac = byteArrayOf(1, 2, 3, 4, 5, 6)
    private val card = ByteArray(7) { 7 }

    @Test
    fun storedCredential_validatesEachField() {
        // A blank account, an 11-character code, a 5-byte MAC and an 8-byte card number each fail
        // on their own.
        assertThrows(IllegalArgumentException::class.java) { StoredCredential("  ", "ABCDEF123456", mac, card) }
        assertThrows(IllegalArgumentException::class.java) { StoredCredential("acc", "ABCDEF12345", mac, card) }
        assertThrows(IllegalArgumentException::class.java) { StoredCredential("acc", "ABCDEF123456", ByteArray(5), card) }
        assertThrows(IllegalArgumentException::class.java) { StoredCredential("acc", "ABCDEF123456", mac, ByteArray(8)) }
    }

    @Test
    fun storedCredential_copiesInputArrays_andCopyIsIndependent() {
        val srcMac = mac.copyOf()
        val cred = StoredCredential("acc", "ABCDEF123456", srcMac, card)
        // Changing the caller's array after construction does not reach the credential, which
        // keeps its own copy.
        srcMac[0] = 99
        assertTrue(cred.hasIdentity("acc", "ABCDEF123456", mac))
        val copy = cred.copy()
        // Writes to the copy's arrays leave the original's bytes as they were.
        copy.doorMac[0] = 42
        copy.cardNumber[0] = 42
        assertArrayEquals(mac, cred.doorMac)
        assertArrayEquals(card, cred.cardNumber)
    }

    @Test
    fun hasIdentity_failsWhenAnySingleFieldDiffers() {
        val cred = StoredCredential("acc", "ABCDEF123456", mac, card)
        // Account, code and MAC are each changed on their own, and any one change makes the match
        // fail.
        assertFalse(cred.hasIdentity("acc2", "ABCDEF123456", mac))
        assertFalse(cred.hasIdentity("acc", "ABCDEF654321", mac))
        assertFalse(cred.hasIdentity("acc", "ABCDEF123456", byteArrayOf(1, 2, 3, 4, 5, 7)))
    }
}
