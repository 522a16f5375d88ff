package com.taltalia.qvnfcunlock.credential

/**
 * NFC 凭据，统一使用带长度校验的防御型内部字节数组。
 * 通过 [hasIdentity] 校验门锁/账号一致性。
 *
 * @property accountId  账号 ID，不能为空白。
 * @property deviceUid  门锁的设备可读 UID，恰好 12 个字符。
 * @property doorMac    门锁 MAC 地址的原始字节（6 字节）。
 * @property cardNumber NFC 卡号的原始字节（7 字节）。
 */
class StoredCredential(
    accountId: String,
    deviceUid: String,
    doorMac: ByteArray,
    cardNumber: ByteArray,
) {

    val accountId: String
    val deviceUid: String
    val doorMac: ByteArray
    val cardNumber: ByteArray

    init {
        require(accountId.isNotBlank()) { "accountId must not be blank" }
        require(deviceUid.length == 12) { "deviceUid must be exactly 12 characters" }
        require(doorMac.size == DOOR_MAC_LENGTH) { "doorMac must be $DOOR_MAC_LENGTH bytes" }
        require(cardNumber.size == NfcCardNumberGenerator.CARD_NUMBER_LENGTH) {
            "cardNumber must be ${NfcCardNumberGenerator.CARD_NUMBER_LENGTH} bytes"
        }
        this.accountId = accountId
        this.deviceUid = deviceUid
        this.doorMac = doorMac.copyOf()
        this.cardNumber = cardNumber.copyOf()
    }

    /**
     * 内部数组的防御性快照，使用方无需共享同一数组。
     */
    fun copy(): StoredCredential = StoredCredential(
        accountId = accountId,
        deviceUid = deviceUid,
        doorMac = doorMac.copyOf(),
        cardNumber = cardNumber.copyOf(),
    )

    /**
     * 当前凭据是否属于给定身份。
     *
     * @param accountId 账号 ID，与存储值精确比较。
     * @param deviceUid 设备可读 UID，与存储值精确比较。
     * @param doorMac   与存储值逐字节比较的门锁 MAC 地址字节。
     * @return 三项均与存储值一致时为 true。
     */
    fun hasIdentity(
        accountId: String,
        deviceUid: String,
        doorMac: ByteArray,
    ): Boolean =
        this.accountId == accountId &&
            this.deviceUid == deviceUid &&
            this.doorMac.contentEquals(doorMac)

    companion object {
        const val DOOR_MAC_LENGTH = 6
    }
}
