package com.taltalia.eye.push.entity;

public class AlarmMessageInfo {
}
