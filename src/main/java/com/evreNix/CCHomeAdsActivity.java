/*
 * Shows a full-screen home ad image that closes on a timer, on a tap of its close button, or after
 * a tap of its free-ads button opens a link. onCreate fetches the current ad description from
 * CCHomeAds and builds the drawing view; onResume then starts the timer, and onPause releases the
 * timer and bitmap once the activity is finishing. Button rectangles, the package name, the image
 * folder and the activity used to open the link all come from static CCHomeAds fields. Every exit
 * path posts finish() to the UI thread.
 */
package com.evreNix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class CCHomeAdsActivity extends Activity {

	
	public CCHomeAds.CAdsInfo cAdsInfo;
	public HomeAdsView cView;
	
	public Activity mActivity;

	public static final int AdsPicWidth = 320;
	public static final int AdsPicHeight = 480;
	public static final int TouchRange = 16;
	protected class HomeAdsView extends View {
		
		public float 	scaleX;
		public float 	scaleY;
		public Bitmap 	cBackground; // 广告背景
		
		public final Timer timer = new Timer(); 
		public TimerTask task;

		public HomeAdsView(Context context) {
			super(context);
			
			// With no ad description the view finishes the activity and leaves cBackground null,
			// so drawing shows nothing and any touch exits.
			if ( cAdsInfo == null ) {
				exit();
				return;
			}

			DisplayMetrics dm = new DisplayMetrics();   
			CCHomeAdsActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
			// These screen-to-320x480 ratios are replaced below once the real bitmap size is
			// known, and are only kept if decoding fails.
			scaleX = (float )dm.widthPixels / AdsPicWidth;
			scaleY = (float )dm.heightPixels / AdsPicHeight;
						
			Bitmap bitmap = null;
			
			// When a folder path is set, mFileName is used as a complete path; otherwise it is
			// resolved relative to the app's private files directory.
			if ( CCHomeAds.mFileFolderPath != null )  {
				bitmap = BitmapFactory.decodeFile( cAdsInfo.mFileName);
			} else {
				bitmap = BitmapFactory.decodeFile( context.getFilesDir().getAbsolutePath()+"/"+cAdsInfo.mFileName);
			}
			if (bitmap == null){
				exit();
				return;
			} else {
				// Records an impression only once the image has decoded, so a missing or
				// unreadable file counts nothing.
				CCHomeAds.adInFlow( CCHomeAds.mPackageName );
			}
			// Stretched to the exact screen size, so the image's aspect ratio is not preserved.
			cBackground = Bitmap.createScaledBitmap( bitmap, dm.widthPixels, dm.heightPixels, true );
			// Scale factors map screen pixels back to bitmap pixels; e.g. a 1080x1920 screen with
			// a 320x480 image gives 3.375 and 4.0, so a touch at (540, 960) becomes (160, 240).
			scaleX = (float )dm.widthPixels / bitmap.getWidth();
			scaleY = (float )dm.heightPixels / bitmap.getHeight();

			
		}
		
		public void createTimer() {
			// 没有广告信息时已经退出，无需计时
			if ( cAdsInfo == null ) {
				return;
			}
			// Cancels any pending close so that repeated onResume calls do not stack several
			// timers.
			if ( task != null ) {
				task.cancel();
			}
			task = new TimerTask() {
			    public void run() {         
			    	// Runs on the Timer's background thread, which is why exit posts finish() to
			    	// the UI thread.
			    	exit();
			    }
			};
			// mAdsShowTime is the delay in milliseconds before the ad closes itself.
			timer.schedule(task, cAdsInfo.mAdsShowTime);
		}
		
		public void destory() {
			timer.cancel();
		    if ( cBackground != null ) {
		    	cBackground.recycle();
		    	cBackground = null;
		    }
		}
		
		public void exit() {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mActivity.finish();
				}
			});
		}

		// 画图
		public void onDraw(Canvas canvas) { 
		    super.onDraw(canvas);
		    
		    if ( cBackground != null ) {
		    	canvas.drawBitmap(cBackground, 0, 0, null );
		    }

		} 
		
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}
		
		public boolean onTouchEvent(MotionEvent event)
		{
			
			// Without a background bitmap any touch closes the ad.
			if ( cBackground == null ) {
				// 退出广告画面
				exit();
			} else {

				int x = (int )(event.getX() / scaleX);
				int y = (int )(event.getY() / scaleY);
				
				// 退出广告画面
				if ( chkTouch(CCHomeAds.mCloseBtn.left, CCHomeAds.mCloseBtn.right, x-TouchRange, x+TouchRange) ) {
					if ( chkTouch(CCHomeAds.mCloseBtn.top, CCHomeAds.mCloseBtn.bottom, y-TouchRange, y+TouchRange) ) {
						exit();
					}
				} 
				// FreeAds
				else if ( chkTouch(CCHomeAds.mFreeAdsBtn.left, CCHomeAds.mFreeAdsBtn.right, x-TouchRange, x+TouchRange) &&
						chkTouch(CCHomeAds.mFreeAdsBtn.top, CCHomeAds.mFreeAdsBtn.bottom, y-TouchRange, y+TouchRange)	) {

					// Records the click-through before opening the link and closing the ad.
					CCHomeAds.adOutFlow( CCHomeAds.mPackageName );
					loadMarket();
					exit();
				} 

			}

			return super.onTouchEvent(event);
		}
		
		/**
		 * Inclusive interval-overlap test: with a rect 100..140 and a touch at x=150 the span is
		 * 134..166 and overlaps; at x=160 the span is 144..176, so 140 >= 144 fails.
		 */
		public boolean chkTouch(int rectL, int rectR, int clickL, int clickR) {
			
			if ( rectL <= clickR ) {
				if (rectR >= clickL) {
					return true;	
				}
			}
			return false;
		}
	} // end of homeAdsView
	
	public void loadMarket(){
		Uri uri = Uri.parse( cAdsInfo.mFreeAdsUrl );
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
        // NEW_TASK is added because the link is opened through CCHomeAds.mActivity rather than
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCHomeAds.mActivity.startActivity(intent);
	}
	
	// Activity Event
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		mActivity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// A failure here is only printed; cAdsInfo stays null and the view's constructor then
		// closes the activity.
		try {
			cAdsInfo 		= CCHomeAds.getCurAdsInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		cView = new HomeAdsView(this);
		setContentView(cView);
		
		
	}
    
	@Override  
	public void onPause() {
		super.onPause();
		// Releases the timer and bitmap only when the activity is really ending; a plain pause
		// keeps them, because onResume reuses the same timer.
		if ( isFinishing() )
			cView.destory();
	}
	
	@Override  
	public void onResume() {
		super.onResume();
		// Restarts the full display countdown every time the activity returns to the foreground.
		cView.createTimer();
	}
}
