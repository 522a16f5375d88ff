package com.taltalia.eye.main.common

import com.taltalia.eye.main.ui.view.MainActivity

/**
 * 主界面模块的全局变量
 */
object MainVariate {
    /** The MainActivity now shown; services reach the main screen through it. */
    var mainActivity: MainActivity? = null
}
