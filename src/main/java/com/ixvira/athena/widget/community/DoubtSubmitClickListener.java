/*
 * Sends a report for the post or comment that the report screen targets. It maps the checked
 * reason button to a code and attaches the typed description.
 */
package com.ixvira.athena.widget.community;

import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;

class DoubtSubmitClickListener implements View.OnClickListener {

    final CommunityDoubtActivity doubtActivity;

    DoubtSubmitClickListener(CommunityDoubtActivity doubtActivity) {
        this.doubtActivity = doubtActivity;
    }

    @Override
    public void onClick(View view) {
        boolean isComment = doubtActivity.isComment;
        int reason;
        // The five reason buttons map to codes 0 to 4, so item_3 sends 2. With no button checked,
        // the default case returns before the dialog shows or any request is sent.
        switch (doubtActivity.reasonGroup.getCheckedRadioButtonId()) {
            case R.id.item_1:
                reason = 0;
                break;
            case R.id.item_2:
                reason = 1;
                break;
            case R.id.item_3:
                reason = 2;
                break;
            case R.id.item_4:
                reason = 3;
                break;
            case R.id.item_5:
                reason = 4;
                break;
            default:
                return;
        }
        doubtActivity.loadingDialog.show();
        String description = doubtActivity.descriptionInput.getText().toString();
        CommentListRequest.submitDoubt(doubtActivity.targetId, isComment ? 1 : 0, reason, description,
                new DoubtSubmitCallback(this));
    }
}
