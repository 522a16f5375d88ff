package com.taltalia.eye.push.entity;

public class PushInfo {
}
