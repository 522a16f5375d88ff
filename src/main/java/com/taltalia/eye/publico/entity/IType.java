package com.taltalia.eye.publico.entity;

public interface IType {
}
