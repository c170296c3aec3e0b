/*
 * Callback contract that hands a clicked item of type T to its listener.
 */
package com.talsaren.fanatikskor.interfaces;

public interface OnItemClickListener<T> {
    void onItemClicked(T item);
}
