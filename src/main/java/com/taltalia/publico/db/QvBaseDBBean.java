package com.taltalia.publico.db;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public abstract class QvBaseDBBean {
}
