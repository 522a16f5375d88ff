package com.taltalia.qvfun.publico.shortcut

import androidx.core.content.pm.ShortcutManagerCompat
import com.taltalia.common.base.App

object AppShortcutManager {
    /** Whether the launcher pins the shortcuts the app asks for. */
    fun isSupportPinShortcut(): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(App.instances)
}
