package com.taltalia.publico.entity;

// Members still to come: QvPushMessageHelper (out of the build) builds it from a push payload.
public class QvSharePushInfo {
}
