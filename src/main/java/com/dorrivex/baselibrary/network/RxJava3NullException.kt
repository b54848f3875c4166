package com.dorrivex.baselibrary.network

/**
 * Thrown by NetworkTransformer when a response has no data; RxCallback turns it into onSuccess(null).
 */
class RxJava3NullException : RuntimeException()
