/*
 * Response listener for the share report; success bodies are ignored and failures use the
 * BaseResponseListener default.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.BaseResponseListener;

class VoteRequestCallback extends BaseResponseListener {
        final VoteSubmitHandler parent;

        VoteRequestCallback(VoteSubmitHandler voteSubmitHandler) {
            this.parent = voteSubmitHandler;
        }

        @Override
        public void onSuccess(String body) {

        }
    }
