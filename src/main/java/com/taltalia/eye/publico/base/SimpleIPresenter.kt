package com.taltalia.eye.publico.base

import com.qing.mvpart.mvp.IPresenter

/**
 * The presenter of screens that need none: it holds nothing, so starting and destroying do nothing.
 */
object SimpleIPresenter : IPresenter {
    override fun onStart() {}

    override fun onDestroy() {}
}
