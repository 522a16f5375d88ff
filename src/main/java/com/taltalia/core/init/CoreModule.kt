/*
 * Declares the Koin module that CoreApplication adds at startup, binding the core view models and
 * their repositories.
 */
package com.taltalia.core.init

import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.core.ktx.download.ui.list.FileDownloadViewModel
import com.taltalia.core.ui.ktx.appnotice.AppNoticeViewModel
import com.taltalia.core.ui.ktx.appnotice.AppRepository
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionViewModel
import com.taltalia.core.ui.ktx.upgradeGuestAccount.UpgradeGuestAccountRepository
import com.taltalia.core.ui.ktx.upgradeGuestAccount.UpgradeGuestAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * View models are created on each request, while each repository is one shared instance. Every
 * get() is resolved by Koin from these singles by type.
 */
val coreModule = module {
    viewModel { CustomFunctionViewModel() }
    viewModel { FileDownloadViewModel(get()) }
    viewModel { AppNoticeViewModel(get()) }
    viewModel { UpgradeGuestAccountViewModel(get()) }
    single { FileDownloadRepository() }
    single { AppRepository() }
    single { UpgradeGuestAccountRepository() }
}
