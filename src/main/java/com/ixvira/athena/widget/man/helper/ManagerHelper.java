/*
 * Fills the mentor summary area of a BaseActivity. loadMentor shows the preload dialog and fetches
 * mentor data through MentorService into a MentorDataCallback. That callback passes the parsed
 * data to bindMentor and then closes the dialog. bindMentor shows either an appointment panel or a
 * profile panel, and picks the header's click target by the number of open appointments. The
 * listeners and the callback read the package-visible activity, dialog and app fields.
 */
package com.ixvira.athena.widget.man.helper;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.api.MentorService;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.MentorDisplayData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;

public class ManagerHelper {
    BaseActivity activity;
    PreloadDialog dialog;
    PalaceApplication app;

    private View findView(int id){
        return activity.findViewById(id);
    }

    private void init(){
    }

    public static ManagerHelper create(BaseActivity a, PreloadDialog d) {
        return new ManagerHelper(a, d);
    }

    /**
     * Private, so instances come only from create; no views are looked up here.
     */
    private ManagerHelper(BaseActivity a, PreloadDialog d) {
        this.activity = a;
        this.dialog = d;

        app = activity.getPalaceApplication();
        init();
    }

    /**
     * 绑定数据
     * @param mentor
     */
    void bindMentor(MentorDisplayData mentor) {
        View header = findView(R.id.mentor_header);
        // One panel is made visible and the other hidden, so only one shows at a time.
        if (mentor.isHasApmt()) {
            findView(R.id.no_appointment).setVisibility(View.GONE);
            findView(R.id.has_appointment).setVisibility(View.VISIBLE);

            int apmt_num = mentor.getOpenningApmtNum();
            TextView apmt_no = (TextView) findView(R.id.appointment_num);
            apmt_no.setText(String.format("目前有%d个预约", apmt_num));

            TextView apmt_time_desc = (TextView) findView(R.id.appointment_time_desc);
            // With exactly one open appointment, the time is shown as yyyy-MM-dd HH:mm and the
            // header opens that appointment's detail. With any other count, the time line is
            // hidden and the header opens the mentor date screen.
            if (apmt_num == 1) {
                apmt_time_desc.setVisibility(View.VISIBLE);
                apmt_time_desc.setText(FormatUtil.formatDate(mentor.getApmtTime(), "yyyy-MM-dd HH:mm"));
                header.setOnClickListener(new AppointmentClickListener(this, mentor));
            } else {
                apmt_time_desc.setVisibility(View.GONE);
                header.setOnClickListener(new MentorDateClickListener(this));
            }
        } else {
            findView(R.id.no_appointment).setVisibility(View.VISIBLE);
            findView(R.id.has_appointment).setVisibility(View.GONE);

            SimpleDraweeView avatarView = (SimpleDraweeView) findView(R.id.mentor_avatar);
            // Without an avatar URL, an empty Uri is passed instead of null.
            if (mentor.getAvator() != null) {
                avatarView.setImageURI(Uri.parse(mentor.getAvator()));
            } else {
                avatarView.setImageURI(Uri.parse(""));
            }
            TextView nameView = (TextView) findView(R.id.mentor_name);
            nameView.setText(mentor.getName());

            TextView commentView = (TextView) findView(R.id.mentor_comment);
            commentView.setText(mentor.getTitle());
        }

        // Follower, page-view and article counts are filled in on both branches.
        TextView followsView = (TextView) findView(R.id.follows);
        followsView.setText(String.valueOf(mentor.getFloNum()));

        TextView page_view = (TextView) findView(R.id.pv_num);
        page_view.setText(String.valueOf(mentor.getPv()));

        TextView articleNumView = (TextView) findView(R.id.article_num);
        articleNumView.setText(String.valueOf(mentor.getArticleNum()));
    }

    /**
     * 加载导师数据
     */
    public void loadMentor() {
        // The dialog is shown before the request; MentorDataCallback dismisses it after handling a
        // reply.
        dialog.show();
        MentorService.instance.fetch(new MentorDataCallback(this, app));
    }
}
