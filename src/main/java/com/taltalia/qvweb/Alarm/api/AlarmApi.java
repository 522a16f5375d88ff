package com.taltalia.qvweb.Alarm.api;

public interface AlarmApi {
}
