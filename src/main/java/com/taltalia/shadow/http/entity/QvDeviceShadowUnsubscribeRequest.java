package com.taltalia.shadow.http.entity;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvDeviceShadowUnsubscribeRequest {
}
