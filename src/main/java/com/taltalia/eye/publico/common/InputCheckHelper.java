/*
 * Installs InputFilters and TextWatchers on EditText fields. Setter methods append character
 * filters (removing, keeping, noSpace, noEmoji), followed by a length limit or a UTF-8 byte limit.
 * Check methods register one shared watcher that recomputes validity after every edit and reports
 * it to an OnCheckListener. Filters are chained through add, which keeps any filters the field
 * already has; setEditTextInputFilter is the exception and replaces them. Android runs a field's
 * filters in array order and feeds each one the previous one's output, so a length limit counts
 * the already cleaned text.
 */
package com.taltalia.eye.publico.common;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Input rules of the app's text fields: what may be typed (filters) and when an entry is complete
 * (checks reported through OnCheckListener as the user types).
 */
public final class InputCheckHelper {

    /** Told whether the checked fields hold a valid entry, after every change. */
    public interface OnCheckListener {
        /**
         * Called with false as well as true, so a listener can disable a button again when an
         * entry stops being valid.
         */
        void onCheck(boolean isVerifyCheckOk);
    }

    /**
     * Whole-string domain rule: the lookahead caps the total at 253 characters, each label is 1 to
     * 63 letters, digits or hyphens and cannot start or end with a hyphen, and the last label is 2
     * to 63 letters; cam.example.com matches, while localhost, having no dot, does not.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}$");
    /**
     * ACCOUNT, AUTH_CODE and HS limits count characters through LengthFilter, while
     * DEVICE_NAME_MAX_BYTES counts UTF-8 bytes through ByteLengthFilter.
     */
    private static final int ACCOUNT_MAX_LENGTH = 64;
    private static final int DEVICE_NAME_MAX_BYTES = 63;
    private static final int AUTH_CODE_MAX_LENGTH = 16;
    private static final int HS_MAX_LENGTH = 32;
    /**
     * Bounds of the unlock password, used both to cap typing at 8 digits and in the 4-to-8 digit
     * match rule.
     */
    private static final int UNLOCK_PASSWORD_MIN = 4;
    private static final int UNLOCK_PASSWORD_MAX = 8;

    private InputCheckHelper() {
    }

    /**
     * An IPv4 address or a domain name.
     */
    public static boolean checkIpOrDomainFormat(String text) {
        // Null or empty text is rejected before matching, so neither pattern is handed null.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return Patterns.IP_ADDRESS.matcher(text).matches() || DOMAIN.matcher(text).matches();
    }

    public static void setAccountInputFilter(EditText editText) {
        // Spaces are stripped before the length limit runs, so typed "a b" counts as two
        // characters.
        add(editText, noSpace(), new InputFilter.LengthFilter(ACCOUNT_MAX_LENGTH));
    }

    public static void setAccountInputFilter(MyClearEditView view) {
        setAccountInputFilter(view.getEtInput());
    }

    public static void setDeviceNameInputFilter(EditText editText) {
        // The byte limit comes last, so it measures the name after < and > are dropped.
        add(editText, removing("[<>]"), new ByteLengthFilter(DEVICE_NAME_MAX_BYTES));
    }

    public static void setQvDeviceAuthCodeInputFilter(EditText editText) {
        // Only ASCII letters and digits survive, then at most 16 of them are kept.
        add(editText, keeping("[A-Za-z0-9]"), new InputFilter.LengthFilter(AUTH_CODE_MAX_LENGTH));
    }

    public static void setHsDeviceUsernameInputFilter(EditText editText) {
        add(editText, noSpace(), new InputFilter.LengthFilter(HS_MAX_LENGTH));
    }

    public static void setHsDevicePasswordInputFilter(EditText editText) {
        add(editText, noSpace(), new InputFilter.LengthFilter(HS_MAX_LENGTH));
    }

    public static void setLoginPasswordInputFilter(EditText editText) {
        add(editText, noSpace(), new InputFilter.LengthFilter(AppConst.PASSWORD_MAX_LENGTH));
    }

