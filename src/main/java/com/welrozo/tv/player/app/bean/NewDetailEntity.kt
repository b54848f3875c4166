package com.welrozo.tv.player.app.bean

/**
 * An article's detail; no field of it is read yet.
 */
class NewDetailEntity
