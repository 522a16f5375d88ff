/*
 * Two modes a screen can switch between: normal viewing and editing.
 */
package com.taltalia.eye.publico.entity;

public enum Mode {
    Normal, Edit
}
