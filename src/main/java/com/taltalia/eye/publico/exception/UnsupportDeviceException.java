package com.taltalia.eye.publico.exception;

public class UnsupportDeviceException {
}
