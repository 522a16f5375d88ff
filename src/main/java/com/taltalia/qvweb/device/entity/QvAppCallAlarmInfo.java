package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

// App-call alarm sent to the alarm server as JSON; no caller sets its fields.
public class QvAppCallAlarmInfo implements Serializable {
}
