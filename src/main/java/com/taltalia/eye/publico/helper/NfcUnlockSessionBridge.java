/*
 * Forwards process-start, login and logout hooks to an optional NFC unlock manager by reflection,
 * with no compile-time dependency on it. invoke resolves the class and method by name on each call
 * and catches exceptions, logging all but a missing class.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;

import com.taltalia.qvlib.util.LogUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 通过反射避免公共 app 静态依赖缺失的 NFC manager 类。
 */
public final class NfcUnlockSessionBridge {

    /**
     * Resolved by name on every call, so when the class is absent each hook quietly does nothing.
     */
    private static final String MANAGER_CLASS = "com.taltalia.qvnfcunlock.api.QvNfcUnlockManager";

    private NfcUnlockSessionBridge() {
    }

    /**
     * Reads the public static INSTANCE field a Kotlin object exposes; returns null if it is
     * missing or unreadable.
     */
    private static Object getKotlinObject(Class<?> clazz) {
        try {
            return clazz.getField("INSTANCE").get(null);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void invoke(String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> managerClass = Class.forName(MANAGER_CLASS);
            Method method = managerClass.getMethod(methodName, parameterTypes);
            // Static methods get a null receiver; instance methods need the Kotlin singleton, and
            // without it the call is skipped with a warning.
            Object instance = Modifier.isStatic(method.getModifiers()) ? null : getKotlinObject(managerClass);
            if (!Modifier.isStatic(method.getModifiers()) && instance == null) {
                LogUtil.w("NfcUnlock", "Manager instance is unavailable for " + methodName);
                return;
            }
            method.invoke(instance, args);
        } catch (ClassNotFoundException ignored) {
            // NFC 扩展模块不存在时，公共 app 继续保持登录和退出流程可用。
        } catch (NoSuchMethodException ignored) {
            LogUtil.e("NFC unlock manager API mismatch: " + methodName);
        } catch (Exception e) {
            String message = "NFC unlock lifecycle call failed: " + methodName + ", " + e.getClass().getSimpleName();
            LogUtil.e(message);
        }
    }

    public static void onProcessStart(Context context) {
        invoke("onProcessStart", new Class<?>[]{Context.class}, context);
    }

    public static void onAccountLogin(String accountId) {
        // Null or empty ids never reach the manager; only a warning is logged.
        if (accountId == null || accountId.isEmpty()) {
            LogUtil.w("NfcUnlock", "Session was not activated because account id is empty");
            return;
        }
        invoke("onAccountLogin", new Class<?>[]{String.class}, accountId);
    }

    public static void onAccountLogout() {
        invoke("onAccountLogout", new Class<?>[0]);
    }
}
