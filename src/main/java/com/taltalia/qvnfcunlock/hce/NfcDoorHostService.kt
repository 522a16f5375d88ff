/*
 * Handles reader commands through Android host card emulation. Each APDU passes a device-state
 * gate and is then either forwarded to one shared NfcApduProcessor or refused with that
 * processor's CONDITIONS_NOT_SATISFIED status. The gate runs again on every APDU, so if the screen
 * turns off or the device locks during a session, later commands are refused.
 */
package com.taltalia.qvnfcunlock.hce

import android.app.KeyguardManager
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import com.taltalia.qvnfcunlock.apdu.NfcApduProcessor
import com.taltalia.qvnfcunlock.session.RuntimeCredentialRegistry

/**
 * NFC 门锁 HCE 宿主。
 *
 * 仅当屏幕点亮、设备已解锁且存在激活凭据时，才把 APDU 交给 [NfcApduProcessor] 处理；
 * 否则回复 6985（条件不满足）。
 *
 * @see NfcApduProcessor
 * @see RuntimeCredentialRegistry
 */
class NfcDoorHostService : HostApduService() {

    /**
     * The processor reads credentials from the process-wide registry, so credentials activated
     * elsewhere are used without rebuilding this service.
     */
    private val processor = NfcApduProcessor(
        credentialProvider = RuntimeCredentialRegistry,
    )

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray {
        val command = commandApdu ?: return rejectApdu("command is null")
        // The checks run in order and the first failure names the rejection, so a missing system
        // service is reported before screen, lock or credential state.
        unavailableReason()?.let { reason -> return rejectApdu(reason) }

        Log.d(TAG, "HCE APDU received: length=${command.size}")
        return processor.process(command)
    }

    override fun onDeactivated(reason: Int) {
        Log.d(TAG, "HCE deactivated: reason=$reason")
    }

    private fun unavailableReason(): String? {
        val powerManager = getSystemService(PowerManager::class.java)
            ?: return "PowerManager unavailable"
        val keyguardManager = getSystemService(KeyguardManager::class.java)
            ?: return "KeyguardManager unavailable"
        return when {
            !powerManager.isInteractive -> "screen is off"
            keyguardManager.isDeviceLocked -> "device is locked"
            !RuntimeCredentialRegistry.hasActiveCredentials() -> "no active credential"
            else -> null
        }
    }

    private fun rejectApdu(reason: String): ByteArray {
        Log.d(TAG, "HCE APDU rejected: $reason; response=6985")
        // Returns a copy so the platform or a caller cannot change the shared status constant.
        return NfcApduProcessor.CONDITIONS_NOT_SATISFIED.copyOf()
    }

    private companion object {
        const val TAG = "QvNfcUnlock"
    }
}
