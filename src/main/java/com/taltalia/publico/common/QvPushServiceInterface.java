package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;

/**
 * Receiver of the push messages the SDK decodes: share requests and alarm / notice messages.
 */
public interface QvPushServiceInterface {
    void onQvShareMessageReceived(QvSharePushInfo info);

    void onQvMessageReceived(QvPushInfo info);
}
