/*
 * Generic response envelope from the server, holding a status code, a message, a time and a
 * payload.
 */
package com.dorrivex.baselibrary.network

/**
 *  data类
 */
class BaseBean<T> {

    var code = SUCCESS
    var msg: String? = null
    var time: Long = 0
    var data: T? = null

    override fun toString(): String {
        return "BaseBean{code=$code, message='$msg', time=$time, data=$data}"
    }

    companion object {

        /**
         * Any other code is treated as a failure by NetworkTransformer.filterData.
         */
        const val SUCCESS = "200"
    }
}
