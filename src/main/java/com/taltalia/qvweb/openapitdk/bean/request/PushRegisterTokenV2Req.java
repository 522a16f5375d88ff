package com.taltalia.qvweb.openapitdk.bean.request;

public class PushRegisterTokenV2Req {
}
