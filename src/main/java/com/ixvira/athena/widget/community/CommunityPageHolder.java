/*
 * Binds a CommunityPageItemData row that holds either a post or an activity. bindData checks the
 * page item's type, shows postLayout or activityLayout, and fills only the visible one. The post
 * branch binds the header, the counters and one of three lazily inflated ViewStub layouts chosen
 * by the post's own type, then attaches the nice-button tags and callback. The activity branch
 * fills a picture, title and description, hiding each one that is empty. initView must run first,
 * because every bind path uses the views it caches, and share and openDoubtOrDelete act on
 * whichever post was bound last.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.CommunityActivityItemData;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.ZoomImageDialog;
import com.ixvira.athena.widget.umengapi.UmengShareActivity;
import com.ixvira.seiya.util.FormatValidator;

/**
 * rootView, set in initView, is the row in which children of the stubs are looked up after they
 * inflate.
 */
public class CommunityPageHolder implements BaseSwipeActivity.ViewHolder<CommunityPageItemData> {

    public SimpleDraweeView avatar;
    public TextView nickText;
    public TextView timeText;
    ImageView niceIcon;
    ImageView commentIcon;
    ImageView moreIcon;
    public TextView niceCountText;
    public TextView commentCountText;

    ViewStub placeholderStub;
    /**
     * Set true once the placeholder stub has been inflated; showPlaceholder checks it because a
     * ViewStub can be inflated only once.
     */
    boolean placeholderInflated;

    ViewStub picStub;
    SimpleDraweeView picView;
    TextView contentView;
    boolean picInflated;

    ViewStub voteStub;
    TextView voteContentView;
    VoteLayout voteLayout;
    SimpleDraweeView voteImageView;

    BaseFragment fragment;

    public View postLayout;
    TextView activityTitleView;
    TextView activityDescView;
    SimpleDraweeView activityPicView;
    public View activityLayout;
    View rootView;

    boolean voteInflated;
    BaseActivity activity;
    ZoomImageDialog zoomDialog;
    PalaceApplication app;

    CommunityListener listener;

    View moreButton;
    View niceButton;
    View clickArea;
    /**
     * Post type from the last post bind (0 picture, 1 placeholder, 2 vote); activity rows leave it
     * unchanged.
     */
    int layoutType = 0;
    View.OnClickListener clickListener = new CommunityPageHolderClickListener(this);
    /**
     * pageItem always holds the latest row, but postItem and activityItem each keep the last value
     * of their own kind, so one of them may belong to an earlier row.
     */
    CommunityActivityItemData activityItem;
    CommunityItemData postItem;
    CommunityPageItemData pageItem;

    /**
     * Appended to the poster's nick to form the title sent to the delete screen.
     */
    public String nickSuffix;
    /**
     * Shared by every holder; only the first constructor to run computes it.
     */
    static int maxImageWidth;
    private ControllerListener controllerListener;
    int position;

    public CommunityPageHolder(BaseActivity activity, PalaceApplication app, ZoomImageDialog zoomDialog) {
        this.activity = activity;
        this.app = app;
        this.zoomDialog = zoomDialog;
        // Set only while still zero, so the first holder's screen width fixes it; a 720-pixel-wide
        // screen gives 450.
        if (maxImageWidth == 0) {
            maxImageWidth = (int) (app.screenWidth * 0.625);
        }
    }

    private DraweeController buildController(Uri uri) {
        // Built on first use and then reused for every controller this holder creates.
        if (controllerListener == null) {
            controllerListener = new CommunityPageHolderImageListener(this);
        }
        // Auto-rotation is turned off, so EXIF orientation is not applied to the vote picture.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(false).build();
        return Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setImageRequest(request)
                .build();
    }

    private void bindActivity() {
        // With no activity the views keep whatever an earlier activity row set.
        if (activityItem == null) return;
        String url = activityItem.getPicUrl();
        // Each part is hidden with GONE when empty, so it takes no space and the other parts close
        // up around it.
        if (!TextUtils.isEmpty(url)) {
            activityPicView.setVisibility(View.VISIBLE);
            activityPicView.setImageURI(Uri.parse(url));
        } else {
            activityPicView.setVisibility(View.GONE);
        }

        String title = activityItem.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activityTitleView.setVisibility(View.VISIBLE);
            activityTitleView.setText(title);
        } else {
            activityTitleView.setVisibility(View.GONE);
        }

