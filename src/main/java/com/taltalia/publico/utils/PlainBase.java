/*
 * An abstract class with no fields or methods, usable only as a superclass.
 */
package com.taltalia.publico.utils;

public abstract class PlainBase {
}
