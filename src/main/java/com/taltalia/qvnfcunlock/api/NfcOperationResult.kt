/*
 * Result codes that the credential operations of QvNfcUnlockManager return.
 */
package com.taltalia.qvnfcunlock.api

enum class NfcOperationResult {
    SUCCESS,
    INVALID_ARGUMENT,
    NFC_NOT_ENABLED,
    NO_ACTIVE_ACCOUNT,
    ACCOUNT_MISMATCH,
    MAC_CONFLICT,
    STORAGE_ERROR
}