        String desc = activityItem.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            activityDescView.setVisibility(View.VISIBLE);
            activityDescView.setText(desc);
        } else {
            activityDescView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        // The nice callback reads the post and the icon from these tags; both are reset on each
        // post bind so a recycled row acts on its current post.
        niceButton.setTag(R.string.tag_object, postItem);
        niceButton.setTag(R.string.tag_view, niceIcon);
        niceButton.setOnClickListener(new CommunityPageHolderNiceCallback(this, app, R.mipmap.c_support_hig, R.mipmap.c_support_nor));
    }

    private void bindPost() {
        if (postItem.getAvatar() != null) {
            avatar.setImageURI(Uri.parse(postItem.getAvatar()));
        } else {
            avatar.setImageURI(Uri.parse(""));
        }
        if (!TextUtils.isEmpty(postItem.getNick())) {
            nickText.setText(postItem.getNick());
        } else {
            nickText.setText("");
        }
        if (!TextUtils.isEmpty(postItem.getCreateTime())) {
            timeText.setText(postItem.getCreateTime());
        } else {
            timeText.setText("");
        }

        int niceCount = postItem.getNiceCount();
        int commentCount = postItem.getCommentCount();

        // A zero like count shows a single space; a zero comment count blanks its text and hides
        // the comment icon.
        if (niceCount > 0) {
            niceCountText.setText(String.valueOf(niceCount));
        } else {
            niceCountText.setText(" ");
        }
        if (commentCount > 0) {
            commentIcon.setVisibility(View.VISIBLE);
            commentCountText.setText(String.valueOf(commentCount));
        } else {
            commentCountText.setText("");
            commentIcon.setVisibility(View.GONE);
        }

        if (postItem.isNice()) {
            niceIcon.setImageResource(R.mipmap.c_support_hig);
        } else {
            niceIcon.setImageResource(R.mipmap.c_support_nor);
        }

        layoutType = getViewType();
        // Any type other than 0, 1 or 2 leaves the three stubs as the previous post bind left
        // them.
        switch (layoutType) {
            case 0:
                showPicture();
                break;
            case 1:
                showPlaceholder();
                break;
            case 2:
                showVote();
                break;
            default:
                break;
        }
    }

    private void showPicture() {
        // Once inflated, a stub forwards setVisibility to its layout, so hiding the other two
        // stubs clears what the previous post showed.
        picStub.setVisibility(View.VISIBLE);
        placeholderStub.setVisibility(View.GONE);
        voteStub.setVisibility(View.GONE);
        if (!picInflated) {
            picStub.inflate();
        }

        if (picView == null) {
            // A 1.8 aspect ratio gives a height of width divided by 1.8, so 900 pixels wide means
            // 500 high.
            picView = (SimpleDraweeView) rootView.findViewById(R.id.feed_image);
            picView.setAspectRatio(1.8F);
        }
        String imageUrl = postItem.getPicUrl();
        // several picture URLs may be joined by a marker; only the first is shown
        if (imageUrl != null && imageUrl.contains("##$,,$##")) {
            // Escaped because split treats its argument as a regular expression;
            // x.png##$,,$##y.png gives x.png.
            imageUrl = imageUrl.split("##\\$,,\\$##")[0];
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.startsWith("http")) {
                picView.setBackgroundResource(R.mipmap.mentor_head_default);
                picView.setImageURI(Uri.parse(imageUrl));
            } else {
                // not a URL: the value is a hex colour
                int color = FormatUtil.parseColorString("#FF" + imageUrl);
                picView.setImageURI(Uri.parse(""));
                picView.setBackgroundColor(color);
            }
        } else {
            picView.setImageURI(Uri.parse(""));
            // Background resource 0 drops any colour or mipmap from an earlier post.
            picView.setBackgroundResource(0);
        }


        if (contentView == null) {
            // Found once after the picture stub inflates and reused on later binds.
            contentView = (TextView) rootView.findViewById(R.id.feed_content);
        }
        String content = postItem.getContent();
