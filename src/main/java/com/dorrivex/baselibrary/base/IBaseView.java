package com.dorrivex.baselibrary.base;

/**
 * Marker for screens that take no presenter callbacks.
 */
public interface IBaseView extends BaseView {
}
