/*
 * Binds one CommunityItemData post to a recycled list-row view. initView looks up the row's views
 * once. bindData then stores the item and position, fills the header and counters, and picks one
 * of three lazily inflated ViewStub layouts by the item's type. Views inside the stubs are looked
 * up on first use and cached in fields, so later binds on the same holder reuse them. The nice
 * button carries the current item and its icon as view tags for its click callback, while the
 * click area and the more button share one click listener built around this holder. share and
 * openDoubtOrDelete read the currently bound item and start other activities, so they assume
 * bindData has run.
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
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.ZoomImageDialog;
import com.ixvira.athena.widget.umengapi.UmengShareActivity;
import com.ixvira.seiya.util.FormatValidator;

/**
 * initView must be called before bindData, because every bind step uses the views that initView
 * stores in these fields.
 */
public class CommunityHolder implements BaseSwipeActivity.ViewHolder<CommunityItemData> {

    public SimpleDraweeView avatarView;
    public TextView nickView;
    public TextView timeView;
    ImageView niceIcon;
    ImageView commentIcon;
    ImageView moreIcon;
    public TextView niceCountView;
    public TextView commentCountView;

    ViewStub placeholderStub;
    /**
     * Set true once the placeholder stub has been inflated; a ViewStub can be inflated only once,
     * so showPlaceholder checks this flag before calling inflate.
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

    View itemView;
    boolean voteInflated;
    BaseActivity activity;
    ZoomImageDialog zoomDialog;
    PalaceApplication app;

    CommunityListener listener;

    View moreButton;
    View niceButton;
    View clickArea;
    /**
     * Type of the last bound item as chosen in bindItem: 0 picture, 1 placeholder, 2 vote.
     */
    int viewType = 0;
    /**
     * One listener shared by clickArea, set once in initView, and moreButton, set again on every
     * bind.
     */
    View.OnClickListener clickListener = new CommunityHolderClickListener(this);
    CommunityItemData item;

    public String titleSuffix;
    /**
     * Static, so one value is shared by every holder in the process.
     */
    static int maxImageWidth;
    private ControllerListener controllerListener;
    /**
     * List position of the bound item, sent as key_pos when the item can be deleted.
     */
    int position;

    public CommunityHolder(BaseActivity activity, PalaceApplication app, ZoomImageDialog zoomDialog) {
        this.activity = activity;
        this.app = app;
        this.zoomDialog = zoomDialog;
        // Computed only while still zero, so the first holder's screen width fixes it for all
        // instances; a 1080-pixel-wide screen gives 675.
        if (maxImageWidth == 0) {
            maxImageWidth = (int) (app.screenWidth * 0.625);
        }
    }

    private DraweeController buildController(Uri uri) {
        // Created lazily and kept, so every controller this holder builds reports to the same
        // listener.
        if (controllerListener == null) {
            controllerListener = new CommunityHolderImageListener(this);
        }
        // Auto-rotation off means the image is drawn as stored, without turning it by its EXIF
        // orientation.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(false).build();
        return Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setImageRequest(request)
                .build();
    }

