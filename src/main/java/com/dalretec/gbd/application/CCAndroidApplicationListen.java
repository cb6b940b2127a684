/*
 * Bridges an Android GL surface view to a user renderer. The constructor builds the surface view
 * with this object as its renderer, and GLSurfaceView then calls the GL callbacks on its render
 * thread. onSurfaceCreated wraps the GL handle and publishes it through Gbd. onSurfaceChanged
 * records the view size, recomputes the app-to-view density and runs the user's onCreate once.
 * onDrawFrame advances time, updates the canvas, delivers pending lifecycle events and draws.
 * onPause, onResume and onDestory only set flags that the next onDrawFrame consumes, so the user's
 * lifecycle callbacks run inside a frame. setLandscape and setPortrait fit the fixed app
 * resolution into the screen while keeping its aspect ratio.
 */
package com.dalretec.gbd.application;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.Graphics;
import com.dalretec.gbd.graphics.font.CCBitmapFont;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.opengl.GL20;
import com.dalretec.gbd.opengl.GLCommon;
import com.dalretec.gbd.opengl.GLU;
import com.dalretec.gbd.opengl.android.AndroidGL10;
import com.dalretec.gbd.opengl.android.AndroidGL11;
import com.dalretec.gbd.opengl.android.AndroidGLU;
import com.dalretec.gbd.surfaceview.CCDefaultGLSurfaceView;
import com.dalretec.gbd.surfaceview.CCEglConfigChooser;
import com.dalretec.gbd.surfaceview.CCResolutionStrategy;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.surfaceview.GLSurfaceViewCupcake;
import com.dalretec.gbd.utils.CCDebug;
import com.dalretec.gbd.utils.CCTimer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class CCAndroidApplicationListen implements Graphics, GLSurfaceView.Renderer {
	public final CCAndroidApplicationConfiguration config;
	public final View view;
	
	/**
	 * Ratio of app size to view size, recomputed by updateDensity; it stays 1 until the surface
	 * size is first known.
	 */
	public float densityX = 1, densityY = 1;
	
    public CCUserRenderer mUserRender;
    
	public boolean mIsRunning = false;    
    /**
     * Pending-event flags set by the lifecycle methods and cleared by onDrawFrame after forwarding
     * each event to the user renderer.
     */
    public volatile boolean created = false;
    public volatile boolean pause = false;
    public volatile boolean resume = false;
    public volatile boolean destroy = false;
    
    /**
     * Defaults to RGB565 with a 16-bit depth buffer until logConfig replaces it with the values of
     * the chosen EGL config.
     */
    public Graphics.BufferFormat bufferFormat = new Graphics.BufferFormat(5, 6, 5, 0, 16, 0, 0, false);
    
	public GLCommon mGl;
	public GL10 mGl10;
	public GL11 mGl11;
	public GL20 mGl20;
	public AndroidGLU mGlu;
    
	/**
	 * One-element scratch buffer that getAttrib reuses as the out parameter for every attribute
	 * query.
	 */
	public int[] value = new int[1];
	
	public int appWidth, appHeight;
	public int viewWidth, viewHeight;
    
    /**
     * config is assigned before the view is built because createGLSurfaceView and
     * getEglConfigChooser read its color, depth, stencil and sample settings.
     */
    public CCAndroidApplicationListen(CCAndroidApplication application, CCUserRenderer userRender, CCAndroidApplicationConfiguration config, CCResolutionStrategy resolutionStrategy) {
    	appWidth = config.width;
    	appHeight = config.height;
    	this.mUserRender = userRender;
    	this.config = config;
        this.view = createGLSurfaceView(application, config.useGL20, resolutionStrategy);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
    
    
    /**
     * Probes the default display for any config with at least 4 bits per color channel that can
     * render OpenGL ES 2. It returns true when one or more configs match, and terminates the
     * display before returning.
     */
    private boolean checkGL20 () {
		EGL10 egl = (EGL10)EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		int[] version = new int[2];
		egl.eglInitialize(display, version);

		int EGL_OPENGL_ES2_BIT = 4;
		int[] configAttribs =
		{
		EGL10.EGL_RED_SIZE, 4,
		EGL10.EGL_GREEN_SIZE, 4,
		EGL10.EGL_BLUE_SIZE, 4,
		EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
		EGL10.EGL_NONE
		};
		
		EGLConfig[] configs = new EGLConfig[10];
		int[] num_config = new int[1];
		// Only the match count is used; the configs array itself is discarded.
		egl.eglChooseConfig(display, configAttribs, configs, 10, num_config);
		egl.eglTerminate(display);
		return num_config[0] > 0;
	}
    
    @SuppressWarnings("deprecation")
	private View createGLSurfaceView (Activity activity, boolean useGL20, CCResolutionStrategy resolutionStrategy) {
		GLSurfaceView.EGLConfigChooser configChooser = getEglConfigChooser();
		
		if (useGL20 && checkGL20()) return null;
		// The SDK string is parsed as an integer: level 7 or lower uses the cupcake view class,
		// and level 8 or higher uses the platform GLSurfaceView subclass.
		if (Integer.parseInt(android.os.Build.VERSION.SDK) <= 7) { // 2.1
			GLSurfaceViewCupcake view = new GLSurfaceViewCupcake(activity, resolutionStrategy);
			if (configChooser != null)
				view.setEGLConfigChooser(configChooser);
			else
				view.setEGLConfigChooser(config.r, config.g, config.b, config.a, config.depth, config.stencil);
			view.setRenderer(this);
			return view;

		} else { // 2.2
			android.opengl.GLSurfaceView view = new CCDefaultGLSurfaceView(activity, resolutionStrategy);
			if (configChooser != null)
				view.setEGLConfigChooser(configChooser);
			else
				view.setEGLConfigChooser(config.r, config.g, config.b, config.a, config.depth, config.stencil);
			view.setRenderer(this);
			return view;
		}
	}
    
	/**
	 * Returns the attribute value when the query succeeds, otherwise defValue.
	 */
	private int getAttrib (EGL10 egl, EGLDisplay display, EGLConfig config, int attrib, int defValue) {
		if (egl.eglGetConfigAttrib(display, config, attrib, value)) {
			return value[0];
		}
		return defValue;
	}
    
    private GLSurfaceView.EGLConfigChooser getEglConfigChooser () {
		return new CCEglConfigChooser(config.r, config.g, config.b, config.a, config.depth, config.stencil, config.numSamples, config.useGL20);
	}
    
	private void logConfig (EGLConfig config) {
		EGL10 egl = (EGL10)EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		int r = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
		int g = getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
		int b = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
		int a = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
		int d = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
		int s = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
		// 12513: NVIDIA coverage sampling attribute
		int samples = Math.max(getAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0), getAttrib(egl, display, config, 12513, 0));
		boolean coverageSample = getAttrib(egl, display, config, 12513, 0) != 0;
		CCDebug.DebugD("AndroidView", "framebuffer: (" + r + ", " + g + ", " + b + ", " + a + ")");
		CCDebug.DebugD("AndroidView", "depthbuffer: (" + d + ")");
		CCDebug.DebugD("AndroidView", "stencilbuffer: (" + s + ")");
		CCDebug.DebugD("AndroidView", "samples: (" + samples + ")");
		CCDebug.DebugD("AndroidView", "coverage sampling: (" + coverageSample + ")");
		
		// Replaced so that getBufferFormat reports the config actually chosen, not the default.
		bufferFormat = new Graphics.BufferFormat(r, g, b, a, d, s, samples, coverageSample);
	}
    
    
	private void setupGL (javax.microedition.khronos.opengles.GL10 gl) {
		// Returns early once a wrapper exists, so later surface recreations keep the wrappers
		// built the first time.
		if (mGl10 != null || mGl20 != null) return;

		mGl10 = new AndroidGL10(gl);
		mGl = mGl10;
		// A GL11 wrapper is made only when the GL object implements GL11, the renderer string is
		// non-null and lacks "pixelflinger", and the model is not one of the excluded models.
		// Otherwise isGL11Available stays false.
		if (gl instanceof javax.microedition.khronos.opengles.GL11) {
			
			final String renderer = gl.glGetString (GL10.GL_RENDERER);
			if (renderer != null
					&& !renderer.toLowerCase().contains("pixelflinger") 
					&& !Build.MODEL.equals("MB200")
					&& !Build.MODEL.equals("MB220"))
				if (!Build.MODEL.contains("Behold")) {
					mGl11 = new AndroidGL11((javax.microedition.khronos.opengles.GL11)gl);
					// From here on, getGL10 and Gbd.gl10 return the GL11 wrapper, while mGl and
					// Gbd.gl keep the plain AndroidGL10 wrapper created above.
					mGl10 = mGl11;
				}
		}
		mGlu = new AndroidGLU();

		// These statics must be set before enable2DGL, switch2D, setLandscape or setPortrait run,
		// because those methods reach GL only through Gbd.
		Gbd.gl = mGl;
		Gbd.gl10 = mGl10;
		Gbd.gl11 = mGl11;
		Gbd.gl20 = mGl20;
		Gbd.glu = mGlu;

		CCDebug.DebugD("AndroidView", "OGL renderer: "
				+ gl.glGetString(GL10.GL_RENDERER));
		CCDebug.DebugD("AndroidView", "OGL vendor: " + gl.glGetString(GL10.GL_VENDOR));
		CCDebug.DebugD("AndroidView", "OGL version: " + gl.glGetString(GL10.GL_VERSION));
		CCDebug.DebugD("AndroidView", "OGL extensions: " + gl.glGetString(GL10.GL_EXTENSIONS));
		int[] tmp = new int[2];
		gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, tmp, 0);
		CCDebug.DebugD("AndroidView", "OGL max texture size: " + tmp[0]);
		
	}
	
    private void updateDensity() {
    	// Example: an app 800 wide shown in a 1600-wide view gives densityX 0.5.
    	densityX = (float) appWidth / viewWidth;
    	densityY = (float) appHeight / viewHeight;
    }
    
    /**
     * Multiplies by the app/view ratio and truncates: with densityX 0.5, x 301 gives 150.
     */
    public int convertToScreenX(float x) {
    	return (int) (x * densityX);
    }
    
    public int convertToScreenY(float y) {
    	return (int) (y * densityY);
    }
    
    
    
    /**
     * Enables vertex and texture-coordinate arrays and 2D texturing on Gbd.gl10, so setupGL must
     * already have run.
     */
    public void enable2DGL() {
    	Gbd.gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	Gbd.gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        Gbd.gl10.glEnable(GL10.GL_TEXTURE_2D);
    }
    
    public int getAppHeight() {
    	return appHeight;
    }
    
    public int getAppWidth() {
    	return appWidth;
    }
    
    public BufferFormat getBufferFormat() {
    	return bufferFormat;
    }
    
    public float getDensityX() {
		return densityX;
	}
    
    public float getDensityY() {
		return densityY;
	}
    
    public GL10 getGL10() {
    	return mGl10;
    }
    
    public GL11 getGL11() {
    	return mGl11;
    }
    
    public GL20 getGL20() {
    	return mGl20;
    }
    
    public GLCommon getGLCommon() {
    	return mGl;
    }
    
    public GLU getGLU() {
    	return mGlu;
    }
    
    public View getView () {
		return view;

    }
    
    public int getViewHeight () {
		return viewHeight;
	}
    
    public int getViewWidth () {
		return viewWidth;
	}
    
    public boolean isGL11Available() {
    	return mGl11 != null;
    }
    
    public boolean isGL20Available() {
    	return mGl20 != null;
    }
    
    public void onDestory() {    	
        // Stops drawing at once and queues the user's onDestory for the next frame.
        mIsRunning = false;
    	destroy = true;
    }
    
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
    	long now = System.nanoTime();
        // Delta time is computed before canvas actions so they advance by the real frame interval.
        CCTimer.calculateDeltaTime( now );
        
        // Canvas actions advance on every frame, even while mIsRunning is false.
        Gbd.canvas.actionUpdate( CCTimer.deltaTime );
    	
        if (pause) {
        	mUserRender.onPause();
        	pause = false;
        }
        if (resume) {
        	// Calls calculateDeltaTime again with the same timestamp just before the user's
        	// onResume.
        	CCTimer.calculateDeltaTime(now);
        	mUserRender.onResume();
        	resume = false;
        }
        if(destroy) {
        	mUserRender.onDestory();
        	destroy = false;
        }
        // Draws only while running: it clears color and depth, resets the modelview matrix, then
        // runs canvas.begin, the user's draw and canvas.onDraw in that order.
        if (mIsRunning) {
        	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        	
        	gl.glMatrixMode(GL10.GL_MODELVIEW);
        	gl.glLoadIdentity();
        	
        	Gbd.canvas.begin();
        	mUserRender.onDrawFrame();
            Gbd.canvas.onDraw();
        }
        
        // FPS is updated and logged on every frame, including frames that draw nothing.
        CCTimer.updateFps( now );
        CCDebug.DebugI( "Current Fps:" + CCTimer.fps);
    }
    
    public void onPause() {
    	// Stops drawing at once and queues the user's onPause for the next frame.
    	mIsRunning = false;
    	pause = true;
    }
    
    public void onResume() {
    	// Restarts drawing and queues the user's onResume for the next frame.
    	mIsRunning = true;
    	resume = true;
    }
    
	public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
		// Viewport and scissor cover the whole surface; Gbd.gl is set by setupGL, which runs
		// earlier in onSurfaceCreated.
		viewWidth = width;
		viewHeight = height;
		gl.glViewport(0, 0, width, height);
		Gbd.gl.glScissor(0, 0, width, height);		
		updateDensity();
		switch2D();

		Gbd.canvas.updateViewport();
		
		// The created flag makes canvas initAction and the user's onCreate run once per object,
		// even when the surface is recreated; onSurfaceChanged is forwarded every time.
		if (!created) {
			Gbd.canvas.initAction();
			mUserRender.onCreate();

			created = true;
			CCTimer.calculateDeltaTime(System.nanoTime());
		}
		mUserRender.onSurfaceChanged(gl, width, height);
	}
	
	public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, EGLConfig config) {
		// Sets up the GL wrappers (first time only), then records the chosen buffer format.
		setupGL(gl);
		logConfig(config);
		
		// Below SDK 8, every cached texture is reloaded on each surface creation.
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
			Gbd.textureCache.reloadAllTextures();
		}
		
		// Fixed 2D state: no depth test or lighting, a scissor test, 2D texturing, and alpha
		// blending. The blend result is src*a + dst*(1-a), so a = 0.25 keeps 25% of the source.
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_LIGHTING);

		gl.glCullFace(GL10.GL_BACK);
		gl.glEnable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_SMOOTH);

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// 构造OGL ES渲染环境
		viewWidth = viewHeight = 0;
		gl.glViewport(0, 0, viewWidth, viewHeight);
	}
	
	/**
	 * The smaller of the two scale ratios is applied to both axes. For example, an 800x480 app on
	 * a 1280x720 screen gives rates 1.6 and 1.5; 1.5 is taken, so the view is 1200x720.
	 */
	public void setLandscape(int screenWidth, int screenHeight, CCBitmapFont.HAlignment align) {
		// 横屏
		float scaleRateX = (float)screenWidth / Gbd.graphics.getAppWidth();
		float scaleRateY = (float)screenHeight / Gbd.graphics.getAppHeight();
		
		if( scaleRateX < scaleRateY )
		{
			screenWidth  = (int)(Gbd.graphics.getAppWidth() * scaleRateX);
			screenHeight = (int)(Gbd.graphics.getAppHeight() * scaleRateX);
		}
		else if( scaleRateX > scaleRateY )
		{
			screenWidth  = (int)(Gbd.graphics.getAppWidth() * scaleRateY);
			screenHeight = (int)(Gbd.graphics.getAppHeight() * scaleRateY);
		}
		// The view size becomes the fitted area, so density maps coordinates within that area
		// rather than the full screen.
		viewWidth = screenWidth;
		viewHeight = screenHeight;
		updateDensity();
		
		Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);//设置投影矩阵
		Gbd.gl10.glLoadIdentity();//设置矩阵为单位矩阵
		// Maps app coordinates with the origin at the top-left. With 800x480, the ortho range is
		// -400..400 by 240..-240 and the translate is (-400,-240), so app (0,0) lands top-left and
		// (800,480) bottom-right. Because unary minus binds before >>, an odd width 801 gives -401
		// and 400.
		Gbd.glu.gluOrtho2D( Gbd.gl10, -appWidth >> 1, appWidth >> 1, appHeight >> 1, -appHeight >> 1);
		Gbd.gl10.glTranslatef( -appWidth >> 1, -appHeight >> 1, 0);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) Gbd.app).getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
		
		int startX = 0;
		// CENTER offsets by half the spare width, e.g. (1280-1200)>>1 = 40. RIGHT offsets by the
		// whole gap, and LEFT starts at 0.
		if (align == CCBitmapFont.HAlignment.CENTER) {
			startX = (displayMetrics.widthPixels - screenWidth) >> 1;
		} else if (align == CCBitmapFont.HAlignment.RIGHT) {
			startX = displayMetrics.widthPixels - screenWidth;
		}
		
		// The offset moves only x; the fitted area always starts at the bottom edge.
		Gbd.gl10.glViewport( startX, 0, screenWidth, screenHeight);//重置当前的视口
	}
	
	
	/**
	 * Fits the app the same way as setLandscape but offsets vertically. GL viewport y counts from
	 * the bottom, so LEFT uses the whole spare height and places the area at the top, CENTER uses
	 * half the spare height, and any other alignment leaves it at the bottom.
	 */
	public void setPortrait(int screenWidth, int screenHeight, CCBitmapFont.HAlignment align) {
		// 竖屏
		float scaleRateX = (float)screenWidth / Gbd.graphics.getAppWidth();
		float scaleRateY = (float)screenHeight / Gbd.graphics.getAppHeight();
		
		if( scaleRateX < scaleRateY )
		{
			screenWidth  = (int)(Gbd.graphics.getAppWidth() * scaleRateX);
			screenHeight = (int)(Gbd.graphics.getAppHeight() * scaleRateX);
		} else if( scaleRateX > scaleRateY )
		{
			screenWidth  = (int)(Gbd.graphics.getAppWidth() * scaleRateY);
			screenHeight = (int)(Gbd.graphics.getAppHeight() * scaleRateY);
		}
		viewWidth = screenWidth;
		viewHeight = screenHeight;
		updateDensity();
		
		Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);//设置投影矩阵
		Gbd.gl10.glLoadIdentity();//设置矩阵为单位矩阵
		Gbd.glu.gluOrtho2D( Gbd.gl10, -appWidth >> 1, appWidth >> 1, appHeight >> 1, -appHeight >> 1);
		Gbd.gl10.glTranslatef( -appWidth >> 1, -appHeight >> 1, 0);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) Gbd.app).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		int startY = 0;
		if (align == CCBitmapFont.HAlignment.CENTER) {
			startY = (displayMetrics.heightPixels - screenHeight) >> 1;
		} else if (align == CCBitmapFont.HAlignment.LEFT) {
			startY = (displayMetrics.heightPixels - screenHeight);
		}
		
        Gbd.gl10.glViewport( 0, startY, screenWidth, screenHeight);//重置当前的视口
	}
    
    /**
     * Resets the projection to x 0..appWidth and y 0..appHeight with y growing downward; the
     * viewport is left as it is.
     */
    public void switch2D() {
    	Gbd.gl10.glMatrixMode(GL10.GL_PROJECTION);
        Gbd.gl10.glLoadIdentity();
        Gbd.glu.gluOrtho2D(Gbd.gl10, 0, appWidth, appHeight, 0);
    }

	/**
	 * The display-mode, type, title, vsync and extension members return fixed values (null, false
	 * or 0) or do nothing.
	 */
	public Graphics.DisplayMode[] getDisplayModes() {
		return null;
	}

	public Graphics.DisplayMode getDesktopDisplayMode() {
		return null;
	}

	public boolean setDisplayMode(Graphics.DisplayMode displayMode) {
		return false;
	}
	
	public boolean setDisplayMode(int width, int height, boolean fullscreen) {
		return false;
	}
	
	public void setTitle(String title) {
	}

	public GraphicsType getType () {
		return null;
		
	}

	/**
	 * Always returns 0; frame timing is kept in CCTimer.deltaTime and CCTimer.fps instead.
	 */
	public float getDeltaTime () {
		return 0;
	}

	public int getFramesPerSecond () {
		return 0;
	}

	public void setVSync (boolean vsync) {
	}

	public boolean supportsDisplayModeChange () {
		return false;
	}

	public boolean supportsExtension (String extension) {
		return false;
	}

}
