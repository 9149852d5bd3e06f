package com.ixvira.stubserver;

/** An answer {"status":"error","error":message}, the word the app's screens test. */
public class ApiError extends Exception {
    public ApiError(String error) {
        super(error);
    }
}
