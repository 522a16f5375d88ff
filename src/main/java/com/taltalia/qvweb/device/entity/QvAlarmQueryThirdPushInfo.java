package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

// Third-party push settings of a device, passed through as JSON; no caller reads its fields.
public class QvAlarmQueryThirdPushInfo implements Serializable {
}
