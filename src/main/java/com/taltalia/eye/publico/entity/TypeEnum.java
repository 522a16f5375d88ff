package com.taltalia.eye.publico.entity;

public enum TypeEnum {
    TYPE_PARENT, TYPE_CHILD
}
