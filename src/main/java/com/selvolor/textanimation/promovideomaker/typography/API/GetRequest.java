/*
 * Wraps one Volley JsonObjectRequest in a queue of its own. The queue starts in the constructor
 * and stops once the answer or error arrives, and either one goes on to the listener.
 */
package com.selvolor.textanimation.promovideomaker.typography.API;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * A JSON GET, sent as soon as it is made. Volley answers on the main thread, so the listener set
 * right after creation hears the answer.
 */
public class GetRequest {
    public GetRequestListner listener;

    public interface GetRequestListner {
        void onResponse(JSONObject response);

        void onError(VolleyError error);
    }

    public GetRequest(Context context, String url) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        // A null request body makes JsonObjectRequest a GET.
        queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Each request builds its own queue, so stopping it here ends that queue's threads
                // once its only request is done.
                queue.stop();
                // With no listener set, the answer is dropped.
                if (listener != null) listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                if (listener != null) listener.onError(error);
            }
        }));
    }

    public void setGetRequestListener(GetRequestListner listener) {
        this.listener = listener;
    }
}
