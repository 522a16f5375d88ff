/*
 * Reads an envelope reply with exactly the fields AlarmSimpleResp maps and nothing more.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmListDelResp extends AlarmSimpleResp {
}
