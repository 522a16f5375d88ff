/*
 * Subclass of UserAuthComResp with no additions; parsing keeps the header and ignores any other
 * elements.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsDeviceAddShareResp extends UserAuthComResp {
}
