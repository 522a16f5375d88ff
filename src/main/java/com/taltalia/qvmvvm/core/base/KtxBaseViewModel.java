package com.taltalia.qvmvvm.core.base;

import androidx.lifecycle.ViewModel;

/** Root of the app's ViewModels (coroutines run in its viewModelScope). */
public class KtxBaseViewModel extends ViewModel {
}
