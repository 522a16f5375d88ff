package com.taltalia.qvweb.Alarm.bean.json.request;

public class AlarmQueryConfigV2Content {
}
