/*
 * Each call returns a new 16-byte key array, so a caller can change or wipe its copy without
 * affecting later calls. No state changes between calls.
 */
package com.taltalia.qvnfcunlock.crypto

object FixedProtocolKeyProvider : ProtocolKeyProvider {
    private val left = ubyteArrayOf(
        0x00u, 0x00u, 0x00u, 0x00u,
        0x00u, 0x00u, 0x00u, 0x00u,
        0x00u, 0x00u, 0x00u, 0x00u,
        0x00u, 0x00u, 0x00u, 0x00u,
    )

    private val right = ubyteArrayOf(
        0x00u, 0x00u, 0x00u, 0x00u,
        0x00u, 0x00u, 0x00u, 0x00u,
        0x00u, 0x00u, 0x00u, 0x00u,
        0x00u, 0x00u, 0x00u, 0x00u,
    )

    /**
     * Every index from 0 to 15 appears exactly once, so each component byte fills exactly one
     * output slot. Output byte 0 comes from source index 1, and byte 7 comes from index 12.
     */
    private val outputOrder = intArrayOf(
        1, 3, 5, 7,
        9, 11, 13, 12,
        15, 4, 8, 0,
        14, 2, 6, 10,
    )

    // 协议密钥由两组分量按 outputOrder 的顺序逐字节异或得到
    override fun obtainKey(): ByteArray =
        ByteArray(outputOrder.size) { index ->
            val sourceIndex = outputOrder[index]
            (left[sourceIndex] xor right[sourceIndex]).toByte()
        }
}
