package com.taltalia.qvweb.device.api;

public interface OnPTZRunningListener {

}
