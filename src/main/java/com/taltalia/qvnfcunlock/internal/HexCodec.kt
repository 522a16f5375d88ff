/*
 * Converts between byte arrays and uppercase hex text. Decode ignores colon, dash and whitespace
 * separators, so "0a:1B" and "0A 1b" both give bytes 0x0A 0x1B.
 */
package com.taltalia.qvnfcunlock.internal

internal object HexCodec {
    private val digits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',
    )

    fun decode(value: String): ByteArray {
        val normalized = value.filterNot { it == ':' || it == '-' || it.isWhitespace() }
        require(normalized.length % 2 == 0) { "Hex value must contain complete bytes" }
        return ByteArray(normalized.length / 2) { index ->
            val high = Character.digit(normalized[index * 2], 16)
            val low = Character.digit(normalized[index * 2 + 1], 16)
            // One invalid character anywhere makes the whole decode fail with
            // IllegalArgumentException, and no partial result is returned.
            require(high >= 0 && low >= 0) { "Value contains non-hex characters" }
            ((high shl 4) or low).toByte()
        }
    }

    fun encode(value: ByteArray): String {
        val output = CharArray(value.size * 2)
        value.forEachIndexed { index, byte ->
            val byteValue = byte.toInt() and 0xff
            // Masking to 0..255 first keeps the table index non-negative: byte 0xA5 gives
            // digits[10] = 'A' and digits[5] = '5'.
            output[index * 2] = digits[byteValue ushr 4]
            output[index * 2 + 1] = digits[byteValue and 0x0f]
        }
        return String(output)
    }
}
