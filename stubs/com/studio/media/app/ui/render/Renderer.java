// Stands in for com.studio.media's renderer engine (served by no registry): only the listener that
// VideoRenderer reports to.
package com.studio.media.app.ui.render;

import java.io.File;

public interface Renderer {
    /** Heard on the main thread. */
    interface RenderListener {
        void onProgressChange(float progress);

        void onRenderError(Exception e);

        void onRendered(File file);
    }
}
