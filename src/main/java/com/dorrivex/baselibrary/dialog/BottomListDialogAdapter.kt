/*
 * Binds each string item to the tvContent text view of its row, for the list shown in a bottom
 * list dialog.
 */
package com.dorrivex.baselibrary.dialog

import com.dorrivex.baselibrary.R
import com.dorrivex.baselibrary.base.BaseRVAdapter
import com.dorrivex.baselibrary.base.BaseRVHolder

class BottomListDialogAdapter protected constructor() : BaseRVAdapter<String>(0) {

    override fun convert(holder: BaseRVHolder, data: String, position: Int) {
        holder.setText(R.id.tvContent, data)
    }

}
