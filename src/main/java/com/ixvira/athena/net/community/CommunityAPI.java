package com.ixvira.athena.net.community;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * Publishing community posts, and the random cover picture of a picture post.
 */
public class CommunityAPI {

    private static ApiClient service() {
        return new ApiClient("community");
    }

    public static String loadRandomCover(BaseResponseListener listener) {
        return service().requestGet("cover", null, listener);
    }

    /**
     * A picture post: picUrl is the cover URL or a colour code; lon, lat and address place it.
     */
    public static String post(String content, int type, boolean anonymous, String picUrl, double lon, double lat,
                              String address, int moduleId, BaseResponseListener listener) {
        return service().requestPost("post", MapUtils.buildParams(
                new String[]{"content", "type", "anonymous", "picUrl", "lon", "lat", "location", "moduleId"},
                content, type, anonymous, picUrl, lon, lat, address, moduleId), listener);
    }

    /**
     * A text post or a poll: options are joined by "##$,,$##", "" for a text post.
     */
    public static String post(String content, int type, boolean anonymous, int moduleId, String options,
                              BaseResponseListener listener) {
        return post(content, type, anonymous, moduleId, options, null, listener);
    }

    public static String post(String content, int type, boolean anonymous, int moduleId, String options,
                              String picUrl, BaseResponseListener listener) {
        return service().requestPost("post", MapUtils.buildParams(
                new String[]{"content", "type", "anonymous", "moduleId", "options", "picUrl"},
                content, type, anonymous, moduleId, options, picUrl), listener);
    }
}
