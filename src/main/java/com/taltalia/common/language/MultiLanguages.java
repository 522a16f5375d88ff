package com.taltalia.common.language;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The language chosen inside the app. A chosen language is kept in preferences and applied to
 * every context passed through attach; without a choice the system language is used.
 */
public final class MultiLanguages {

    private static final String PREFS = "multi_languages";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;

    private MultiLanguages() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isSystemLanguage(Context context) {
        return TextUtils.isEmpty(prefs(context).getString(KEY_LANGUAGE, null));
    }

    public static Locale getSystemLanguage() {
        LocaleList list = Resources.getSystem().getConfiguration().getLocales();
        return list.isEmpty() ? Locale.getDefault() : list.get(0);
    }

    /**
     * The chosen language, or the system language when none was chosen.
     */
    public static Locale getAppLanguage(Context context) {
        String language = prefs(context).getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return getSystemLanguage();
        }
        return new Locale(language, prefs(context).getString(KEY_COUNTRY, ""));
    }

    /**
     * Stores the language; returns true when it differs from the one in use before.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        Locale.setDefault(locale);
        if (sApplication != null) {
            updateResources(sApplication, locale);
        }
        return changed;
    }

    /**
     * Goes back to following the system language.
     */
    public static void clearAppLanguage(Context context) {
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        Locale.setDefault(getSystemLanguage());
        if (sApplication != null) {
            updateResources(sApplication, getSystemLanguage());
        }
    }

    /**
     * Wraps a base context so its resources use the app language.
     */
    public static Context attach(Context context) {
        if (context == null || isSystemLanguage(context)) {
            return context;
        }
        Locale locale = getAppLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return new ContextWrapper(context.createConfigurationContext(config));
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
