/*
 * Finds a credential lease by door MAC and checks that a lease is still current.
 */
package com.taltalia.qvnfcunlock.session

interface SessionCredentialProvider {
    fun findByDoorMac(doorMac: ByteArray): CredentialLease?

    fun isStillActive(lease: CredentialLease): Boolean
}
