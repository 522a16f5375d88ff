/*
 * Four nullable integer settings, each left null until assigned.
 */
package com.taltalia.qvweb.device.bean.json.request

class DeviceMediaEncryptContent {

    var preview: Int? = null
    var cloudplayback: Int? = null
    var alarmimage: Int? = null
    var remoteplayback: Int? = null
}
