package com.dorrivex.baselibrary.base;

/**
 * Base of the app's view interfaces (ui/view); the parameter type of {@code BasePresenter.attachView}.
 */
public interface BaseView extends IBaseDisplay {
}
