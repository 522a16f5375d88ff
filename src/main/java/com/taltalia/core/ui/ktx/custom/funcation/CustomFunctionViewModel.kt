package com.taltalia.core.ui.ktx.custom.funcation

import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel

/**
 * View model of the custom function screen. It is registered in the core Koin module; no screen
 * in this version asks for it, so it holds no state.
 */
class CustomFunctionViewModel : BaseViewModel()
