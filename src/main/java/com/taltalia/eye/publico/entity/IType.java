package com.taltalia.eye.publico.entity;

/**
 * An entry of a two-level list: a device (parent) or one of its channels (child).
 */
public interface IType {

    TypeEnum getItemType();
}
