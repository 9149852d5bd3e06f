/*
 * Custom LinearLayout that shows up to four vote options for a community item and sends a vote
 * when one is tapped. setData splits the option string on the separator, turns the comma-separated
 * counts into an int array and records whether and how the user voted. refreshViews then draws
 * either tappable blank options or read-only results. For results, showResults works out each
 * option's whole-number percentage and a rank that picks one of four bar drawables. vote shows a
 * loading dialog and sends the request through CommentListRequest, and the reply goes to the
 * VoteResponseCallback made in setupViews.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

public class VoteLayout extends LinearLayout {

    /**
     * Bar drawables indexed by rank, from the most-voted option to the fourth.
     */
    int[] progressDrawables = new int[]{R.drawable.progress_first,
            R.drawable.progress_second, R.drawable.progress_third,
            R.drawable.progress_four};
    /**
     * The four option rows from the inflated layout, set in setupViews; at most four options are
     * drawn.
     */
    View[] optionViews = new View[4];

    /**
     * Option texts from setData, or null when the option string has no separator.
     */
    String[] options;
    int voteId;
    /**
     * Vote count per option, the same length as options; missing or empty counts are 0.
     */
    int[] votes;
    boolean hasVote;
    int[] percents;

    VoteListener voteListener;

    OnClickListener clickListener = new VoteLayoutClickListener(this);

    Context context;
    Activity activity;
    LayoutInflater inflater;
    /**
     * Index of the user's chosen option, or -1 for none; showResults uses it to pick the highlight
     * colour.
     */
    int selectedIndex;
    BaseResponseListener voteCallback;
    PreloadDialog loadingDialog;
    int[] ranks;

    /**
     * Regex form of optionSeparator for String.split: each $ is escaped so it matches a literal
     * dollar sign and not the end-of-input anchor.
     */
    final String escapedSeparator = "##\\$,,\\$##";
    final String optionSeparator = "##$,,$##";
    /**
     * Each pair of options is compared once and the one with fewer votes gets its rank raised; on
     * a tie the earlier index is raised. Example: votes {5,5,2} give ranks {1,0,2} and, out of 12,
     * percents {41,41,16}.
     */
    private void showResults(int optionsCount) {
        if(optionsCount < 0){
            //没有选项
            for (int i = 0; i < 4; i++) {
                optionViews[i].setVisibility(View.GONE);
            }
        }else{
            ranks = new int[optionsCount];
            percents = new int[optionsCount];
            int totalVotes = 0;
            int voteCount = votes.length;
            for (int i = 0; i < voteCount; i++) {
                totalVotes += votes[i];
                for (int j = voteCount - 1; j > i; j--) {
                    if (i == j) {
                        continue;
                    }
                    if (votes[j] > votes[i]) {
                        ranks[i]++;
                        continue;
                    }
                    if (votes[j] == votes[i]) {
                        ranks[i]++;
                    }else{
                        ranks[j]++;
                    }
                }
            }
            // A zero total becomes 1, so a poll with no votes shows 0% everywhere and does not
            // divide by zero.
            totalVotes = totalVotes == 0 ? 1 : totalVotes;
            for (int i = 0; i < 4; i++) {
                View optionView = optionViews[i];
                if(i < optionsCount){
                    //显示选项
                    percents[i] = votes[i] * 100 / totalVotes;
                    optionView.setVisibility(View.VISIBLE);
                    ProgressBarText progressBarText = (ProgressBarText) optionView
                            .findViewById(R.id.text_on_progress);
                    TextView percent = (TextView) optionView
                            .findViewById(R.id.vote_percent);
                    percent.setVisibility(View.VISIBLE);
                    progressBarText.setText(options[i]);
                    // The user's own choice is drawn in grean_style and the others in
                    // textlink_qie.
                    if (selectedIndex == i) {
                        progressBarText.setTextOriginColor(context
                                .getResources().getColor(R.color.grean_style));
                        percent.setTextColor(context.getResources().getColor(
                                R.color.grean_style));
                    } else {
                        progressBarText.setTextOriginColor(context.getResources()
                                .getColor(R.color.textlink_qie));
                        percent.setTextColor(context.getResources().getColor(
                    			R.color.textlink_qie));
                    }
                    progressBarText.setProgress(percents[i]);
                    ProgressBar progressBar = (ProgressBar) optionView
                            .findViewById(R.id.vote_progress);
                    progressBar.setProgress(percents[i]);
                    // Math.min keeps ranks above 3 on the last drawable when more than four
                    // options exist.
                    progressBar.setProgressDrawable(context.getResources()
                            .getDrawable(progressDrawables[Math.min(ranks[i], progressDrawables.length - 1)]));
                    percent.setText(percents[i] + "%");
                }else{
                    //隐藏选项
                    optionView.setVisibility(View.GONE);
                }
            }            
        }

    }

    /**
     * 发送投票请求
     */
    final void vote(int selectedIndex) {
        // The index sent is the tapped one; the selectedIndex field is not changed here.
        showLoading();
        CommentListRequest.vote(voteId, selectedIndex, voteCallback);
    }


    /**
     * 初始化页面
     */
    private void setupViews() {
        // Made once per view, and vote sends every request from this layout to it.
        voteCallback = new VoteResponseCallback(this, context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view makes the option rows its children, so the findViewById calls
        // below can find them.
        inflater.inflate(R.layout.layout_vote, this);

        optionViews[0] = findViewById(R.id.option_one);
        optionViews[1] = findViewById(R.id.option_two);
        optionViews[2] = findViewById(R.id.option_three);
        optionViews[3] = findViewById(R.id.option_four);

        optionViews[0].setOnClickListener(clickListener);
        optionViews[1].setOnClickListener(clickListener);
        optionViews[2].setOnClickListener(clickListener);
        optionViews[3].setOnClickListener(clickListener);
    }

    /**
     * 刷新界面
     */
    final void refreshViews() {
    	// -1 means no usable options: a null array or a single option hides every row in both
    	// branches.
    	int optionsCount;
    	if(options == null || options.length <= 1){
    		optionsCount = -1;
    	}else{
    		optionsCount = options.length;
    	}
        // After voting, the rows stop taking taps and show results; before voting, they take taps
        // and show empty bars with the percent hidden.
        if (hasVote) {
            optionViews[0].setClickable(false);
            optionViews[1].setClickable(false);
            optionViews[2].setClickable(false);
            optionViews[3].setClickable(false);
			
            showResults(optionsCount);
        } else {
            optionViews[0].setClickable(true);
            optionViews[1].setClickable(true);
            optionViews[2].setClickable(true);
            optionViews[3].setClickable(true);
            for (int i = 0; i < 4; i++) {
                View optionView = optionViews[i];
                if(i<optionsCount){
                    //显示选项
                    optionView.setVisibility(View.VISIBLE);
                    ProgressBarText progressBarText = (ProgressBarText) optionView
                            .findViewById(R.id.text_on_progress);
                    TextView percent = (TextView) optionView
                            .findViewById(R.id.vote_percent);
                    progressBarText.setText(options[i]);
                	progressBarText.setTextOriginColor(context.getResources().getColor(R.color.textlink_middle));
                	progressBarText.setProgress(0f);
                    ProgressBar progressBar = (ProgressBar) optionView
                            .findViewById(R.id.vote_progress);
                    progressBar.setProgress(0);
                    percent.setVisibility(View.GONE);
                }else{
                    //隐藏选项
                    optionView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * The dialog is created lazily on the activity passed to setData, so setData must come first;
     * a null msg keeps the current text.
     */
    public void showLoading(String msg){
        if (loadingDialog == null) {
            loadingDialog = new PreloadDialog(activity);
        }
        if (msg != null) {
            loadingDialog.setLoadingText(msg);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public VoteLayout(Context context) {
        super(context);
        this.context = context;
        // Setup is skipped in the layout editor preview.
        if (!isInEditMode()) {
            setupViews();
        }
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            setupViews();
        }
    }

    public VoteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) {
            setupViews();
        }
    }

    public void setData(CommunityItemData data, Activity activity) {
        this.activity = activity;
        voteId = data.getId();
        String optionsString = data.getOptions();
        // contains uses the raw separator, but split needs the escaped regex. Example:
        // "Yes##$,,$##No" with vote "3,1" gives options {Yes, No} and votes {3,1}; with vote "3",
        // votes become {3,0}.
        if(!TextUtils.isEmpty(optionsString) && optionsString.contains(optionSeparator)){
            options = data.getOptions().split(escapedSeparator);
            String[] votesText = data.getVote().split(",");
            int voteTextCount = votesText.length;
            int optionCount = options.length;
            votes = new int[optionCount];
            for(int i=0;i<optionCount;i++){
                if(i < voteTextCount){
                    if(TextUtils.isEmpty(votesText[i])){
                        votes[i] = 0;
                    }else{
                        // A count that is not a number makes Integer.valueOf throw
                        // NumberFormatException.
                        votes[i] = Integer.valueOf(votesText[i]);
                    }
                }else{
                    votes[i] = 0;
                }
            }
        }else{
            options = null;
        }
        hasVote = data.isHasVote();
        // voteIndex is a string that is parsed to the chosen index; when it is absent the index is
        // -1, so no row matches and none is highlighted.
        if(data.voteIndex != null)
            selectedIndex = Integer.valueOf(data.voteIndex);
        else
            selectedIndex = -1;
        refreshViews();
    }

    public VoteListener getVoteListener() {
        return voteListener;
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public interface VoteListener {
        void onVoted(int votes[], int selectedIndex);
    }
}
