/*
 * Selection mode values, SINGLE or MULTIPLE, for code choosing items.
 */
package com.taltalia.eye.publico.enumerate;

public enum ChoiceMode {
    SINGLE, MULTIPLE
}
