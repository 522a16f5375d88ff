package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.utils.LogUtil;

/**
 * Called when a TLS handshake with a cloud server fails: drops the clients built on the current
 * CA setup so the next request builds them again from the bundled certificates.
 */
public final class QvCACertificationUtil {
    public static final QvCACertificationUtil INSTANCE = new QvCACertificationUtil();

    private QvCACertificationUtil() {
    }

    public void updateCACertification() {
        LogUtil.i("updateCACertification: rebuilding TLS clients");
        OkHttpUtil.clearClientByCAUpdate();
    }
}
