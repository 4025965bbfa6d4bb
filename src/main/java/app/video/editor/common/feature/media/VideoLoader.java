/*
 * Keeps the category and page between calls. load starts a category at page 1 and loadMore steps
 * the page. Both go through fetch, which builds the query URL and turns the response's hits array
 * into VideoMeta objects.
 */
package app.video.editor.common.feature.media;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.selvolor.textanimation.promovideomaker.typography.API.GetRequest;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;
import com.selvolor.textanimation.promovideomaker.typography.Models.VideoMeta;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches videos of a category, one page at a time; each page's videos go to the listener, on the
 * main thread.
 */
public class VideoLoader {
    private static final int PER_PAGE = 20;

    public LoadListener listener;
    public String category;
    public int page;

    public interface LoadListener {
        void onVideosLoaded(List<VideoMeta> videos);

        void onError(VolleyError error);
    }

    public void load(Context context, String category) {
        this.category = category;
        // Resetting here makes a new search start from the first page, whatever was loaded before.
        page = 1;
        fetch(context);
    }

    /** The next page of the same category; a page past the last one has no videos. */
    public void loadMore(Context context) {
        // The page advances before the request and is not rolled back on an error or an empty
        // answer.
        page++;
        fetch(context);
    }

    private void fetch(Context context) {
        // Uri.encode escapes the category, so "city night" on page 2 gives
        // ?q=city%20night&page=2&per_page=20.
        String url = BaseLine.getApiVideos() + "?q=" + Uri.encode(category) + "&page=" + page + "&per_page=" + PER_PAGE;
        new GetRequest(context, url).setGetRequestListener(new GetRequest.GetRequestListner() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray hits = response.optJSONArray("hits");
                List<VideoMeta> videos = new ArrayList<>();
                // A response without a hits array yields an empty list rather than an error.
                for (int i = 0; hits != null && i < hits.length(); i++) {
                    videos.add(new VideoMeta(hits.optJSONObject(i)));
                }
                // The listener is read when the answer arrives, so a listener set or replaced
                // after the call still hears it; with none, the page is dropped.
                if (listener != null) listener.onVideosLoaded(videos);
            }

            @Override
            public void onError(VolleyError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }
}
