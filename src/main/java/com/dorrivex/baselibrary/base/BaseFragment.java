package com.dorrivex.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorrivex.baselibrary.R;
import com.dorrivex.baselibrary.dialog.LoadingDialog;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.utils.ToastUtil;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Base of the app's fragments. onCreate creates the presenter named by the type argument and
 * attaches it (onDestroy detaches it); onCreateView inflates getLayoutId(); onViewCreated runs the
 * set-up hook; the first time the fragment is resumed and visible, the load hook runs (again after
 * its view was rebuilt).
 * <p>
 * Fragments use one of readArguments / initialize / onInit / initLayout / initData / initView as
 * their set-up hook and one of onLazyLoad / startLoad / loadData / requestData / requestRefresh /
 * onRefresh3 / onRefresh4 as their load hook. Each default passes on to the next, so exactly the
 * one a fragment overrides runs (and it may call the later ones itself).
 */
public abstract class BaseFragment<P> extends BaseContext<P> implements IBaseDisplay {

    protected P mPresenter;
    /**
     * StatusView asks for the manager on every call, so it follows initStatusLayout and the
     * clearing in onDestroyView.
     */
    private final StatusView statusView = new StatusView(this);
    /** The status view, under the field name some fragments use. */
    protected final StatusView mState = statusView;
    private StatusLayoutManager statusLayoutManager;
    /**
     * True once the load hook has run for the current view. It is reset in onDestroyView, so a
     * rebuilt view loads again.
     */
    private boolean loaded;
    private LoadingDialog loadingDialog;
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the fragment, not with its view, so one presenter outlives view rebuilds
        // until onDestroy.
        mPresenter = BaseActivity.newPresenter(getClass());
        if (mPresenter instanceof IBasePresenter) ((IBasePresenter) mPresenter).attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once for each view created, so again after a rebuild.
        readArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume. lazyLoad lets the load hook run only once per view.
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again does not resume a fragment, so the load is tried here too, but only
        // once it is resumed.
        if (isResumed()) lazyLoad();
    }

    private void lazyLoad() {
        // A hidden fragment waits for onHiddenChanged. Without a view there is nothing to load
        // into.
        if (loaded || isHidden() || getView() == null) return;
        // Set before the hook, so a re-entrant call made during the hook returns at once.
        loaded = true;
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        loaded = false;
        // The manager holds views of the destroyed layout. Until initStatusLayout runs again,
        // StatusView and showErrorLayout do nothing.
        statusLayoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter instanceof IBasePresenter) ((IBasePresenter) mPresenter).detachView();
        destroyed.onNext(true);
        super.onDestroy();
    }

    // ---- set-up hooks ----

    public void readArguments() {
        initialize();
    }

    public void initialize() {
        onInit();
    }

    public void onInit() {
        initLayout();
    }

    public void initLayout() {
        initData();
    }

    public void initData() {
        initView();
    }

    public void initView() {
    }

    // ---- load hooks ----

    public void onLazyLoad() {
        startLoad();
    }

    public void startLoad() {
        loadData();
    }

    public void loadData() {
        requestData();
    }

    public void requestData() {
        requestRefresh();
    }

    public void requestRefresh() {
        onRefresh3();
    }

    public void onRefresh3() {
        onRefresh4();
    }

    public void onRefresh4() {
    }

    // ---- presenter, context ----

    public P getPresenter() {
        return mPresenter;
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    public Context getCtx() {
        return getContext();
    }

    @Override
    public BaseActivity<?> getBaseActivity() {
        FragmentActivity activity = getActivity();
        // Null when detached or when the host is not a BaseActivity.
        return activity instanceof BaseActivity ? (BaseActivity<?>) activity : null;
    }

    public Context getAttachedContext() {
        // Throws when detached, whereas getCtx() returns null.
        return requireContext();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(requireContext(), cls));
    }

    /** Pads the view below the (transparent) status bar. */
    public void fitStatusBar(View view) {
        BaseActivity.padBelowStatusBar(view);
    }

    // ---- status layout (loading / content / empty / error over a target view) ----

    public void initStatusLayout(View view) {
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(view);
        builder.setLoadingLayout(View.inflate(requireContext(), R.layout.layout_loading, null));
        builder.setEmptyLayout(R.layout.layout_status_layout_manager_empty);
        builder.setErrorLayout(R.layout.layout_error);
        builder.setEmptyClickViewID(R.id.bt_status_empty_click);
        builder.setErrorClickViewID(R.id.tv_error);
        builder.setDefaultLayoutsBackgroundColor(Color.TRANSPARENT);
        // Both retry clicks call loadData, which enters the chain at requestData. A fragment
        // overriding only onLazyLoad or startLoad has nothing re-run on retry.
        builder.setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View v) {
                statusView.showLoading();
                loadData();
            }

            @Override
            public void onErrorChildClick(View v) {
                statusView.showLoading();
                loadData();
            }
        });
        statusLayoutManager = builder.build();
    }

    public StatusLayoutManager getStatusLayoutManager() {
        return statusLayoutManager;
    }

    public StatusView getStatusLayout() {
        return statusView;
    }

    public StatusView getStatusView() {
        return statusView;
    }

    public StatusView statusView() {
        return statusView;
    }

    public StatusView getStateHelper() {
        return statusView;
    }

    public StatusView getStateView() {
        return statusView;
    }

    public StatusView getLoadingView() {
        return statusView;
    }

    public StatusView loadingHelper() {
        return statusView;
    }

    public StatusView getLoadingHelper() {
        return statusView;
    }

    // ---- errors and progress ----

    /**
     * An ApiException goes to onApiError; anything else is toasted through showCustomException and,
     * when the request allows it, switches to the error layout.
     */
    @Override
    public void showError(Throwable t, boolean isConfigStatus) {
        if (t instanceof ApiException) {
            onApiError((ApiException) t);
        } else {
            showCustomException(t);
            // Has an effect only after initStatusLayout has registered a view.
            if (isConfigStatus) showErrorLayout();
        }
    }

    public void onApiError(ApiException e) {
        showCustomException(e);
    }

    public void showCustomException(Throwable t) {
        ToastUtil.show(BaseActivity.errorText(t));
    }

    public void showErrorLayout() {
        if (statusLayoutManager != null) statusLayoutManager.showErrorLayout();
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showProgressDialog() {
        // Not attached to an activity: no dialog.
        if (getActivity() == null) return;
        // Created once and then reused while the fragment lives.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity(), null);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Ends bound requests at onDestroy, not at onDestroyView.
        return upstream -> upstream.takeUntil(destroyed);
    }
}
