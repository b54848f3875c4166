package com.welrozo.tv.player.app.bean

/**
 * Answer wrapper of the listAdverts endpoint; nothing of it is read.
 */
class GankBaseBean<T>