//        设置TextView内容
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setText("");
        }
    }

    private void showPlaceholder() {
        picStub.setVisibility(View.GONE);
        placeholderStub.setVisibility(View.VISIBLE);
        voteStub.setVisibility(View.GONE);
        if (!placeholderInflated) {
            placeholderStub.inflate();
        }
    }

    private void showVote() {
        picStub.setVisibility(View.GONE);
        placeholderStub.setVisibility(View.GONE);
        voteStub.setVisibility(View.VISIBLE);
        // The flag prevents a second inflate, which a ViewStub does not allow.
        if (!voteInflated) {
            voteStub.inflate();
        }

        if (voteContentView == null) {
            voteContentView = (TextView) rootView.findViewById(R.id.feed_voted_name);
        }
        voteContentView.setText(postItem.getContent());

        if (voteLayout == null) {
            voteLayout = (VoteLayout) rootView.findViewById(R.id.feed_vote_layout);
        }

        if (voteImageView == null) {
            voteImageView = (SimpleDraweeView) rootView.findViewById(R.id.feed_vote_picture);
        }

        // Without a picture the vote options are shown; with one, the picture is shown in their
        // place.
        if (FormatValidator.isEmpty(postItem.picUrl)) {
            voteImageView.setVisibility(View.GONE);
            voteLayout.setVisibility(View.VISIBLE);
        } else {
            voteImageView.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.GONE);
            Uri targetImage;
            if (postItem.picUrl.contains("##$,,$##")) {
                targetImage = Uri.parse(postItem.picUrl.split("##\\$,,\\$##")[0]);
            } else {
                targetImage = Uri.parse(postItem.picUrl);
            }
            voteImageView.setImageURI(targetImage);
            // This controller replaces the one from setImageURI, so the holder's image listener
            // follows this load.
            voteImageView.setController(buildController(targetImage));
        }

        // Set even when the layout is hidden, so it never holds an earlier post's vote.
        voteLayout.setData(postItem, activity);
        voteLayout.setVoteListener(new CommunityPageHolderVoteListener(this));
    }

    /**
     * Shares the last bound post. The description falls back to a fixed text when there is no
     * content, and only a first picture URL starting with http is sent as share_img, otherwise an
     * empty string.
     */
    final void share() {
        Intent intent = new Intent(activity, UmengShareActivity.class);
        intent.putExtra("share_title", "\u5165\u884c\uff3b" + postItem.getModuleName() + "\uff3d");
        intent.putExtra("share_desc", TextUtils.isEmpty(postItem.getContent()) ? "\u5165\u884c\uff0c\u5e2e\u4f60\u66f4\u5feb\u66f4\u597d\u627e\u5de5\u4f5c\uff01" : postItem.getContent());
        intent.putExtra("share_merge", true);
        String imgUrl = postItem.getPicUrl();
        if ((imgUrl != null) && imgUrl.contains("##$,,$##")) {
            imgUrl = imgUrl.split("##\\$,,\\$##")[0];
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith("http")) {
                intent.putExtra("share_img", imgUrl);
            } else {
                intent.putExtra("share_img", "");
            }
        } else {
            intent.putExtra("share_img", "");
        }

        intent.putExtra("share_url", postItem.getShareLink());
        intent.putExtra("share_data", postItem.getId());
        intent.putExtra("share_id", postItem.getId());
        intent.putExtra("share_type", false);
        intent.putExtra("share_moduleId", postItem.getModuleId());
        activity.startActivity(intent);
    }

    /**
     * Deletable posts send their position as key_pos; others send nick plus nickSuffix as
     * key_title unless the post is anonymous.
     */
    final void openDoubtOrDelete() {
        Intent intent = new Intent();
        intent.putExtra("key_id", postItem.id);
        intent.putExtra("key_delete", postItem.canDelete);
        if (postItem.canDelete) {
            intent.putExtra("key_pos", position);
        } else {
            if (!postItem.anonymous) {
                intent.putExtra("key_title", postItem.nick + nickSuffix);
            }
        }
        // A set fragment starts the request, so the reply with code 36865 goes to its
        // onActivityResult instead of the activity's.
        if (fragment != null) {
            intent.setClass(fragment.getContext(), DoubtOrDeleteActivity.class);
            fragment.startActivityForResult(intent, 36865);
        } else {
            intent.setClass(activity, DoubtOrDeleteActivity.class);
            activity.startActivityForResult(intent, 36865);
        }
    }


    /**
     * Returns the post's type, not the page item's; postItem is set only by the type-0 branch of
     * bindData.
     */
    public int getViewType() {
        return postItem.getType();
    }

    /**
     * activityPicView is part of the row from the start, unlike the stub children, so its 1.8
     * aspect ratio is set here once; the click-area listener is attached once for the holder's
     * life.
     */
    @Override
    public void initView(View view) {
        activityLayout = view.findViewById(R.id.stub_layout_info);
        activityTitleView = (TextView) view.findViewById(R.id.stub_layout_info_title);
        activityDescView = (TextView) view.findViewById(R.id.stub_layout_info_desc);
        activityPicView = (SimpleDraweeView) view.findViewById(R.id.stub_layout_info_pic);
        activityPicView.setAspectRatio(1.8F);

        postLayout = view.findViewById(R.id.stub_layout_post);
        rootView = view;
        nickText = (TextView) view.findViewById(R.id.community_nick);
        avatar = (SimpleDraweeView) view.findViewById(R.id.community_avatar);
        timeText = (TextView) view.findViewById(R.id.community_time);
        niceCountText = (TextView) view.findViewById(R.id.community_list_item_thumb_up_text);
        commentCountText = (TextView) view.findViewById(R.id.community_list_item_comment_text);
        niceIcon = (ImageView) view.findViewById(R.id.community_list_item_thumb_up_icon);
        commentIcon = (ImageView) view.findViewById(R.id.community_list_item_comment_icon);
        moreIcon = (ImageView) view.findViewById(R.id.community_list_item_more_icon);
        clickArea = view.findViewById(R.id.click_area);

        picStub = (ViewStub) view.findViewById(R.id.community_feed_image_stub);
        placeholderStub = (ViewStub) view.findViewById(R.id.community_feed_placeholder_stub);
        voteStub = (ViewStub) view.findViewById(R.id.community_feed_vote_stub);

        // The inflate listeners must be registered before any show method can inflate a stub.
        picStub.setOnInflateListener(new CommunityPageHolderPostInflateListener(this));
        placeholderStub.setOnInflateListener(new CommunityPageHolderActivityInflateListener(this));
        voteStub.setOnInflateListener(new CommunityPageHolderVoteInflateListener(this));

        niceButton = view.findViewById(R.id.community_list_item_thumb_up);
        moreButton = view.findViewById(R.id.community_list_item_more);

        clickArea.setOnClickListener(clickListener);
    }

    /**
     * Type 0 binds the post and its listeners; other types bind only the activity, leaving the
     * nice button's tags and callback from the last post bound on this row.
     */
    @Override
    public void bindData(CommunityPageItemData data, int pos) {
        position = pos;
        pageItem = data;
        this.position = pos;
        // type 0 is a post, anything else an activity
        if (pageItem.getType() == 0) {
            postLayout.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.GONE);
            postItem = pageItem.getPost();
            // bindPost runs before bindListeners, and postItem is set before both because each of
            // them reads it.
            bindPost();
            bindListeners();
        } else {
            postLayout.setVisibility(View.GONE);
            activityLayout.setVisibility(View.VISIBLE);
            activityItem = pageItem.getActivity();
            bindActivity();
        }
    }

    public void setListener(CommunityListener listener) {
        this.listener = listener;
    }

    public interface CommunityListener {
        void onNiceClick(CommunityPageItemData data, int position);

        void onCommentClick(CommunityPageItemData data, int position);
    }
}
