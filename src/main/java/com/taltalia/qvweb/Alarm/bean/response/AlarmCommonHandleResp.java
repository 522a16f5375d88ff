/*
 * Reads an envelope reply that adds a content element to what AlarmSimpleResp maps. Content
 * carries ifpush as an int, which reads 0 when absent. detail is a Long and detailplus a String,
 * and both stay null when absent, so a caller can tell a missing detail from zero.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmCommonHandleResp extends AlarmSimpleResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "ifpush", required = false)
        private int ifpush;
        @Element(name = "detail", required = false)
        private Long detail;
        @Element(name = "detailplus", required = false)
        private String detailplus;
        public int getIfpush() { return ifpush; }
        public void setIfpush(int ifpush) { this.ifpush = ifpush; }
        public Long getDetail() { return detail; }
        public void setDetail(Long detail) { this.detail = detail; }
        public String getDetailplus() { return detailplus; }
        public void setDetailplus(String detailplus) { this.detailplus = detailplus; }
    }
}