    private void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        // The tags let the nice callback find the bound item and the icon it swaps between the two
        // mipmaps passed in; tags and callback are replaced on every bind, so a recycled row never
        // acts on its previous item.
        niceButton.setTag(R.string.tag_object, item);
        niceButton.setTag(R.string.tag_view, niceIcon);
        niceButton.setOnClickListener(new CommunityHolderNiceCallback(this, app, R.mipmap.c_support_hig, R.mipmap.c_support_nor));
    }

    private void bindItem() {
        if (item.getAvatar() != null) {
            avatarView.setImageURI(Uri.parse(item.getAvatar()));
        } else {
            avatarView.setImageURI(Uri.parse(""));
        }
        if (!TextUtils.isEmpty(item.getNick())) {
            nickView.setText(item.getNick());
        } else {
            nickView.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            timeView.setText(item.getCreateTime());
        } else {
            timeView.setText("");
        }

        int niceCount = item.getNiceCount();
        int commentCount = item.getCommentCount();

        // A zero or negative like count shows a single space, while a zero comment count clears
        // its text and hides the comment icon altogether.
        if (niceCount > 0) {
            niceCountView.setText(String.valueOf(niceCount));
        } else {
            niceCountView.setText(" ");
        }
        if (commentCount > 0) {
            commentIcon.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(commentCount));
        } else {
            commentCountView.setText("");
            commentIcon.setVisibility(View.GONE);
        }

        if (item.isNice()) {
            niceIcon.setImageResource(R.mipmap.c_support_hig);
        } else {
            niceIcon.setImageResource(R.mipmap.c_support_nor);
        }

        // Type 0 shows the picture stub, 1 the placeholder and 2 the vote; any other value leaves
        // all three stubs as the previous bind left them.
        viewType = getViewType();
        switch (viewType) {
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
        // After a stub has been inflated, setVisibility on it applies to the inflated layout, so
        // these calls also hide whichever layout the previous item on this row showed.
        picStub.setVisibility(View.VISIBLE);
        placeholderStub.setVisibility(View.GONE);
        voteStub.setVisibility(View.GONE);
        if (!picInflated) {
            picStub.inflate();
        }

        // Looked up after inflation and cached; an aspect ratio of 1.8 makes the height the width
        // divided by 1.8, so a 972-pixel-wide view is 540 pixels high.
        if (picView == null) {
            picView = (SimpleDraweeView) itemView.findViewById(R.id.feed_image);
            picView.setAspectRatio(1.8F);
        }
        String imageUrl = item.getPicUrl();
        // several picture URLs may be joined by a marker; only the first is shown
        if (imageUrl != null && imageUrl.contains("##$,,$##")) {
            // The dollar signs are escaped because split takes a regular expression;
            // a.jpg##$,,$##b.jpg yields a.jpg.
            imageUrl = imageUrl.split("##\\$,,\\$##")[0];
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // The prefix check accepts both http and https addresses; the default mipmap is set as
            // the background behind the image.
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
            // Resource id 0 removes any background or colour left by an earlier bind.
            picView.setBackgroundResource(0);
        }


        if (contentView == null) {
            contentView = (TextView) itemView.findViewById(R.id.feed_content);
        }
        String content = item.getContent();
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
        // The placeholder has nothing to fill, so only visibility and the one-time inflate are
        // handled.
        if (!placeholderInflated) {
            placeholderStub.inflate();
        }
    }

    private void showVote() {
        picStub.setVisibility(View.GONE);
        placeholderStub.setVisibility(View.GONE);
        voteStub.setVisibility(View.VISIBLE);
        if (!voteInflated) {
            voteStub.inflate();
        }

        // Vote children are looked up once after inflation and cached like the picture views.
        if (voteContentView == null) {
            voteContentView = (TextView) itemView.findViewById(R.id.feed_voted_name);
        }
        voteContentView.setText(item.getContent());

        if (voteLayout == null) {
            voteLayout = (VoteLayout) itemView.findViewById(R.id.feed_vote_layout);
        }

        if (voteImageView == null) {
            voteImageView = (SimpleDraweeView) itemView.findViewById(R.id.feed_vote_picture);
        }

        // Reads the picUrl field directly; with no picture the vote options show, and with one the
        // first picture replaces them.
        if (FormatValidator.isEmpty(item.picUrl)) {
            voteImageView.setVisibility(View.GONE);
            voteLayout.setVisibility(View.VISIBLE);
        } else {
            voteImageView.setVisibility(View.VISIBLE);
            voteLayout.setVisibility(View.GONE);
            Uri targetImage;
            if (item.picUrl.contains("##$,,$##")) {
                targetImage = Uri.parse(item.picUrl.split("##\\$,,\\$##")[0]);
            } else {
                targetImage = Uri.parse(item.picUrl);
            }
            // setController comes after setImageURI and replaces its controller with one from
            // buildController, so the holder's image listener receives this request's callbacks.
            voteImageView.setImageURI(targetImage);
            voteImageView.setController(buildController(targetImage));
        }

        // Vote data and listener are set even when a picture hides the layout, so it always holds
        // the current item.
        voteLayout.setData(item, activity);
        voteLayout.setVoteListener(new CommunityHolderVoteListener(this));
    }

    /**
     * Starts the share screen for the bound item. The description falls back to a fixed text when
     * the content is empty. share_img carries the first picture URL only when it begins with http,
     * so colour values and missing pictures are sent as empty strings.
     */
    final void share() {
        Intent intent = new Intent(activity, UmengShareActivity.class);
        intent.putExtra("share_title", "\u5165\u884c\uff3b" + item.getModuleName() + "\uff3d");
        intent.putExtra("share_desc", TextUtils.isEmpty(item.getContent()) ? "\u5165\u884c\uff0c\u5e2e\u4f60\u66f4\u5feb\u66f4\u597d\u627e\u5de5\u4f5c\uff01" : item.getContent());
        intent.putExtra("share_merge", true);
        String imgUrl = item.getPicUrl();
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

        intent.putExtra("share_url", item.getShareLink());
        // The item id is sent under both share_data and share_id.
        intent.putExtra("share_data", item.getId());
        intent.putExtra("share_id", item.getId());
        intent.putExtra("share_type", false);
        intent.putExtra("share_moduleId", item.getModuleId());
        activity.startActivity(intent);
    }

    /**
     * Deletable items send their list position as key_pos. Other items send a title made of the
     * nick and titleSuffix, unless the post is anonymous, in which case no title is sent.
     */
    final void openDoubtOrDelete() {
        Intent intent = new Intent();
        intent.putExtra("key_id", item.id);
        intent.putExtra("key_delete", item.canDelete);
        if (item.canDelete) {
            intent.putExtra("key_pos", position);
        } else {
            if (!item.anonymous) {
                intent.putExtra("key_title", item.nick + titleSuffix);
            }
        }
        // When a fragment is set, the request goes through it, so the reply with request code
        // 36865 reaches that fragment's onActivityResult; otherwise it reaches the activity's.
        if (fragment != null) {
            intent.setClass(fragment.getContext(), DoubtOrDeleteActivity.class);
            fragment.startActivityForResult(intent, 36865);
        } else {
            intent.setClass(activity, DoubtOrDeleteActivity.class);
            activity.startActivityForResult(intent, 36865);
        }
    }

    /**
     * Reads the bound item, so it must not be called before bindData has set it.
     */
    public int getViewType() {
        return item.getType();
    }

    /**
     * Caches the header views and the three stubs, and registers the inflate listeners before any
     * stub can inflate; the click-area listener is attached here once for the holder's whole life.
     */
    @Override
    public void initView(View view) {
        itemView = view;
        nickView = (TextView) view.findViewById(R.id.community_nick);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.community_avatar);
        timeView = (TextView) view.findViewById(R.id.community_time);
        niceCountView = (TextView) view.findViewById(R.id.community_list_item_thumb_up_text);
        commentCountView = (TextView) view.findViewById(R.id.community_list_item_comment_text);
        niceIcon = (ImageView) view.findViewById(R.id.community_list_item_thumb_up_icon);
        commentIcon = (ImageView) view.findViewById(R.id.community_list_item_comment_icon);
        moreIcon = (ImageView) view.findViewById(R.id.community_list_item_more_icon);
        clickArea = view.findViewById(R.id.click_area);

        picStub = (ViewStub) view.findViewById(R.id.community_feed_image_stub);
        placeholderStub = (ViewStub) view.findViewById(R.id.community_feed_placeholder_stub);
        voteStub = (ViewStub) view.findViewById(R.id.community_feed_vote_stub);

        picStub.setOnInflateListener(new CommunityHolderPicInflateListener(this));
        placeholderStub.setOnInflateListener(new CommunityHolderPlaceholderInflateListener(this));
        voteStub.setOnInflateListener(new CommunityHolderVoteInflateListener(this));

        niceButton = view.findViewById(R.id.community_list_item_thumb_up);
        moreButton = view.findViewById(R.id.community_list_item_more);


        clickArea.setOnClickListener(clickListener);
    }

    /**
     * Stores the item first, because bindItem and bindListeners both read it, and bindListeners
     * tags the nice button with it.
     */
    @Override
    public void bindData(CommunityItemData data, int pos) {
        position = pos;
        item = data;
        this.position = pos;
        bindItem();
        bindListeners();
    }

    public void setListener(CommunityListener listener) {
        this.listener = listener;
    }

    public interface CommunityListener {
        void onNiceClick(CommunityItemData data, int position);

        void onCommentClick(CommunityItemData data, int position);
    }
}
