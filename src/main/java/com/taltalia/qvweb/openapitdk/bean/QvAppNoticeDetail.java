package com.taltalia.qvweb.openapitdk.bean;

public class QvAppNoticeDetail {
}
