/*
 * Keeps an application context and the enabled state of the NfcDoorHostService component in step
 * with the credentials stored for the active account. enableCredential, disableCredential and
 * removeCredentialByUid each follow the same path: validate arguments, require the registry's
 * active account to equal accountId, load from CredentialRepository, build a new list, save it,
 * and only then activate the registry with that list and toggle the service. onProcessStart resets
 * the registry and disables the service. Component toggling needs a stored context, so it does
 * nothing until onProcessStart or one of the three writing calls has run.
 */
package com.taltalia.qvnfcunlock.api

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.util.Log
import com.taltalia.qvnfcunlock.credential.NfcCardNumberGenerator
import com.taltalia.qvnfcunlock.credential.StoredCredential
import com.taltalia.qvnfcunlock.hce.NfcDoorHostService
import com.taltalia.qvnfcunlock.internal.HexCodec
import com.taltalia.qvnfcunlock.session.RuntimeCredentialRegistry
import com.taltalia.qvnfcunlock.storage.CredentialRepository

/**
 * SDK facade used by host QV apps.
 *
 * `onAccountLogin`/`onAccountLogout`/`onProcessStart` update the in-memory credential registry and service enablement.
 * `enableCredential`/`disableCredential` validate inputs, then persist the credential when appropriate.
 * The caller provides `doorMac` as a hex string that must decode to 6 bytes.
 */
public object QvNfcUnlockManager {
    private const val TAG = "QvNfcUnlock"

    @Volatile
    private var context: Context? = null

    /**
     * Persists and activates the HCE credential for the selected active account.
     */
    @JvmStatic
    public fun enableCredential(
        context: Context,
        accountId: String,
        deviceUid: String,
        doorMac: String,
    ): NfcOperationResult {
        // A MAC such as "A1B2C3D4E5F6" decodes to 6 bytes and passes, while a 5-byte or non-hex
        // string yields null and INVALID_ARGUMENT.
        val doorMacBytes = parseMac(doorMac)
            ?: return rejectEnable(NfcOperationResult.INVALID_ARGUMENT, "invalid door MAC")
        // deviceUid is checked only by length, so any 12-character string is accepted.
        if (accountId.isBlank() || deviceUid.length != 12) {
            return rejectEnable(NfcOperationResult.INVALID_ARGUMENT, "invalid account or device UID")
        }
        // Only enabling requires system NFC to be on, and disabling or removing works with NFC
        // off.
        if (!isNfcEnabled(context)) {
            return rejectEnable(NfcOperationResult.NFC_NOT_ENABLED, "system NFC is disabled")
        }

        val activeAccountId = RuntimeCredentialRegistry.activeAccountId()
            ?: return rejectEnable(NfcOperationResult.NO_ACTIVE_ACCOUNT, "no active account")
        // Writes are allowed only for the account the registry currently holds as active, which
        // keeps persisted data and in-memory state for the same account.
        if (activeAccountId != accountId) {
            return rejectEnable(NfcOperationResult.ACCOUNT_MISMATCH, "account mismatch")
        }

        return try {
            val repository = CredentialRepository(context)
            val storedCredentials = repository.load(accountId)
            // A conflict exists when another device already uses this MAC. For example, if device
            // X holds MAC M, enabling device Y with M returns MAC_CONFLICT, while re-enabling X
            // with M or a new MAC passes.
            val hasDoorMacConflict = storedCredentials.any { credential ->
                credential.deviceUid != deviceUid && credential.doorMac.contentEquals(doorMacBytes)
            }
            if (hasDoorMacConflict) {
                return rejectEnable(NfcOperationResult.MAC_CONFLICT, "door MAC conflict")
            }
            // Any entry for this deviceUid is dropped before the new one is appended. Re-enabling
            // a device therefore replaces its MAC and card number rather than adding a second
            // entry.
            val updatedCredentials = storedCredentials.filterNot { it.deviceUid == deviceUid } + StoredCredential(
                accountId = accountId,
                deviceUid = deviceUid,
                doorMac = doorMacBytes,
                cardNumber = NfcCardNumberGenerator.generate(deviceUid),
            )
            // The save happens before the registry is activated, so a failed commit leaves the
            // in-memory credentials unchanged.
            val committed = repository.save(accountId, updatedCredentials)
            if (!committed) {
                return rejectEnable(NfcOperationResult.STORAGE_ERROR, "credential commit failed")
            }
            RuntimeCredentialRegistry.activate(accountId, updatedCredentials)
            // The context is stored before the service is toggled because setServiceEnabled reads
            // it and skips silently when it is null.
            setContext(context)
            setServiceEnabled(true)
            Log.d(TAG, "credential persisted and HCE enabled; activeCredentialCount=${updatedCredentials.size}")
            NfcOperationResult.SUCCESS
        } catch (error: Exception) {
            Log.e(TAG, "credential enable failed: ${error::class.java.simpleName}")
            NfcOperationResult.STORAGE_ERROR
        }
    }

