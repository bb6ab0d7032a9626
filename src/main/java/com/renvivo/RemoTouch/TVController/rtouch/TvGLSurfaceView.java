/*
 * GLSurfaceView that builds a VideoRenderer from the context and installs it as its renderer
 * during construction.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class TvGLSurfaceView extends GLSurfaceView{

        protected VideoRenderer renderer;

        public TvGLSurfaceView(Context context) {
                super(context);
                renderer = new VideoRenderer(context);
                setRenderer(renderer);
        }

}
