/*
 * Plain holder that groups a list of devices with the user id and name they were shared from.
 */
package com.taltalia.eye.main.entity;

import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public class MultiShareManager {
    public List<Device> deviceList;
    public String userId;
    public String srcName;
}
