/*
 * init serialises the template from the application's GlobalClass with makeJson and encodes it as
 * UTF-8. It then sends it by POST through a queue made for this one request, which stops when the
 * request answers.
 */
package com.selvolor.textanimation.promovideomaker.typography.API;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Posts the current template (GlobalClass.getTemplate) as JSON to the url; the answer is logged. */
public class PostTemplate {
    public static final String TAG = "PostTemplate";
    private final Context context;
    private final String url;

    public PostTemplate(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void init() {
        // The body is taken once here, so template changes made after init are not sent; getBody
        // returns these bytes in place of the request's null JSON body.
        final byte[] body = ((GlobalClass) context.getApplicationContext()).getTemplate().makeJson().getBytes(StandardCharsets.UTF_8);
        final RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                // An answer that does not parse as a JSON object goes to the error listener
                // instead.
                Log.i(TAG, "onResponse: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Log.e(TAG, "onErrorResponse: ", error);
            }
        }) {
            // JsonObjectRequest keeps its JSON content type, so the server receives the template
            // text as application/json.
            @Override
            public byte[] getBody() {
                return body;
            }
        });
    }
}
