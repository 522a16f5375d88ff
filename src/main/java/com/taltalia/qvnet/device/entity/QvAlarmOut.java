/*
 * Holds the name of one alarm output, null until set.
 */
package com.taltalia.qvnet.device.entity;

import java.util.*;

public class QvAlarmOut {
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