    /**
     * Each rejection in enableCredential logs its reason at debug level and returns the given code
     * unchanged.
     */
    private fun rejectEnable(result: NfcOperationResult, reason: String): NfcOperationResult {
        Log.d(TAG, "credential enable rejected: $reason")
        return result
    }

    /**
     * Removes the stored credentials of the account that match the device UID.
     */
    @JvmStatic
    public fun disableCredential(
        context: Context,
        accountId: String,
        deviceUid: String,
        doorMac: String,
    ): NfcOperationResult {
        // The door MAC is checked only for format here, and the removal below matches on deviceUid
        // alone.
        if (parseMac(doorMac) == null || accountId.isBlank() || deviceUid.length != 12) {
            return NfcOperationResult.INVALID_ARGUMENT
        }

        val activeAccountId = RuntimeCredentialRegistry.activeAccountId()
            ?: return NfcOperationResult.NO_ACTIVE_ACCOUNT
        if (activeAccountId != accountId) {
            return NfcOperationResult.ACCOUNT_MISMATCH
        }

        return try {
            val repository = CredentialRepository(context)
            val updatedCredentials = repository.load(accountId)
                .filterNot { it.deviceUid == deviceUid }
            val committed = repository.save(accountId, updatedCredentials)
            if (!committed) {
                return NfcOperationResult.STORAGE_ERROR
            }
            RuntimeCredentialRegistry.activate(accountId, updatedCredentials)
            setContext(context)
            // The service stays enabled only while the account still has at least one credential
            // after removal.
            setServiceEnabled(updatedCredentials.isNotEmpty())
            Log.d(TAG, "credential removal persisted; activeCredentialCount=${updatedCredentials.size}")
            NfcOperationResult.SUCCESS
        } catch (error: Exception) {
            Log.e(TAG, "credential removal failed: ${error::class.java.simpleName}")
            NfcOperationResult.STORAGE_ERROR
        }
    }

    /**
     * Returns true only when a stored credential matches account, device UID, and door MAC.
     */
    @JvmStatic
    public fun isCredentialEnabled(
        context: Context,
        accountId: String,
        deviceUid: String,
        doorMac: String,
    ): Boolean = credential(context, accountId, deviceUid, doorMac) != null

