/*
 * init reads the whole file into memory, then POSTs those bytes as application/octet-stream to the
 * upload endpoint, with the file name as a query parameter. A read failure and the network answer
 * both reach the one listener asynchronously.
 */
package com.selvolor.textanimation.promovideomaker.typography.API;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Uploads a file's bytes to the server under the file's name; the answer holds its "location"
 * URL. Volley answers on the main thread, so the listener set right after init() hears it.
 */
public class Upload {
    public interface OnUploadListener {
        void onError(String s);

        void onUploaded(JSONObject response);
    }

    private final Context context;
    private final File file;
    private OnUploadListener listener;

    public Upload(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public void init() {
        // The buffer is sized from file.length(), and readFully fills it exactly; if the file
        // shrinks in between, readFully throws EOFException, an IOException handled below.
        final byte[] body = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(body);
        } catch (final IOException e) {
            // Posted rather than called, so a read failure arrives after init returns, as a
            // network answer would, once setOnUploadListener has run.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(e.toString()));
            return;
        }
        final RequestQueue queue = Volley.newRequestQueue(context);
        // For a file named "clip 1.mp4" the URL ends in ?name=clip%201.mp4.
        String url = BaseLine.getApiUpload() + "?name=" + Uri.encode(file.getName());
        queue.add(new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                // The listener is not null-checked, so it must be set before the answer arrives.
                listener.onUploaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                listener.onError(error.toString());
            }
        }) {
            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }
        });
    }

    public void setOnUploadListener(OnUploadListener listener) {
        this.listener = listener;
    }
}
