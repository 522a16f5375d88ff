package com.taltalia.shadow.mqtt;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public interface IConnectStatusListener {
}
