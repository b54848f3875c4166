// Stand-in for androidx.databinding's DataBindingUtil (the served 9.0.0 runtime needs a generated
// DataBinderMapperImpl). No layout of this build is a data-binding layout, so, as the real one does for
// such layouts, setContentView only sets the content view and both return null (no binding).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflates nothing when attachToParent is false, unlike the library.
        if (attachToParent) inflater.inflate(layoutId, parent, true);
        return null;
    }
}
