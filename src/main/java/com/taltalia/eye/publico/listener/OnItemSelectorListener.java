package com.taltalia.eye.publico.listener;

public interface OnItemSelectorListener {
}