    /**
     * Returns system-level NFC availability for host UI and SDK precondition checks.
     */
    @JvmStatic
    public fun isNfcSupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION) &&
            NfcAdapter.getDefaultAdapter(context) != null

    /**
     * Returns whether system-level NFC is currently enabled.
     */
    @JvmStatic
    public fun isNfcEnabled(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    /**
     * Returns the stored credential matching account, device UID, and door MAC.
     */
    private fun credential(
        context: Context,
        accountId: String,
        deviceUid: String,
        doorMac: String,
    ): StoredCredential? {
        // An unparseable MAC returns null before storage is read, so isCredentialEnabled reports
        // false.
        val doorMacBytes = parseMac(doorMac) ?: return null
        // The first stored credential whose hasIdentity accepts the account, device UID and
        // decoded MAC bytes is returned.
        return CredentialRepository(context).load(accountId).firstOrNull { credential ->
            credential.hasIdentity(accountId, deviceUid, doorMacBytes)
        }
    }

    /**
     * Treats only hex strings that decode to exactly 6 bytes as valid mac addresses.
     */
    private fun parseMac(doorMac: String): ByteArray? =
        runCatching { HexCodec.decode(doorMac) }
            .getOrNull()
            ?.takeIf { it.size == 6 }

    /**
     * Called by host QV after successful business login.
     */
    @JvmStatic
    public fun onAccountLogin(accountId: String) {
        // Without a stored context this returns before touching the registry, so a login before
        // onProcessStart loads nothing.
        val currentContext = context ?: return
        if (accountId.isBlank()) return
        val credentials = CredentialRepository(currentContext).load(accountId)
        RuntimeCredentialRegistry.activate(accountId, credentials)
        // The service is enabled only when the account has at least one stored credential.
        setServiceEnabled(credentials.isNotEmpty())
    }

    /**
     * Called by host QV after business logout.
     */
    @JvmStatic
    public fun onAccountLogout() {
        // Clearing the registry and disabling the service means the HCE service stays off after
        // logout.
        RuntimeCredentialRegistry.deactivate()
        setServiceEnabled(false)
    }

    /**
     * Called by host applications from process setup, such as `Application.attachBaseContext` or `onCreate`.
     */
    @JvmStatic
    public fun onProcessStart(context: Context) {
        // Only the application context is kept, so this singleton does not retain a shorter-lived
        // component such as an Activity.
        this.context = context.applicationContext
        // Each process start begins with no active account and the service disabled, until
        // onAccountLogin reloads credentials.
        RuntimeCredentialRegistry.deactivate()
        setServiceEnabled(false)
    }

    /**
     * Removes the persisted credential for an account/deviceUid pair; returns false when nothing was removed.
     */
    @JvmStatic
    public fun removeCredentialByUid(
        context: Context,
        accountId: String,
        deviceUid: String,
    ): Boolean {
        // Every failure, including invalid input, an account mismatch, nothing to remove or a
        // failed save, reports false without saying which.
        if (accountId.isBlank() || deviceUid.length != 12) return false
        val activeAccountId = RuntimeCredentialRegistry.activeAccountId() ?: return false
        if (activeAccountId != accountId) return false
        return try {
            val repository = CredentialRepository(context)
            val storedCredentials = repository.load(accountId)
            val updatedCredentials = storedCredentials
                .filterNot { it.deviceUid == deviceUid }
            // Equal sizes mean no entry had this deviceUid, so the method returns false without
            // writing.
            if (updatedCredentials.size == storedCredentials.size) return false
            val committed = repository.save(accountId, updatedCredentials)
            if (!committed) return false
            RuntimeCredentialRegistry.activate(accountId, updatedCredentials)
            setContext(context)
            setServiceEnabled(updatedCredentials.isNotEmpty())
            Log.d(TAG, "credential removed by uid; activeCredentialCount=${updatedCredentials.size}")
            true
        } catch (error: Exception) {
            Log.e(TAG, "removeCredentialByUid failed: ${error::class.java.simpleName}")
            false
        }
    }

    private fun setServiceEnabled(enabled: Boolean) {
        // Toggling is a no-op until a context has been stored.
        val currentContext = context ?: return
        // DONT_KILL_APP changes the component state without stopping the host process.
        currentContext.packageManager.setComponentEnabledSetting(
            ComponentName(currentContext, NfcDoorHostService::class.java),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * Converting to the application context here matches onProcessStart, so every stored context
     * is application-scoped.
     */
    private fun setContext(value: Context) {
        context = value.applicationContext
    }
}
