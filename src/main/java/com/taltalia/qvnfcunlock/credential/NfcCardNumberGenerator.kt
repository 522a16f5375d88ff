package com.taltalia.qvnfcunlock.credential

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * 根据设备可读 UID 生成 7 字节 NFC 卡号。
 *
 * 算法：SHA-256(deviceUid UTF-8 bytes) 取前 7 字节。
 */
object NfcCardNumberGenerator {

    const val CARD_NUMBER_LENGTH = 7

    /**
     * 用 SHA-256 将 deviceUid 转为 7 字节卡号。
     *
     * @param deviceUid 设备可读 UID，12 个字符。
     * @return 从 SHA-256 摘要前 7 字节截取的卡号。
     * @throws IllegalArgumentException 当 [deviceUid] 不是 12 个字符时。
     */
    fun generate(deviceUid: String): ByteArray {
        require(deviceUid.length == 12) { "deviceUid must be exactly 12 characters" }
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(deviceUid.toByteArray(StandardCharsets.UTF_8))
        return digest.copyOf(CARD_NUMBER_LENGTH)
    }
}
