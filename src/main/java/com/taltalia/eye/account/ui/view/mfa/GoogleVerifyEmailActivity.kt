package com.taltalia.eye.account.ui.view.mfa

/** The e-mail recovery of a lost authenticator is the code screen in recovery mode. */
typealias GoogleVerifyEmailActivity = GoogleVerifyCodeActivity
