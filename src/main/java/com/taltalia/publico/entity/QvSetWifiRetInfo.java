package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvSetWifiRetInfo {


}
