package com.taltalia.qvweb.Alarm;

public class AlarmRequestHelper {
}
