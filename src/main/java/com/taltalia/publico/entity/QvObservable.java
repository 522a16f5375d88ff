package com.taltalia.publico.entity;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvObservable<T> {
}
