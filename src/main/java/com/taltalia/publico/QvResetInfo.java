package com.taltalia.publico;

/**
 * The reset code a device gives for unbinding it from another account.
 */
public class QvResetInfo {
    private final String code;

    public QvResetInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
