/*
 * A plain enum of four status constants, with no fields or methods.
 */
package com.tordadex.findn.data.http;

public enum ResponseStatus {
    INVALID_TOKEN,

    DEVICE_BOUND,

    ACCESS_FAILED,

    TIME_OUT_DISCONNECT
}
