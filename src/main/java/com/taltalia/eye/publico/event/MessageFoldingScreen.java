package com.taltalia.eye.publico.event;

/**
 * Posted when a foldable screen is folded or unfolded.
 */
public class MessageFoldingScreen {
}
