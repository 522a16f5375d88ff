package com.taltalia.eye.publico.pickerView.adapter;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
