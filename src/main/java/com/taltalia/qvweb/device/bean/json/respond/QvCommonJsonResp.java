package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The reply of a device command that carries no content, only the body's error code.
 */
public class QvCommonJsonResp extends QvBaseJsonRespond<Object> {
}
