package com.dorrivex.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dorrivex.baselibrary.R;
import com.dorrivex.baselibrary.dialog.LoadingDialog;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Base of every screen. onCreate sets the layout (bindView), creates the presenter named by the
 * type argument and attaches it, then runs the set-up hook; onDestroy detaches the presenter and
 * ends the requests bound with bindToLifecycle.
 * <p>
 * Screens use one of initialize / initPage / initView / initViews as their set-up hook. Each
 * default passes on to the next, so exactly the one a screen overrides runs (and it may call the
 * later ones itself).
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements IBaseDisplay {

    /** The text NetworkTransformer reports when there is no network. */
    public static final String NO_NETWORK = "请检查网络";

    protected P mPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Emits once, in onDestroy. A stream bound after that ends at once, because the subject
     * replays true to new subscribers.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        // Created after the layout is set and before the set-up hook, so the hook can use both the
        // views and mPresenter.
        mPresenter = newPresenter(getClass());
        if (mPresenter instanceof IBasePresenter) ((IBasePresenter) mPresenter).attachView(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof IBasePresenter) ((IBasePresenter) mPresenter).detachView();
        // Dismissed here so the dialog is not left on a window that is going away.
        hideProgressDialog();
        destroyed.onNext(true);
        super.onDestroy();
    }

    /**
     * The presenter is the first type argument, up the class chain, that is a concrete
     * IBasePresenter; interfaces (BasePresenter itself) and Any give none.
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> cls) {
        // Walks up the superclasses, so a screen extending another screen still finds a presenter
        // declared further up. The first matching argument wins.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // Type variables and parameterized types are not a Class and are skipped, e.g. the
                // P of an intermediate generic base.
                if (!(arg instanceof Class)) continue;
                Class<?> p = (Class<?>) arg;
                if (IBasePresenter.class.isAssignableFrom(p) && !p.isInterface() && !Modifier.isAbstract(p.getModifiers())) {
                    try {
                        // Needs a no-argument constructor. A missing or throwing one ends in a
                        // RuntimeException naming the class, not in a null presenter.
                        return (P) p.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create " + p.getName(), e);
                    }
                }
            }
        }
        // Without a presenter, mPresenter stays null and the instanceof checks skip attach and
        // detach.
        return null;
    }

    protected void bindView() {
        setContentView(getLayoutId());
    }

    public void initialize() {
        initPage();
    }

    public void initPage() {
        initView();
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public BaseActivity<?> getActivity() {
        return this;
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public BaseActivity<?> getBaseActivity() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** RefreshActivity hands out its status layout here. */
    public StatusLayoutManager getStatusLayoutManager() {
        // Null unless a subclass overrides it, so callers must allow for null.
        return null;
    }

    // ---- errors and progress ----

    /**
     * An ApiException goes to onApiException; anything else is toasted through showCustomException
     * and, when the request allows it, switches to the error layout.
     */
    @Override
    public void showError(Throwable t, boolean isConfigStatus) {
        if (t instanceof ApiException) {
            onApiException((ApiException) t);
        } else {
            showCustomException(t);
            // The base showErrorLayout is empty, so this flag only has an effect where a subclass
            // overrides it.
            if (isConfigStatus) showErrorLayout();
        }
    }

    public void onApiException(ApiException e) {
        // By default an ApiException is only toasted and never switches to the error layout.
        showCustomException(e);
    }

    public void showCustomException(Throwable t) {
        ToastUtil.show(errorText(t));
    }

    /** The message of an ApiException or the no-network notice; a fixed text for other failures. */
    static String errorText(Throwable t) {
        // Only an ApiException message or the exact NO_NETWORK text reaches the user. Other
        // messages are replaced by the fixed text.
        if (t instanceof ApiException || NO_NETWORK.equals(t.getMessage())) return t.getMessage();
        return "网络异常，请稍后重试";
    }

    public void showErrorLayout() {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showProgressDialog() {
        // No dialog for an activity that is finishing.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this, null);
        // Repeated calls while it is showing do nothing, so overlapping requests share one dialog,
        // and the first hide dismisses it for all of them.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // takeUntil completes the stream when destroyed emits. Downstream gets onComplete, not an
        // error.
        return upstream -> upstream.takeUntil(destroyed);
    }

    // ---- status bar and title bar ----

    /** White status bar with dark text, for screens with the common white title bar. */
    public void initStatusBar() {
        setStatusBar(Color.WHITE, true);
    }

    public void initTitleBar() {
        initStatusBar();
    }

    public void initCommonView() {
        initStatusBar();
    }

    public void initBaseView() {
        initStatusBar();
    }

    /** Light grey (#F5F5F5) status bar with dark text. */
    public void setStatusTextBlankF5() {
        setStatusBar(0xFFF5F5F5, true);
    }

    public void setStatusBarColor(@ColorRes int colorRes) {
        setStatusBar(ContextCompat.getColor(this, colorRes), false);
    }

    /** Transparent status bar over the layout, with white text; the view is padded below it. */
    public void statusBarTranForView(View view) {
        statusBarTranForView(view, false);
    }

    public void statusBarTranForView(View view, boolean darkText) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the layout under the status bar. That is why the view is padded
        // below it.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Replaces all system UI flags, unlike setStatusBar, which keeps the other flags.
        window.getDecorView().setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        padBelowStatusBar(view);
    }

    public void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setStatusBar(int color, boolean darkText) {
        Window window = getWindow();
        // The status bar colour only applies while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled. The other flags already set stay.
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Adds the status bar height to the view's top padding, once per view. */
    static void padBelowStatusBar(View view) {
        // The tag stops a second call on the same view from adding the height again.
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.status_bar_padded))) return;
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Without the platform dimension the height is 0 and the padding is unchanged, but the
        // view is still marked. E.g. top 8px plus bar 72px gives 80px.
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_padded, true);
    }
}
