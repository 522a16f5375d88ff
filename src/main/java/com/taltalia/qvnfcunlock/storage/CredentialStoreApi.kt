/*
 * Entry points that read and delete stored credentials, returning an empty list or false on a null
 * context or blank account id instead of throwing.
 */
package com.taltalia.qvnfcunlock.storage

import android.content.Context
import com.taltalia.qvnfcunlock.credential.StoredCredential
import com.taltalia.qvnfcunlock.session.RuntimeCredentialRegistry

object CredentialStoreApi {

    fun loadStoredCredentialList(context: Context?, accountId: String?): List<StoredCredential> {
        if (context == null || accountId.isNullOrBlank()) return emptyList()
        return CredentialRepository(context).load(accountId)
    }

    fun deleteByUid(context: Context?, accountId: String?, deviceUid: String?): Boolean {
        if (context == null || accountId.isNullOrBlank() || deviceUid == null) return false
        val repository = CredentialRepository(context)
        val stored = repository.load(accountId)
        val updated = stored.filterNot { it.deviceUid == deviceUid }
        // False when no credential had this uid or the write failed; on success the active
        // account's registry is refreshed, which raises its generation so that older leases stop
        // being active.
        if (updated.size == stored.size || !repository.save(accountId, updated)) return false
        if (RuntimeCredentialRegistry.activeAccountId() == accountId) {
            RuntimeCredentialRegistry.activate(accountId, updated)
        }
        return true
    }
}
