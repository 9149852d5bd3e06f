/*
 * Turns a tap on one of the four vote options into a vote, and ignores taps once the layout has
 * voted.
 */
package com.ixvira.athena.widget.community;

import android.view.View;

import com.ixvira.athena.R;

class VoteLayoutClickListener implements View.OnClickListener {
    final VoteLayout layout;

    VoteLayoutClickListener(final VoteLayout layout){
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if(!layout.hasVote) {
            // The index is reset first, so an unknown view id leaves -1 and sends nothing. The
            // chosen index stays on the layout because VoteResponseCallback increments the count
            // at that index.
            layout.selectedIndex = -1;

            switch (view.getId()) {
                case R.id.option_one:
                    layout.selectedIndex = 0;
                    break;
                case R.id.option_two:
                    layout.selectedIndex = 1;
                    break;
                case R.id.option_three:
                    layout.selectedIndex = 2;
                    break;
                case R.id.option_four:
                    layout.selectedIndex = 3;
                    break;
            }

            if (layout.selectedIndex > -1) {
                layout.vote(layout.selectedIndex);
            }
        }
    }
}
