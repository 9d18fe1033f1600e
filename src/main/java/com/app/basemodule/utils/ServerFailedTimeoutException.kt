package com.app.basemodule.utils

/** The server answered the JSON-RPC call with id with a timeout (ETIMEOUT, EREQUEST or -32501). */
class ServerFailedTimeoutException(val id: Long) : Exception()
