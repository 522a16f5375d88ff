/*
 * Declares no fields, so Gson writes it as an empty object.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

public class AlarmSystemActionCommand {
}
