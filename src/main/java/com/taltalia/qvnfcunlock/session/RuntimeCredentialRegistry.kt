/*
 * Holds the active account's credentials in memory and hands out leases; every method is
 * synchronized, and a generation counter raised by each activate and deactivate lets a lease
 * holder tell whether its lease is still current.
 */
package com.taltalia.qvnfcunlock.session

import com.taltalia.qvnfcunlock.credential.StoredCredential

object RuntimeCredentialRegistry : SessionCredentialProvider {
    private var accountId: String? = null
    private var credentials: List<StoredCredential> = emptyList()
    private var generation = 0L

    @Synchronized
    fun activate(accountId: String, credentials: List<StoredCredential>) {
        this.accountId = accountId
        this.credentials = credentials.map { it.copy() }
        generation++
    }

    @Synchronized
    fun deactivate() {
        accountId = null
        credentials = emptyList()
        generation++
    }

    @Synchronized
    fun activeAccountId(): String? = accountId

    @Synchronized
    fun hasActiveCredentials(): Boolean = accountId != null && credentials.isNotEmpty()

    @Synchronized
    override fun findByDoorMac(doorMac: ByteArray): CredentialLease? =
        credentials.firstOrNull { it.doorMac.contentEquals(doorMac) }?.let { CredentialLease(it.copy(), generation) }

    /**
     * Example: a lease taken at generation 3 stops being active once activate or deactivate moves
     * the counter to 4, and also while no account is active.
     */
    @Synchronized
    override fun isStillActive(lease: CredentialLease): Boolean = lease.generation == generation && accountId != null
}
