/*
 * Response listener for the share report sent on handler message 1. It keeps the ShareHandler that
 * issued the request.
 */
package com.ixvira.athena.widget.umengapi;

import com.ixvira.seiya.service.BaseResponseListener;

class ShareCountCallback extends BaseResponseListener
{

    final ShareHandler handler;

    ShareCountCallback(ShareHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public void onResponse(String response)
    {
    }
}
