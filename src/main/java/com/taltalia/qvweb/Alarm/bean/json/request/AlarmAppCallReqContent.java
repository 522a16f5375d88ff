/*
 * Content of a JSON app-call alarm request, built by AlarmJsonContentHelper.
 */
package com.taltalia.qvweb.Alarm.bean.json.request;

public class AlarmAppCallReqContent {
}
