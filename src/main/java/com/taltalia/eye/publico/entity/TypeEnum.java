package com.taltalia.eye.publico.entity;

/**
 * Level of an entry in a two-level list.
 */
public enum TypeEnum {
    TYPE_PARENT,
    TYPE_CHILD
}
