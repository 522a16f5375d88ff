package com.taltalia.qvweb.userauth.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsAddSharedDevicesReqContent {
    @Root(name = "devices", strict = false)
    public static class Devices {
    }
}
