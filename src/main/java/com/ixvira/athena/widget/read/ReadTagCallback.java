/*
 * Maps the panel's tab titles to the tag ids the server returns. Each returned tag whose name
 * matches one of the first four titles sets the id at that index. After that, whatever the
 * outcome, the panel reloads and binds its content. A tab with no matching tag keeps its previous
 * id.
 */
package com.ixvira.athena.widget.read;

import android.content.Context;

import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

class ReadTagCallback extends BaseResponseListener {
    
    final ReadListPanel subPanel;

    ReadTagCallback(ReadListPanel subPanel, Context context) {
        super(context);
        this.subPanel = subPanel;
    }

    @Override
    public void onResponse(String responseString) {
        FFResponse<?> data = JsonUtils.fromJson(responseString, new ReadTagTypeRef(this));
        
        if (data == null) {
            ToastUtils.showShort(subPanel.activity, "请求服务器出错");
        } else if ("error".equals(data.status)) {
            ToastUtils.showShort(subPanel.activity, data.error);
        } else {
            List<ReadTagData> tagList = (List<ReadTagData>) data.getData();
            
            // map each known tab title to the tag id the server returned for it
            for (int i = 0; tagList != null && i < tagList.size(); i++) {
                ReadTagData tag = tagList.get(i);
                
                // tabTitles needs at least four non-null entries. The first matching title wins, a
                // tag whose name matches no title is skipped, and a duplicate name overwrites the
                // id set by an earlier tag.
                for (int j = 0; j < 4; j++) {
                    if (subPanel.tabTitles[j].equals(tag.getName())) {
                        subPanel.tabTagIds[j] = tag.getId();
                        break;
                    }
                }
            }
        }
        
        // Reload and bind also run after an error, so the panel still shows, using whatever tag
        // ids it held.
        subPanel.reload();
        subPanel.bindContent();
    }
}
