package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmDeviceListUnreadQueryResp {
    @Element(name = "resp-header", required = false)
    private UserAuthComResp.Header respHeader;
    @Element(name = "content", required = false)
    private Content content;
    public UserAuthComResp.Header getRespHeader() { return respHeader; }
    public void setRespHeader(UserAuthComResp.Header respHeader) { this.respHeader = respHeader; }
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "alarmitem", strict = false)
    public static class AlarmItem {
    }
    @Root(name = "content", strict = false)
    public static class Content {
    }
}
