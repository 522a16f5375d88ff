package com.taltalia.publico.entity;

import java.util.TreeSet;

/**
 * The permissions of a shared device: a comma list of permission codes, "9999" meaning all.
 */
public class QvDevicePermission {
    private static final String ALL = "9999";
    private final TreeSet<Integer> codes = new TreeSet<>();
    private boolean isAllPermission;

    public QvDevicePermission(String data) {
        setData(data);
    }

    public QvDevicePermission(String data, int permissionVersion) {
        setData(data, permissionVersion);
    }

    public void setData(String data) {
        codes.clear();
        if (data != null) {
            for (String item : data.split(",")) {
                if (item.trim().matches("\\d+")) {
                    codes.add(Integer.parseInt(item.trim()));
                }
            }
        }
        isAllPermission = codes.contains(Integer.parseInt(ALL));
    }

    /** The codes mean the same in every permission version. */
    public void setData(String data, int permissionVersion) {
        setData(data);
    }

    /** The list is taken whole, with the all-permission code. */
    public void setDataAll(String allPermission) {
        setData(allPermission);
        setIsAllPermission(true);
    }

    public String getData() {
        return join(codes);
    }

    /** True for "9999" (all) or a listed code; a comma list is true when every code is. */
    public boolean getPermission(String value) {
        if (value == null) {
            return false;
        }
        if (value.contains(",")) {
            for (String item : value.split(",")) {
                if (!getPermission(item.trim())) {
                    return false;
                }
            }
            return true;
        }
        return isAllPermission || (value.matches("\\d+") && codes.contains(Integer.parseInt(value)));
    }

    public void setPermission(String value, boolean allow) {
        int code = Integer.parseInt(value);
        if (allow) {
            codes.add(code);
            isAllPermission |= code == Integer.parseInt(ALL);
        } else {
            codes.remove(code);
            isAllPermission = false;
            codes.remove(Integer.parseInt(ALL));
        }
    }

    /** The codes mean the same for every device type. */
    public void setPermission(String value, boolean allow, int deviceType) {
        setPermission(value, allow);
    }

    public void setIsAllPermission(boolean isAllPermission) {
        this.isAllPermission = isAllPermission;
        if (isAllPermission) {
            codes.add(Integer.parseInt(ALL));
        } else {
            codes.remove(Integer.parseInt(ALL));
        }
    }

    /** The codes to send for a device of this share type: the all code only when all is granted. */
    public String getPermissionInfo(int deviceType) {
        TreeSet<Integer> list = new TreeSet<>(codes);
        list.remove(Integer.parseInt(ALL));
        return isAllPermission ? join(list) + (list.isEmpty() ? "" : ",") + ALL : join(list);
    }

    public String getPermissionInfoAll() {
        TreeSet<Integer> list = new TreeSet<>(codes);
        list.add(Integer.parseInt(ALL));
        return join(list);
    }

    private static String join(TreeSet<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (Integer code : list) {
            sb.append(sb.length() > 0 ? "," : "").append(code);
        }
        return sb.toString();
    }
}
