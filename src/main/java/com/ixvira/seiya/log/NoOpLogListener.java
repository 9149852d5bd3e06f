/*
 * Response listener that discards successful replies; failures fall through to the base class
 * error chain.
 */
package com.ixvira.seiya.log;

import com.ixvira.seiya.service.BaseResponseListener;

final class NoOpLogListener extends BaseResponseListener {
    @Override
    public void onResponse(String response) {
    }
}
