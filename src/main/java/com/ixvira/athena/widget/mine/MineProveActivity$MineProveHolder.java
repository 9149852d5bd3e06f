package com.ixvira.athena.widget.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.MineProveItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * Binds one prove row: post nick, time and module name.
 */
public class MineProveActivity$MineProveHolder implements BaseSwipeActivity.ViewHolder<MineProveItemData> {
    public TextView titleView;
    public TextView timeView;
    public TextView moduleView;
    final MineProveActivity activity;

    public MineProveActivity$MineProveHolder(MineProveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initView(View view) {
        this.titleView = (TextView) view.findViewById(R.id.item_title);
        this.timeView = (TextView) view.findViewById(R.id.item_time);
        this.moduleView = (TextView) view.findViewById(R.id.item_module);
    }

    @Override
    public void bindData(MineProveItemData data, int position) {
        // A null or empty nick is written as "", so a recycled row never keeps the previous title.
        if (!TextUtils.isEmpty(data.getPostNick())) {
            this.titleView.setText(data.getPostNick());
        } else {
            titleView.setText("");
        }
        // The create time is shown as the server's string, with no date formatting.
        timeView.setText(data.getCreateTime());
        moduleView.setText(data.getModuleName());
    }
}
