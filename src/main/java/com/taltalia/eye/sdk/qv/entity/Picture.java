package com.taltalia.eye.sdk.qv.entity;

public class Picture {
}
