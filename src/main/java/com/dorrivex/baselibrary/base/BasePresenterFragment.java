package com.dorrivex.baselibrary.base;

/**
 * Base of the app's list fragments (BaseListFragment); same contract as {@link BaseFragment}.
 */
public abstract class BasePresenterFragment<P> extends BaseFragment<P> {
}
