// Stand-in for Bakumon StatusLayoutManager (not served): taps on the retry views of the empty and
// error layouts.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);
}
