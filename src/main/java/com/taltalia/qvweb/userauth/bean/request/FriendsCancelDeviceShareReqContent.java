/*
 * Declares an "envelope" XML root type and a nested "friendscontent" type; neither maps any
 * element.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsCancelDeviceShareReqContent {
    @Root(name = "friendscontent", strict = false)
    public static class FriendsContent {
    }
}
