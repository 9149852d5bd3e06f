package com.ixvira.stubserver;

/** One route: the returned object becomes the reply's data (status "success"). */
public interface Handler {
    Object handle(Req r) throws ApiError;
}
