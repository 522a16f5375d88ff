package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base of the app's preference stores: typed access to one SharedPreferences file, named by the
 * subclass. Encrypted values are AES-encrypted with the app's local key (QvEncryptKeyStoreUtil).
 * The getters read straight from SharedPreferences, so a value stored under another type throws
 * ClassCastException.
 */
public abstract class QvSpUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    protected abstract String getSharePreferencesName();

    public synchronized SharedPreferences getSP() {
        if (sp == null) {
            sp = QvBaseApp.getInstance().getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
        }
        return sp;
    }

    public synchronized SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSP().edit();
        }
        return editor;
    }

    public void setValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public String getValue(String key) {
        return getValue(key, "");
    }

    public String getValue(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public void setIntValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public void setLongValue(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void setEncryptValue(String key, String value) {
        setValue(key, value == null ? "" : QvEncryptKeyStoreUtil.encodeWithAes(value));
    }

    /** The decrypted value, or "" when nothing (or nothing decryptable) is stored. */
    public String getEncryptValue(String key) {
        String stored = getValue(key);
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        return QvEncryptKeyStoreUtil.decodeWithAes(stored);
    }

    /** Java serialization of the object as Base64 text; "" when it cannot be serialized. */
    public String serialize(Object object) {
        if (object == null) {
            return "";
        }
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(object);
            oos.flush();
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    /** Reverses serialize; null when the text is empty or does not deserialize. */
    public Object deSerialize(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }
}
