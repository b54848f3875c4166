package com.dorrivex.baselibrary.base;

import android.content.Context;

import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * What a presenter and NetworkTransformer may ask of a screen. Written in Java so that screens can
 * both call {@code getCtx()} / {@code ctx} and override {@code getCtx()}.
 */
public interface IBaseDisplay {

    /**
     * A fragment returns null here while detached.
     */
    Context getCtx();

    /**
     * Null from a fragment that is detached or not hosted by a BaseActivity.
     */
    BaseActivity<?> getBaseActivity();

    /**
     * @param isConfigStatus whether a failed request may switch the screen to its error layout
     */
    void showError(Throwable t, boolean isConfigStatus);

    void showProgressDialog();

    void hideProgressDialog();

    void onRequestFinish();

    /**
     * Ends the request when the screen is destroyed.
     */
    <T> ObservableTransformer<T, T> bindToLifecycle();
}
