package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsGetDefaultSharePermissionAndTimeResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private FriendsRespContent content;
    public FriendsRespContent getContent() { return content; }
    public void setContent(FriendsRespContent content) { this.content = content; }
    @Root(name = "friendsrespcontent", strict = false)
    public static class FriendsRespContent {
    }
    @Root(name = "content", strict = false)
    public static class Content {
    }
}
