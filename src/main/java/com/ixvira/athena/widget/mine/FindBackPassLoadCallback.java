/*
 * Routes a recovery reply by the activity's requestState: 20481 goes to onVcodeResult, and 20482
 * goes to onFindPassResult along with the sid response header. Other states are ignored, and
 * setRequesting(false) runs in every case.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;

import com.ixvira.seiya.service.BaseResponseListener;

class FindBackPassLoadCallback extends BaseResponseListener {
    final FindBackPassActivity findBackPassActivity;

    FindBackPassLoadCallback(final FindBackPassActivity activity, final Context context) {
        super(context);
        findBackPassActivity = activity;
    }

    @Override
    public void handleResponse(final String body) {
        switch (findBackPassActivity.requestState) {
            case 20481:
                findBackPassActivity.onVcodeResult(body);
                break;
            case 20482:
                findBackPassActivity.onFindPassResult(body, responseHeaders.get("sid"));
                break;
        }
        findBackPassActivity.setRequesting(false);
    }
}
