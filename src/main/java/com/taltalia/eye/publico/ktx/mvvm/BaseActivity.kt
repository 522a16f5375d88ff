package com.taltalia.eye.publico.ktx.mvvm

/** The app's view-binding activity base, under the name some screens use for it. */
typealias BaseActivity<T> = BaseVMActivity<T>
