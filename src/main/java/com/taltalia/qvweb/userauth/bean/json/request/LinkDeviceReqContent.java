package com.taltalia.qvweb.userauth.bean.json.request;

public class LinkDeviceReqContent {
}
