/*
 * Light immunity reply: the current setting and the list of available options.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;
import java.util.List;

public class GetLightImmunityContent implements Serializable {
    public int current;
    public List<Integer> options;
}
