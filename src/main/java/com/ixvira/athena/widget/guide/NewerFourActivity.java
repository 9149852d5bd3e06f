/*
 * Guide step that shows the first mentor in the tag category chosen earlier, then passes that
 * mentor on to NewerFiveActivity. init reads tag_id, quits on a negative one, shows the dialog and
 * requests page 1 of mentors for the tag. When the tag has no mentors the listener asks once more
 * for all mentors (tag -1) before giving up. nowMentor, filled by the listener, gates onClick. The
 * back key is swallowed.
 */
package com.ixvira.athena.widget.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.model.MentorFilterData;
import com.ixvira.athena.model.MentorPageModel;
import com.ixvira.athena.service.MentorService;
import com.ixvira.athena.utils.ViewUtils;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;
import com.ixvira.seiya.widget.tagview.TagListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class NewerFourActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Also records that the fallback has been used: once it is -1, an empty result finishes
     * instead of retrying.
     */
    int tagId = -1;
    TextView btnNext;
    PreloadDialog dialog;
    /**
     * Null until a mentor loads; onClick ignores taps until then.
     */
    MentorData nowMentor;

    VolleyListener getMentorListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newer_four_activity);
        init();
    }

    private void init() {
        // A missing extra yields -1, so the screen finishes at once.
        tagId = getIntent().getIntExtra("tag_id", -1);
        if (tagId < 0) {
            finish();
        } else {
            dialog = new PreloadDialog(this);
            findViewById(R.id.newer_4_lay).setOnClickListener(this);
            btnNext = (TextView) findViewById(R.id.newer_next);
            // Network errors, unparseable bodies and status "error" all finish the screen; only
            // the last two show a toast.
            getMentorListener = new VolleyListener(application2) {
                @Override
                public void onErrorResponse(VolleyError err) {
                    super.onErrorResponse(err);
                    finish();
                    closeLoading();
                }

                @Override
                public void onResponse(String result) {
                    Log.e("new_mentorlist", result);
                    FFResponse<MentorPageModel> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<MentorPageModel>>() {});
                    if (response == null) {
                        ToastUtils.showShort(NewerFourActivity.this.application2, "请求服务器出错");
                        finish();
                    } else {
                        if ("error".equals(response.status)) {
                            ToastUtils.showShort(NewerFourActivity.this.application2, response.error);
                            finish();
                        } else {
                            List<MentorData> dataList = response.data.getResult();
                            // Example: tag 5 returns no mentors, so tagId becomes -1 and all
                            // mentors are requested. If that list is also empty the tagId < 0
                            // branch finishes, so at most two requests are made.
                            if (dataList != null && dataList.size() > 0) {
                                nowMentor = dataList.get(0);
                                fillPage(nowMentor);
                            } else if (tagId < 0) {
                                finish();
                            } else {
                                tagId = -1;
                                MentorService.getMentorList(-1,1,getMentorListener);
                            }
                        }
                    }
                    // Runs after every branch, including the one that has just sent the fallback
                    // request, so the dialog is already closed while that request is pending.
                    closeLoading();
                }
            };
            dialog.show();
            MentorService.getMentorList(tagId,1,getMentorListener);
        }
    }

    private void fillPage(MentorData resultItemData) {
        TextView name = (TextView) findViewById(R.id.mentor_name);
        TextView title = (TextView) findViewById(R.id.mentor_title);
        TextView hot = (TextView) findViewById(R.id.mentor_hot);
        TagListView tag = (TagListView) findViewById(R.id.tags_list);
        SimpleDraweeView headView = (SimpleDraweeView) findViewById(R.id.mentor_pic);
        // A width-to-height ratio of 1.8, so the image is 1.8 times as wide as it is tall.
        headView.setAspectRatio(1.8f);
        // Uri.parse needs a non-null string, so a missing picture is given "".
        if (resultItemData.getMainPic() != null) {
            headView.setImageURI(Uri.parse(resultItemData.getMainPic()));
        } else {
            headView.setImageURI(Uri.parse(""));
        }
        name.setText(resultItemData.getName());
        if (resultItemData.getTitle() != null) {
            title.setText(resultItemData.getTitle());
        } else {
            title.setText("");
        }
        // Prefixing "" turns the follower count into text; passing an int to setText would be
        // treated as a resource id.
        hot.setText("" + resultItemData.getFollower());

        List<MentorFilterData> tags = resultItemData.getTags();
        // Only a null list hides the tag row; an empty list still shows it, with no tags.
        if (tags != null) {
            tag.setVisibility(View.VISIBLE);
            tag.setAdapter(ViewUtils.getMentorTagAdapter(tags, R.layout.mentor_tag_item));
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 关闭loading */
    private void closeLoading() {
        // 关闭预加载框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newer_4_lay:
                if (nowMentor == null) {
                    break;
                }
                btnNext.setEnabled(true);
                Intent intent = new Intent(NewerFourActivity.this, NewerFiveActivity.class);
                // NewerFiveActivity reads this key to load the mentor's topic.
                intent.putExtra("mentor_id",nowMentor.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                finish();
                break;
            default:
                break;
        }
    }
}
