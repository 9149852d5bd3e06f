package com.ixvira.stubserver;

import java.util.ArrayList;
import java.util.List;

/** One page of a list, serialised as {"page","totalPage","result"}; pages count from 1. */
public class Page {
    public int page;
    public int totalPage;
    public List<Object> result = new ArrayList<Object>();

    public static Page of(List<?> all, int page, int pageSize) {
        Page p = new Page();
        p.page = Math.max(page, 1);
        // an empty list is one empty page
        p.totalPage = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        int from = (p.page - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            p.result.add(all.get(i));
        }
        return p;
    }
}
