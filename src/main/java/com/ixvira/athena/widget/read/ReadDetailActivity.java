/*
 * Shows one article in one of two ways. With a positive id, or with no path, the detail is fetched
 * through ShareApi and bound by bindDetail. With only a path, the page is loaded straight into the
 * WebView and the bottom bar is hidden. onCreate closes the screen when it has neither a positive
 * id nor a path, and onResume calls loadData each time, which fetches only while detail is still
 * null. Comment and collect actions return through onActivityResult, which keeps the returned
 * request code in pendingRequest for the next bindDetail. finish always returns RESULT_OK.
 */
package com.ixvira.athena.widget.read;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.api.LoadListener;
import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.mentor.MentorMainPageActivity;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.athena.widget.umengapi.UmengShareActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ShareManager;

public class ReadDetailActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Loaded article; shareArticle does nothing while it is null, and loadData stops refetching
     * once it is set.
     */
    ReadDetailData detail;
    WebView webView;

    int articleId;
    String articlePic;
    String articlePath;
    String articleName;

    TextView commentCountView;
    PreloadDialog progressDialog;
    ImageView collectButton;

    /**
     * Request codes for startActivityForResult. onActivityResult treats REQUEST_LOGIN specially
     * and treats any other code returned with RESULT_OK as a reason to reload the detail.
     */
    final int REQUEST_COMMENT = 32777;
    public final int REQUEST_LOGIN = 32775;
    public final int REQUEST_COLLECT = 32776;

    /**
     * -1 means no pending request; otherwise it holds the request code that triggered the current
     * reload. bindDetail resets it to -1 at its end.
     */
    int pendingRequest = -1;

    private BaseResponseListener detailCallback;

    void bindDetail(ReadDetailData data) {
        // The referee avatar, the referee name and the collect button's tag are bound only on a
        // normal load, not on reloads started from onActivityResult.
        if (pendingRequest < 0) {
            SimpleDraweeView refereeLogo = (SimpleDraweeView) findViewById(R.id.user_avatar);
            TextView refereeName = (TextView) findViewById(R.id.referee_name);

            String refereeUrl = data.getRefereeAvatar();
            if (!TextUtils.isEmpty(refereeUrl)) {
                refereeLogo.setImageURI(Uri.parse(refereeUrl));
            }else{
                refereeLogo.setImageURI(Uri.parse(""));

            }

            String refereeText = data.getRefereeName();
            if (!TextUtils.isEmpty(refereeText)) {
                refereeName.setText(refereeText);
            }else{
                // A fixed fallback name is shown when the detail has no referee name.
                refereeName.setText("入行");
            }
            collectButton.setTag(R.string.tag_object, data);
        }

        // A value of 1 selects the first collect icon; any other value selects the second icon and
        // may replay a pending collect.
        if (data.getIsMyCollected() == 1) {
            collectButton.setImageResource(R.mipmap.subscribe_detail_collect);
        }else{
            collectButton.setImageResource(R.mipmap.subscribe_detail_collect1);
            // start pending task
            if (pendingRequest == REQUEST_COLLECT) {
                collectButton.performClick();
            }
        }

        // A count of 0 or less leaves the label empty; a count of 3 shows "3".
        if (data.getCommentCount() > 0) {
            commentCountView.setText(String.valueOf(data.getCommentCount()));
        }else{
            commentCountView.setText("");
        }

        pendingRequest = -1;
    }

    private void initViews() {
        progressDialog = new PreloadDialog(this);

        commentCountView = (TextView) findViewById(R.id.comment_count);

        webView = (WebView) findViewById(R.id.read_detail_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the loaded page. Zoom support is turned off while the built-in
        // zoom controls flag is on, and web cache files go to the directory from AppPrefs.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setAppCachePath(AppPrefs.getWebCacheDir(this));

        webView.setWebViewClient(new ReadDetailWebViewClient(this));

        collectButton = (ImageView) findViewById(R.id.button_collect_switch);
        // The collect listener gets this activity, the application and both icon resources, so it
        // can switch the icon itself.
        collectButton.setOnClickListener(new ReadDetailLoginAction(this,
                application2, R.mipmap.subscribe_detail_collect,
                R.mipmap.subscribe_detail_collect1,
                new LoadListener()
        ));

        findViewById(R.id.write_comment).setOnClickListener(this);
        findViewById(R.id.referer_part).setOnClickListener(this);
        findViewById(R.id.share_button).setOnClickListener(this);
    }

    private void shareArticle() {
        if (detail != null) {
            Intent intent = new Intent(this, UmengShareActivity.class);
            intent.putExtra("share_title", detail.title);
            // An empty summary falls back to a fixed description, and a null picture URL becomes
            // an empty string, so the share screen always receives non-null extras.
            intent.putExtra("share_desc", TextUtils.isEmpty(detail.summary) ? "入行推荐，必属精品" : detail.summary);
            intent.putExtra("share_img", detail.picUrl == null ? "" : detail.picUrl);
            intent.putExtra("share_url", detail.getDetailPath());

            intent.putExtra("share_refer", pageRefer);
            // The article id is sent as both share_data and share_id.
            intent.putExtra("share_data", detail.id);
            intent.putExtra("share_id", detail.id);
            startActivity(intent);
        }
    }

    private void loadData() {
        // The share button uses the same test. A positive id or a missing path takes the API
        // route; only a path with id 0 or less opens the raw page. For example, id 0 with a path
        // set runs the else branch.
        if (articleId > 0 || TextUtils.isEmpty(articlePath)) {
            // Keeps each onResume from refetching once the detail has been loaded.
            if (detail == null) {
                showProgress();
                ShareApi.CommentPageLoader.loadArticleDetail(application2.userId, articleId, detailCallback);
            }
        }else{
            if (!TextUtils.isEmpty(articleName)) {
                // The title comes from the "article_name" extra, with a fixed fallback when it is
                // empty.
                toolbar.setTitle(articleName);
            }else{
                toolbar.setTitle("活动详情");
            }
            webView.loadUrl(articlePath);

            // Comment, collect and referee controls are hidden because a raw page has no article
            // id to act on.
            findViewById(R.id.detail_bottom_lay).setVisibility(View.GONE);
        }
    }

    private void initCallbacks() {
        detailCallback = new ReadDetailResponseCallback(this, application2);
    }

    final void hideProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new PreloadDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Logged-in users go to the comment screen for REQUEST_COMMENT. Others go to login for
     * REQUEST_LOGIN, and onActivityResult reopens this method after a successful login.
     */
    private void openComment() {
        if (application2.isLoggedIn()) {
            Intent intent = new Intent(this, ReadCommentActivity.class);
            intent.putExtra("key_article_id", articleId);
            startActivityForResult(intent, REQUEST_COMMENT);
        }else{
            openActivityForResult(LoginActivity.class, REQUEST_LOGIN);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled login or comment screen changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                // start comment
                pendingRequest = requestCode;
                openComment();
            }else{
                // refresh data
                pendingRequest = requestCode;
                showProgress();
                ShareApi.CommentPageLoader.loadArticleDetail(application2.userId, articleId, detailCallback);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.referer_part:
                Intent intent = new Intent(this, MentorMainPageActivity.class);
                // Reads the referee id from the loaded detail to open that mentor's page.
                intent.putExtra("mentor_id", detail.getRefereeId());
                startActivity(intent);
                break;

            case R.id.write_comment:
                openComment();
                break;

            case R.id.share_button:
                if (articleId > 0 || TextUtils.isEmpty(articlePath)) {
                    shareArticle();
                }else{
                    Intent shareIntent = new Intent(this, UmengShareActivity.class);
                    shareIntent.putExtra("share_title", articleName);
                    shareIntent.putExtra("share_img", articlePic);
                    shareIntent.putExtra("share_url", articlePath);
                    shareIntent.putExtra("share_desc", articleName);

                    shareIntent.putExtra("share_refer", pageRefer);
                    // A raw page has no article id, so -1 is sent for both share_data and
                    // share_id.
                    shareIntent.putExtra("share_data", -1);
                    shareIntent.putExtra("share_id", -1);
                    startActivity(shareIntent);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_detail_activity);

        showBackNavigation(1);
        ShareManager.initShare(this);
        pageRefer = "read_detail";

        // Defaults to 0 when the extra is absent.
        articleId = extras2.getInt("article_id", 0);
        articlePath = extras2.getString("article_path");
        articleName = extras2.getString("article_name");
        articlePic = extras2.getString("article_pic");
        // At least a positive id or a path is needed; with neither there is nothing to show.
        if (articleId <= 0 && TextUtils.isEmpty(articlePath)) {
            finish();
        }else{
            initViews();
            initCallbacks();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the initial load starts
        // here.
        loadData();
    }

}
