/*
 * Carries the server status code with the error message, and uses "0" when only a message is
 * given.
 */
package com.dorrivex.baselibrary.network

class ApiException : RuntimeException {
    override var message: String
    var code = "0"

    constructor(message: String) : super(message) {
        this.message = message
    }

    constructor(status: String, message: String) : super(message) {
        this.code = status
        this.message = message
    }
}
