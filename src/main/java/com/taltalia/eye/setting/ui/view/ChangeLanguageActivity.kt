/*
 * Offers following the system language plus nine fixed locales, each labelled in its own language,
 * and marks the one in use. Row 0 means the system language and row i means locales[i - 1]. A
 * choice is applied through MultiLanguages and its language tag is saved in SpUtil, then the app
 * restarts.
 */
package com.taltalia.eye.setting.ui.view

import com.taltalia.common.language.MultiLanguages
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.setting.R
import java.util.Locale

/** Picks the app language (or the system's) and restarts the app in it. */
class ChangeLanguageActivity : SettingChoiceActivity() {
    /**
     * This order fixes the rows. Each locale sits one row below its index here because row 0 is
     * the system entry.
     */
    private val locales = listOf(Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
        Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN, Locale("es"), Locale("pt"), Locale("ru"))
    override val titleRes = R.string.setting_language
    override fun choices() = listOf(getString(R.string.setting_language_system)) + locales.map { it.getDisplayName(it) }
    override fun checkedIndex(): Int {
        if (MultiLanguages.isSystemLanguage(this)) return 0
        // indexOfFirst gives -1 when the saved tag matches no locale, so the +1 falls back to row
        // 0. For example, a saved "fr" is index 3 here and checks row 4.
        return locales.indexOfFirst { it.toLanguageTag() == SpUtil.getInstance().isLocalLanguage() } + 1
    }
    override fun onChoose(index: Int) {
        if (index == 0) {
            MultiLanguages.clearAppLanguage(this)
            SpUtil.getInstance().setLocalLanguage("")
        } else {
            MultiLanguages.setAppLanguage(this, locales[index - 1])
            SpUtil.getInstance().setLocalLanguage(locales[index - 1].toLanguageTag())
        }
        // Runs after both the MultiLanguages call and the SpUtil write, so the restarted app
        // already has the choice stored.
        SystemUtil.restartApp(this)
    }
}
