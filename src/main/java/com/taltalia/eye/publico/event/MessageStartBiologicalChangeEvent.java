/*
 * Empty class body; instances carry no state, only their type.
 */
package com.taltalia.eye.publico.event;

public class MessageStartBiologicalChangeEvent {
}
