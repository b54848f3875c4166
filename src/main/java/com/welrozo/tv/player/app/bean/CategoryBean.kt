package com.welrozo.tv.player.app.bean

/**
 * Argument keys of the category list fragments.
 */
class CategoryBean {
    /**
     * Fragments and their callers must use these same keys for the arguments.
     */
    companion object {
        const val ID = "category_id"
        const val TITLE = "category_title"
    }
}
