/*
 * Declares no fields, so Gson fills nothing in an instance.
 */
package com.taltalia.qvweb.openapitdk.bean;

public class QvUserDevicesCloudStorageStatusInfo {
}
