/*
 * Shows the audit progress of an application as a list. The helper finds a ListView in the given
 * activity and backs it with an ApplyLogAdapter that reads the helper's logs field. loadLogs asks
 * ApplyLogService to fetch entries into an ApplyLogCallback. That callback replaces logs with the
 * fetched list, closes the shared preload dialog and makes the adapter redraw.
 */
package com.ixvira.athena.widget.man.helper;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixvira.athena.api.ApplyLogService;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ApplyLogModel;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 查看审核进程
 */
public class ApplyAuditHelper {
    BaseAdapter adapter;
    List<ApplyLogModel> logs;
    BaseActivity activity;
    PreloadDialog dialog;
    PalaceApplication app;

    private ListView listView;
    private BaseResponseListener logCallback;

    private View findView(int id){
        return activity.findViewById(id);
    }

    public static ApplyAuditHelper create(BaseActivity main, PreloadDialog d){
        return new ApplyAuditHelper(main, d);
    }

    public ApplyAuditHelper(BaseActivity main, PreloadDialog d){
        // The adapter is built before init assigns logs, which is why its getCount accepts a null
        // list.
        this.adapter = new ApplyLogAdapter(this);
        this.activity = main;
        this.dialog = d;
        this.app = main.getPalaceApplication();
        init();
    }

    /**
     * Needs the activity's layout to be set, because the ListView is looked up there. logs starts
     * empty, so no rows show until a fetch succeeds.
     */
    public void init(){
        listView = (ListView)findView(R.id.listView);
        listView.setAdapter(adapter);
        logs = new ArrayList<>();
        logCallback = new ApplyLogCallback(this, app);
    }

    public void loadLogs(){
        new ApplyLogService().fetch(logCallback);
    }
}
