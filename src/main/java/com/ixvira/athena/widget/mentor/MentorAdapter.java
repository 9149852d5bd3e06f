/*
 * Builds mentor list rows. Each row view keeps a MentorHolder in its tag, so a recycled view skips
 * inflation and view lookup and only rebinds the MentorData for its position.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.widget.BaseRefreshAdapter;

/**
 * 精英list adapter
 */
public class MentorAdapter extends BaseRefreshAdapter {

    public MentorAdapter(Context activity) {
        super(activity);
    }


    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        MentorHolder holder;
        if(convertView==null){
            holder=new MentorHolder();
            // The row is inflated with a null parent, then paired through setTag with a holder
            // that is kept for later reuse.
            convertView=inflater.inflate(R.layout.view_mentor_item,null);
            holder.initView(convertView);
            convertView.setTag(holder);
        }else{
            holder=(MentorHolder) convertView.getTag();
        }

        holder.bindData((MentorData) items.get(i), i);
        return convertView;
    }
}
