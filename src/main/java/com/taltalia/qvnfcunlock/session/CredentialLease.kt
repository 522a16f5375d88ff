/*
 * A credential copy tagged with the registry generation it was found in.
 */
package com.taltalia.qvnfcunlock.session

import com.taltalia.qvnfcunlock.credential.StoredCredential

class CredentialLease(val credential: StoredCredential, val generation: Long)
