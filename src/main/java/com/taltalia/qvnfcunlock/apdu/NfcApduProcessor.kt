/*
 * Answers command APDUs for an NFC door-unlock exchange, returning response bytes that end in a
 * two-byte status word. process sorts each frame: a SELECT of this AID succeeds, and a challenge
 * frame is parsed into a door MAC and a random. The door MAC is looked up to find a credential
 * lease, and the lease's card number and the random are encrypted under the key provider's key.
 * Once the key is obtained, the key and plaintext buffers are zeroed however the attempt ends.
 */
package com.taltalia.qvnfcunlock.apdu

import android.util.Log
import com.taltalia.qvnfcunlock.crypto.Aes128CbcCryptoProvider
import com.taltalia.qvnfcunlock.crypto.FixedProtocolKeyProvider
import com.taltalia.qvnfcunlock.crypto.NfcCryptoProvider
import com.taltalia.qvnfcunlock.crypto.ProtocolKeyProvider
import com.taltalia.qvnfcunlock.internal.HexCodec
import com.taltalia.qvnfcunlock.session.CredentialLease
import com.taltalia.qvnfcunlock.session.SessionCredentialProvider
import java.security.GeneralSecurityException

class NfcApduProcessor(
    private val credentialProvider: SessionCredentialProvider,
    private val cryptoProvider: NfcCryptoProvider = Aes128CbcCryptoProvider(),
    private val keyProvider: ProtocolKeyProvider = FixedProtocolKeyProvider
) {
    /**
     * Holds the parsed challenge fields: 6 bytes of door MAC, 8 bytes of random, and an optional
     * trailing Le byte read as 0..255.
     */
    data class Challenge(
        val doorMac: ByteArray,
        val random: ByteArray,
        val le: Int?
    )

    fun process(command: ByteArray): ByteArray {
        /**
         * Order matters here. An exact SELECT is matched before the generic INS A4 branch, and
         * every frame with CLA 80 and INS C0 goes to processChallenge, even a malformed one.
         */
        return when {
            isSupportedSelect(command) -> {
                Log.d(TAG, "APDU SELECT accepted")
                SUCCESS.copyOf()
            }
            isChallenge(command) -> processChallenge(command)
            // Any other INS A4 frame, such as one with a different AID or an Le other than 00,
            // gets 6A82.
            command.size >= 2 && command[1] == SELECT_INS -> {
                Log.d(TAG, "APDU SELECT rejected: AID mismatch")
                FILE_NOT_FOUND.copyOf()
            }
            command.size >= 2 && command[1] != CHALLENGE_INS.toByte() -> {
                Log.d(TAG, "APDU rejected: unsupported INS")
                INS_NOT_SUPPORTED.copyOf()
            }
            else -> {
                Log.d(TAG, "APDU rejected: invalid frame")
                WRONG_DATA.copyOf()
            }
        }
    }

    private fun isChallenge(command: ByteArray): Boolean {
        return command.size >= 2 &&
            command[0] == CHALLENGE_CLA &&
            command[1] == CHALLENGE_INS.toByte()
    }

    private fun isSupportedSelect(command: ByteArray): Boolean {
        if (command.contentEquals(SELECT_COMMAND)) {
            return true
        }
        // SELECT followed by a trailing Le of 00
        if (command.size != SELECT_COMMAND.size + 1 || command.last() != 0.toByte()) {
            return false
        }

        return command.copyOf(SELECT_COMMAND.size).contentEquals(SELECT_COMMAND)
    }

    /**
     * Returns 6A80 for a bad frame, 6A82 when no lease matches the door MAC, and 6985 on a failure
     * or a stale lease. On success it returns the ciphertext followed by 9000.
     */
    private fun processChallenge(command: ByteArray): ByteArray {
        val challenge = parseChallenge(command)
        if (challenge == null) {
            Log.d(TAG, "NFC Challenge rejected: invalid frame")
            return WRONG_DATA.copyOf()
        }

        val doorMacHex = HexCodec.encode(challenge.doorMac)
        Log.d(TAG, "NFC Challenge received: doorMac=$doorMacHex")
        val lease = credentialProvider.findByDoorMac(challenge.doorMac)
        if (lease == null) {
            Log.d(TAG, "NFC Challenge rejected: no active credential for doorMac=$doorMacHex")
            return FILE_NOT_FOUND.copyOf()
        }

        val key = keyProvider.obtainKey()
        var plaintext: ByteArray? = null
        return try {
            // For card number 12 34 and random 01..08, the plaintext is the UTF-8 text
            // "#1234#0102030405060708".
            plaintext = "#${HexCodec.encode(lease.credential.cardNumber)}#${HexCodec.encode(challenge.random)}"
                .toByteArray(Charsets.UTF_8)
            val response = cryptoProvider.encrypt(key, plaintext) + SUCCESS
            // The lease is checked again after encryption, so no response goes out for a
            // credential that became inactive while it was being built.
            if (!credentialProvider.isStillActive(lease)) {
                Log.d(TAG, "NFC Challenge rejected: credential session changed; response=6985")
                return CONDITIONS_NOT_SATISFIED.copyOf()
            }
            Log.d(TAG, "NFC Challenge accepted: credential matched; response=9000")
            response
        } catch (e: RuntimeException) {
            Log.e(TAG, "NFC Challenge failed: ${e.javaClass.simpleName}; response=6985")
            CONDITIONS_NOT_SATISFIED.copyOf()
        } catch (e: GeneralSecurityException) {
            // cryptoProvider 抛出的 checked Exception
            Log.e(TAG, "NFC Challenge crypto failed: ${e.javaClass.simpleName}; response=6985")
            CONDITIONS_NOT_SATISFIED.copyOf()
        } finally {
            // This also runs on the early return above. plaintext is still null if building it
            // threw.
            key.fill(0)
            plaintext?.fill(0)
        }
    }

    companion object {
        val NFC_UNLOCK_AID = HexCodec.decode("F014B45565F495")

        fun parseChallenge(command: ByteArray): Challenge? {
            // Expects 80 C0 00 00 0E, then 14 data bytes. The door MAC is at offsets 5..10 and the
            // random at 11..18. Frames longer than 19 bytes are accepted.
            if (command.size < CHALLENGE_LENGTH ||
                command[0] != CHALLENGE_CLA ||
                command[1] != CHALLENGE_INS.toByte() ||
                command[2] != 0.toByte() ||
                command[3] != 0.toByte() ||
                (command[4].toInt() and 0xFF) != CHALLENGE_DATA_LENGTH
            ) {
                return null
            }
            // Only byte 19 is read as le. Any bytes after it are ignored.
            return Challenge(
                doorMac = command.copyOfRange(DATA_OFFSET, DATA_OFFSET + DOOR_MAC_LENGTH),
                random = command.copyOfRange(DATA_OFFSET + DOOR_MAC_LENGTH, CHALLENGE_LENGTH),
                le = command.getOrNull(CHALLENGE_LENGTH)?.toInt()?.and(0xFF)
            )
        }

        /**
         * The status words are shared mutable arrays, so callers return copyOf() and never the
         * arrays themselves.
         */
        val SUCCESS = byteArrayOf(0x90.toByte(), 0x00)
        val FILE_NOT_FOUND = byteArrayOf(0x6A, 0x82.toByte())
        val WRONG_DATA = byteArrayOf(0x6A, 0x80.toByte())
        val CONDITIONS_NOT_SATISFIED = byteArrayOf(0x69, 0x85.toByte())
        val INS_NOT_SUPPORTED = byteArrayOf(0x6D, 0x00)
        private val SELECT_INS = 0xA4.toByte()
        private val SELECT_COMMAND = byteArrayOf(0x00, SELECT_INS, 0x04, 0x00, NFC_UNLOCK_AID.size.toByte()) + NFC_UNLOCK_AID
        private val CHALLENGE_CLA = 0x80.toByte()
        private val CHALLENGE_INS = 0xC0.toByte()
        private const val DATA_OFFSET = 5
        private const val DOOR_MAC_LENGTH = 6
        private const val RANDOM_LENGTH = 8
        private const val CHALLENGE_DATA_LENGTH = DOOR_MAC_LENGTH + RANDOM_LENGTH
        /**
         * 5 header bytes plus 6 + 8 data bytes gives 19.
         */
        private const val CHALLENGE_LENGTH = DATA_OFFSET + CHALLENGE_DATA_LENGTH
        private const val TAG = "QvNfcUnlock"
    }
}
