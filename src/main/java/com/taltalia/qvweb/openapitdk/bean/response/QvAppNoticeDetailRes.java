package com.taltalia.qvweb.openapitdk.bean.response;

public class QvAppNoticeDetailRes {
}
