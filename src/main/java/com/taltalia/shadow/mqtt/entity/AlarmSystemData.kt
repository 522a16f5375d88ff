package com.taltalia.shadow.mqtt.entity

/** The alarm-system shadow record under the name RootData uses; it is the HTTP one. */
typealias AlarmSystemData = com.taltalia.shadow.http.entity.AlarmSystemShadowData
