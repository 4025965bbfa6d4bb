package app.media.helper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.VolleyError;
import com.selvolor.textanimation.promovideomaker.typography.API.GetRequest;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches images for a query, one page at a time: each answer's hits (webformatURL, largeImageURL...)
 * go to the listener, with whether a later page has more.
 */
public class PixabayLoader {
    private static final int PER_PAGE = 20;

    public Context context;
    public int page = 1;
    public String query;
    public String url;
    public Listener listener;

    public interface Listener {
        void onCanLoadMoreRecords(Boolean canLoadMore);

        void onImageUrlLoaded(List<JSONObject> images);
    }

    public PixabayLoader(Context context) {
        this.context = context;
    }

    public String buildUrl() {
        return BaseLine.getApiImages() + "?q=" + Uri.encode(query) + "&page=" + page + "&per_page=" + PER_PAGE;
    }

    public void fetch(String url) {
        new GetRequest(context, url).setGetRequestListener(new GetRequest.GetRequestListner() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray hits = response.optJSONArray("hits");
                List<JSONObject> images = new ArrayList<>();
                for (int i = 0; hits != null && i < hits.length(); i++) {
                    images.add(hits.optJSONObject(i));
                }
                if (listener != null) {
                    listener.onCanLoadMoreRecords(page * PER_PAGE < response.optInt("totalHits"));
                    listener.onImageUrlLoaded(images);
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.e("PixabayLoader", "fetch: " + error);
                // Nothing more is loaded; the listener hears an empty page, so its loading state ends.
                if (listener != null) listener.onImageUrlLoaded(new ArrayList<JSONObject>());
            }
        });
    }
}