    public static void setRegisterPasswordInputFilter(EditText editText) {
        // Keeps only printable ASCII from ! to ~, which excludes space and every non-ASCII
        // character, unlike the login field, which drops only whitespace.
        add(editText, keeping("[\\x21-\\x7E]"), new InputFilter.LengthFilter(AppConst.PASSWORD_MAX_LENGTH));
    }

    /**
     * No spaces and at most maxLength characters; with filterEmoji emoji are dropped too.
     */
    public static void setEditTextDefaultInputFilter(EditText editText, boolean filterEmoji, int maxLength) {
        // Order is fixed as spaces, then emoji, then the length cap, so the cap counts only what
        // is left.
        List<InputFilter> filters = new ArrayList<>();
        filters.add(noSpace());
        if (filterEmoji) {
            filters.add(noEmoji());
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        add(editText, filters.toArray(new InputFilter[0]));
    }

    /**
     * Names: "<" and ">" are dropped, and with filterEmoji emoji too.
     */
    public static void setDefaultInputFilter(EditText editText, boolean filterEmoji) {
        if (filterEmoji) {
            add(editText, removing("[<>]"), noEmoji());
        } else {
            add(editText, removing("[<>]"));
        }
    }

    /**
     * Characters matching regex (when given) are dropped, the text is kept within maxBytes of
     * UTF-8, and with filterEmoji emoji are dropped.
     */
    public static void setEditTextInputFilter(EditText editText, String regex, int maxBytes, boolean filterEmoji) {
        List<InputFilter> filters = new ArrayList<>();
        if (!TextUtils.isEmpty(regex)) {
            filters.add(removing(regex));
        }
        if (filterEmoji) {
            filters.add(noEmoji());
        }
        filters.add(new ByteLengthFilter(maxBytes));
        // setFilters replaces every filter the field had, unlike add, which appends.
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Shows the hint while the field is empty.
     */
    public static void setNotEmptyCheck(MyClearEditView view, int hintRes) {
        view.getEtInput().setHint(hintRes);
    }

    public static void setNotEmptyCheck(MyPasswordEditView view, OnCheckListener listener) {
        EditText editText = view.getEtInput();
        // The listener fires only after an edit, not at registration, so the caller sets the
        // initial state itself.
        watch(() -> listener.onCheck(!TextUtils.isEmpty(editText.getText())), editText);
    }

    /**
     * A device password: 4 to 16 visible characters, entered twice alike.
     */
    public static void setDevicePasswordCheck(Device device, MyPasswordEditView newView, MyPasswordEditView confirmView,
                                              OnCheckListener listener) {
        setPasswordCheck(newView, confirmView, listener, "[\\x21-\\x7E]{" + AppConst.PASSWORD_MIN_LENGTH + ","
                + AppConst.PASSWORD_MAX_LENGTH + "}");
    }

    /**
     * An unlock password: 4 to 8 digits, entered twice alike.
     */
    public static void setDeviceUnlockPasswordCheck(Device device, MyPasswordEditView newView, MyPasswordEditView confirmView,
                                                    OnCheckListener listener) {
        // Both fields take only digits and at most 8 of them, so the match rule below can fail
        // only on fewer than 4 digits or on the two entries differing.
        add(newView.getEtInput(), keeping("[0-9]"), new InputFilter.LengthFilter(UNLOCK_PASSWORD_MAX));
        add(confirmView.getEtInput(), keeping("[0-9]"), new InputFilter.LengthFilter(UNLOCK_PASSWORD_MAX));
        setPasswordCheck(newView, confirmView, listener, "[0-9]{" + UNLOCK_PASSWORD_MIN + "," + UNLOCK_PASSWORD_MAX + "}");
    }

    private static void setPasswordCheck(MyPasswordEditView newView, MyPasswordEditView confirmView,
                                         OnCheckListener listener, String rule) {
        EditText newText = newView.getEtInput();
        EditText confirmText = confirmView.getEtInput();
        // One watcher on both fields re-checks the pair whenever either changes, so editing only
        // the confirmation also updates the result.
        watch(() -> {
            String pwd = newText.getText().toString();
            String confirm = confirmText.getText().toString();
            // matches needs the whole text to fit the rule; with the unlock rule, 1234 and 1234
            // gives true, 123 and 123 gives false, and 1234 against 1235 gives false.
            listener.onCheck(pwd.matches(rule) && pwd.equals(confirm));
        }, newText, confirmText);
    }

    private static void watch(Runnable onChange, EditText... editTexts) {
        // Only afterTextChanged acts, once the edit is applied, so getText inside onChange reads
        // the new value.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onChange.run();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    private static void add(EditText editText, InputFilter... added) {
        // Existing filters are copied first so filters set earlier on the same field keep working
        // and the new ones run after them; calling a setter twice adds its filters twice.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.addAll(Arrays.asList(added));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Drops the spaces a user types; a text the app sets whole (setText hands no Editable as dest) keeps them. */
    private static InputFilter noSpace() {
        InputFilter typed = removing("\\s");
        return (source, start, end, dest, dstart, dend) ->
                dest instanceof Editable ? typed.filter(source, start, end, dest, dstart, dend) : null;
    }

    private static InputFilter noEmoji() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            boolean changed = false;
            // Walks by code point so a surrogate pair is judged as one character and never split.
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                int type = Character.getType(cp);
                // Counted as emoji: anything outside the Basic Multilingual Plane, any
                // OTHER_SYMBOL character, and a lone surrogate, which codePointAt returns when a
                // pair is broken.
                boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL || cp > 0xFFFF;
                if (emoji) {
                    changed = true;
                } else {
                    sb.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            // Returning null when nothing was dropped tells Android to accept the source
            // unchanged, keeping its spans.
            return changed ? sb.toString() : null;
        };
    }

    /** Drops the characters matching a one-character pattern. */
    private static InputFilter removing(String charRegex) {
        Pattern pattern = Pattern.compile(charRegex);
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence part = source.subSequence(start, end);
            String cleaned = pattern.matcher(part).replaceAll("");
            // Equal lengths mean no character matched, so null accepts the input as typed;
            // otherwise the cleaned text replaces it.
            return cleaned.length() == part.length() ? null : cleaned;
        };
    }

    /** Keeps only the characters matching a one-character pattern. */
    private static InputFilter keeping(String charRegex) {
        Pattern pattern = Pattern.compile(charRegex);
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            // Tests each UTF-16 char on its own, so a surrogate pair never matches a one-character
            // class such as [0-9] and is dropped.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    sb.append(c);
                }
            }
            // For example "a b!" under [A-Za-z0-9] gives "ab"; a result as long as the input means
            // nothing was dropped, hence null.
            return sb.length() == end - start ? null : sb.toString();
        };
    }

    /** Keeps the text within a number of UTF-8 bytes. */
    private static final class ByteLengthFilter implements InputFilter {
        private final int maxBytes;

        ByteLengthFilter(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Bytes of the text kept around the replaced range dstart..dend give the room left;
            // with maxBytes 63 and 60 bytes outside that range, keep is 3.
            int keep = maxBytes - bytes(dest.subSequence(0, dstart)) - bytes(dest.subSequence(dend, dest.length()));
            if (keep <= 0) {
                // No room is left, so the empty string rejects the whole insertion.
                return "";
            }
            CharSequence part = source.subSequence(start, end);
            // The whole input fits, so it is accepted unchanged.
            if (bytes(part) <= keep) {
                return null;
            }
            int i = 0;
            int used = 0;
            // Keeps whole code points while they fit; continuing the example, typing é then 中 (2
            // and 3 bytes) into 3 bytes of room keeps é and stops at 中, since 2 + 3 > 3.
            while (i < part.length()) {
                int cp = Character.codePointAt(part, i);
                int size = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
                if (used + size > keep) {
                    break;
                }
                used += size;
                i += Character.charCount(cp);
            }
            return part.subSequence(0, i);
        }

        private static int bytes(CharSequence s) {
            return s.toString().getBytes(StandardCharsets.UTF_8).length;
        }
    }
}
