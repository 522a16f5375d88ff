/*
 * Maps an empty content element; strict=false makes the reader ignore any children.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmSetPushConfig {
}
