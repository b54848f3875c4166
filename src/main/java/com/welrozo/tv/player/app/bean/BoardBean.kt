package com.welrozo.tv.player.app.bean

/**
 * A notice of the board list (cached under "board_list"); no field of it is read yet.
 */
class BoardBean
