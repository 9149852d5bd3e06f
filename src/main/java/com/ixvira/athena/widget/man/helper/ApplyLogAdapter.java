/*
 * Turns the helper's logs list into rows of R.layout.applylog_row, each showing the log text and
 * its formatted date-time. It reads helper.logs on every call, so swapping that list and calling
 * notifyDataSetChanged is enough to refresh the ListView.
 */
package com.ixvira.athena.widget.man.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.ApplyLogModel;
import com.ixvira.seiya.util.DateFormatUtils;

class ApplyLogAdapter extends BaseAdapter {

    final ApplyAuditHelper helper;

    ApplyLogAdapter(ApplyAuditHelper h){
        super();
        helper = h;
    }

    public ApplyLogModel getLog(int index){
        return helper.logs.get(index);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, for example when a reply carried no data.
        return helper.logs == null ? 0 : helper.logs.size();
    }

    @Override
    public Object getItem(int position) {
        return getLog(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the ListView is reused; a new one is inflated only when none is
        // passed.
        if (convertView == null) {
            convertView = helper.activity.getLayoutInflater().inflate(R.layout.applylog_row, parent, false);
        }

        TextView logTitle = (TextView) convertView.findViewById(R.id.log_title);
        TextView logTime = (TextView) convertView.findViewById(R.id.log_time);

        ApplyLogModel log = helper.logs.get(position);
        logTitle.setText(log.text);
        logTime.setText(DateFormatUtils.formatDateTime(log.dateTime));
        return convertView;
    }
}
