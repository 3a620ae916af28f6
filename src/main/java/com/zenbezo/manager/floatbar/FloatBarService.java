/*
 * Keeps a small draggable overlay on screen while the service runs. onCreate registers a receiver
 * that hides or shows the view on two broadcast actions, then adds the inflated layout to the
 * WindowManager. DragTouchListener moves the window by changing layoutParams.x/y and calling
 * updateViewLayout. It treats a touch that ends near where it started as a tap that opens an
 * activity. onDestroy undoes the registration and removes the window.
 */
package com.zenbezo.manager.floatbar;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.DebugLog;

/**
 * 门店app 悬浮球
 */
public class FloatBarService extends Service {

	/**
	 * Pause hides the overlay and resume shows it again; senders must use these exact strings.
	 */
	public static final String ACTION_STORE_PAUSE = "float_bar_store_pause";
	public static final String ACTION_STORE_RESUME = "float_bar_store_onresume";

	/**
	 * Shared with the drag listener; layoutParams.x/y hold the overlay's current position.
	 */
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;

	/**
	 * Raw position of the previous touch event, kept so a move can use the distance since the last
	 * event.
	 */
	private float lastRawX;
	private float lastRawY;

	/**
	 * Where the current gesture went down, compared at ACTION_UP to tell a tap from a drag.
	 */
	private float downRawX;
	private float downRawY;
	/**
	 * Reset on down, set by a single-finger move and returned from onTouch.
	 */
	private boolean moved = false;
	private final int touchSlopX = 10;
	private final int touchSlopY = 10;

	private View floatView;
	private TextView floatText;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		showFloatBar();

	}

	private void showFloatBar() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_STORE_PAUSE);
		intentFilter.addAction(ACTION_STORE_RESUME);
		registerReceiver(actionReceiver, intentFilter);

		floatView = View.inflate(this, R.layout.float_bar, null);
		floatText = floatView.findViewById(R.id.float_bar_tv);
		floatText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();


		// TYPE_APPLICATION_OVERLAY exists only from API 26; if addView throws, the catch retries
		// with TYPE_PHONE.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

		// Key input stays with the windows underneath, while the overlay still receives touches.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.x = 50;
		layoutParams.y = 50;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.RGBA_8888;

		try {
			windowManager.addView(floatView, layoutParams);
		} catch (RuntimeException ure) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			try {
				windowManager.addView(floatView, layoutParams);
			} catch (IllegalStateException ise) {
				windowManager.removeView(floatView);
				windowManager.addView(floatView, layoutParams);
			}
		}

		floatText.setOnTouchListener(new DragTouchListener());

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		DebugLog.debug("floatbar ondestroy");
		// Discards every log entry collected while the overlay was up.
		LogBuffer.releaseInstance();
		stopForeground(true);
		unregisterReceiver(actionReceiver);
		floatText.setVisibility(View.GONE);
		floatView.setVisibility(View.GONE);
		floatText = null;
		try {
			windowManager.removeView(floatView);
			windowManager.removeViewImmediate(floatView);
			floatView = null;
			windowManager = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String intentAction = intent.getAction();
			DebugLog.debug("float action ::::::::::::::::::::::;;" + intentAction);
			if (intentAction.equals(ACTION_STORE_PAUSE)) {
				floatView.setVisibility(View.GONE);
				floatText.setVisibility(View.GONE);
			} else if (intentAction.equals(ACTION_STORE_RESUME)) {
				floatView.setVisibility(View.VISIBLE);
				floatText.setVisibility(View.VISIBLE);
			}
		}
	};

	private class DragTouchListener implements View.OnTouchListener {
		private float fractionXPos;
		private float fractionXNeg;
		private float fractionYPos;
		private float fractionYNeg;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float previousRawX = lastRawX;
			float previousRawY = lastRawY;
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					moved = false;
					downRawX = event.getRawX();
					downRawY = event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
					resetFractions();
					float upRawX = event.getRawX();
					float upRawY = event.getRawY();
					// E.g. down at (100,200) and up at (105,203) give differences of 5 and 3, both
					// under 10, so this counts as a tap.
					if (Math.abs(downRawX - upRawX) < touchSlopX && Math.abs(downRawY - upRawY) < touchSlopY) {
						Intent intent = new Intent();
						intent.setAction("com.mt.store.floatbar");
						// Needed to start an activity from a Service context.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (event.getPointerCount() == 1) {
						moved = true;
						layoutParams.x += consumeDeltaX(lastRawX - previousRawX);
						layoutParams.y += consumeDeltaY(lastRawY - previousRawY);
						windowManager.updateViewLayout(floatView, layoutParams);
					}

				default:
					break;
			}
			// Stays false until a drag starts, so taps reach the view's own handling; after that
			// the rest of the gesture is consumed.
			return moved;
		}

		private void resetFractions() {
			fractionXNeg = 0;
			fractionXPos = 0;
			fractionYNeg = 0;
			fractionYPos = 0;
		}

		// carries sub-pixel remainders so slow drags still move the bar
		private int consumeDeltaX(float delta) {
			// The cast truncates toward zero and the dropped part builds up separately for each
			// sign. Three moves of 0.4 give 0, 0 and 1 pixel as the sum goes 0.4, 0.8, 1.2 and
			// then back to 0.2.
			int pixels = (int) delta;
			if (delta < 0) {
				fractionXNeg -= delta - pixels;
				if (fractionXNeg >= 1f) {
					fractionXNeg -= 1f;
					pixels -= 1f;
				}
			} else if (delta > 0) {
				fractionXPos += delta - pixels;
				if (fractionXPos >= 1f) {
					fractionXPos -= 1f;
					pixels += 1f;
				}
			}
			return pixels;
		}

		private int consumeDeltaY(float delta) {
			int pixels = (int) delta;
			if (delta < 0) {
				fractionYNeg -= delta - pixels;
				if (fractionYNeg >= 1f) {
					fractionYNeg -= 1f;
					pixels -= 1f;
				}
			} else if (delta > 0) {
				fractionYPos += delta - pixels;
				if (fractionYPos >= 1f) {
					fractionYPos -= 1f;
					pixels += 1f;
				}
			}
			return pixels;
		}
	}
}
