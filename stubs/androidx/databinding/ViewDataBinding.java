// Stand-in for androidx.databinding's ViewDataBinding (the served 9.0.0 runtime needs a generated
// DataBinderMapperImpl, which only the Android Gradle plugin makes): a binding over its root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Sets the layout variable with the given BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    public abstract void executePendingBindings();
}
