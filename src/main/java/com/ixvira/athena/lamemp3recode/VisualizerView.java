/*
 * Draws audio levels as vertical bars into an offscreen bitmap that onDraw copies to the screen.
 * onDraw creates that bitmap and its Canvas on the first draw and sizes the bars from the view, so
 * the draw and reset methods, which paint into that Canvas, need one draw pass first. postLevel
 * and showIndex post work to the main thread. Mode 1 renders stored levels with a marker line, and
 * mode 0 renders random bars scaled by a single level.
 */
package com.ixvira.athena.lamemp3recode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvira.athena.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A class that draws visualizations of audio levels received by a
 * {@link Mp3Recorder}. Bars are pre-rendered into a bitmap, which is then rendered
 * to the screen.
 * 
 */
public class VisualizerView extends FrameLayout {
	private Bitmap buffer;
	Canvas canvas;
	private Rect bounds = new Rect();
	private Paint barPaint = new Paint();

	Paint fadePaint = new Paint();
	Paint accentPaint = new Paint();


	List<Integer> levels;
	private float barWidth;

	private float barGap;
	int maxLevel = 0;
	int minLevel = -1;

	float amplitude;
	private int barCount;
	private int color;

	private int direction;
	private int mode;
	private int centerY;

	int typeFlags = 1;

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		// FrameLayout skips onDraw by default, and onDraw is where the bitmap is created and
		// copied.
		setWillNotDraw(false);
		barPaint.setColor(color);
		fadePaint.setColor(Color.argb(0x8A, 0xB1, 0xE0, 0xF1));
		accentPaint.setColor(Color.argb(0xFF, 0xE7, 0x6F, 0x0E));
		levels = new ArrayList<Integer>();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
						R.styleable.visualizerView);
		// Defaults when the XML omits them: 360 bars, white, the BAR flag 1, direction 0 and mode
		// 0.
		barCount = array.getInteger(R.styleable.visualizerView_visualizerBarCount, 360);
		color = array.getColor(R.styleable.visualizerView_visualizerColor, Color.WHITE);
		typeFlags = array.getInt(R.styleable.visualizerView_visualizerType, Type.BAR.getFlag());
		direction = array.getInteger(R.styleable.visualizerView_visualizerDirection, 0);
		mode = array.getInteger(R.styleable.visualizerView_visualizerMode, 0);
		array.recycle();
	}

	/**
	 * Mode 0 draws random bars using level. Mode 1 draws up to barCount recorded levels ending at
	 * endIndex and marks endIndex.
	 */
	final void drawBars(int level, int endIndex) {
		switch (mode) {
		case 0:
			for (int i = 0; i < barCount; i++) {
				float height = randomHeight(level);
				float left = i * (barWidth + barGap);
				float right = left + barWidth;
				// Each bar is drawn twice, above the centre line in barPaint and mirrored below it
				// in fadePaint, with a 4-pixel gap around centerY.
				RectF rect = new RectF(left, centerY - height, right, centerY - 2);
				canvas.drawRect(rect, barPaint);
				rect = new RectF(left, centerY + 2, right, centerY + height);
				canvas.drawRect(rect, fadePaint);
			}
			break;

		case 1:
			int 	listSize=levels.size(),
					size=listSize>barCount?barCount:listSize,
					startIndex=0;
			// Example: barCount 360 and endIndex 500 give startIndex 141, so levels 141 to 500
			// fill the bars; an endIndex of 359 or less starts the window at 0.
			if(endIndex>barCount-1){
				startIndex=endIndex-barCount+1;
			}
			for(int i=startIndex;i<startIndex+size&&i<listSize;i++) {
				float height = levelToHeight(levels.get(i));
				float left = (i-startIndex) * (barWidth + barGap);
				float right = left + barWidth;
				RectF rect = new RectF(left, centerY - height, right, centerY - 2);
				canvas.drawRect(rect, barPaint);
				rect=new RectF(left, centerY + 2, right,centerY + height);
				canvas.drawRect(rect, fadePaint);
				if(i==endIndex) {
					float circleRadius = 6;
					float circleCenter = right;
					float circleCenterY = circleRadius;
					// The marker is a radius-6 circle at the top and at the bottom edge, joined by
					// a vertical line at the bar's right edge, since left + barWidth equals right.
					canvas.drawCircle(circleCenter, circleCenterY, circleRadius, accentPaint);
					canvas.drawCircle( circleCenter, centerY * 2 - circleCenterY, circleRadius, accentPaint);
					canvas.drawLine(circleCenter, 0, left + barWidth, centerY * 2, accentPaint);
				}
			}
			break;
		}
	}

	final void drawLatest(int level) {
		switch (mode) {
		case 0:
			for (int i = 0; i < barCount; i++) {
				float height = randomHeight(level);
				float left = i * (barWidth + barGap);
				float right = left + barWidth;
				RectF rect = new RectF(left, centerY - height, right, centerY - 2);
				canvas.drawRect(rect, barPaint);
				rect = new RectF(left, centerY + 2, right, centerY + height);
				canvas.drawRect(rect, fadePaint);
			}
			break;

		case 1:
			int 	listSize=levels.size(),
					size=listSize>barCount?barCount:listSize, start=listSize-size;
			for(int i=start;i<listSize;i++) {
				float height = levelToHeight(levels.get(i));
				float left = (i-start) * (barWidth + barGap);
				float right = left + barWidth;
				RectF rect = new RectF(left, centerY - height, right, centerY - 2);
				canvas.drawRect(rect, barPaint);
				rect=new RectF(left, centerY + 2, right,centerY + height);
				canvas.drawRect(rect, fadePaint);
				if(i==listSize-1) {
					float circleRadius=6;
					float circleCenter=right;
					float circleCenterY=circleRadius;
					canvas.drawCircle(circleCenter, circleCenterY, circleRadius, accentPaint);
					canvas.drawCircle( circleCenter, centerY * 2 - circleCenterY, circleRadius, accentPaint);
					canvas.drawLine(circleCenter, 0, left + barWidth, centerY * 2, accentPaint);
				}
			}
			break;
		}
	}

	final void drawSegments(int level) {
		for (int i = 0; i < barCount; i++) {
			float height = randomHeight(level);
			float left = i * (barWidth + barGap);
			float right = left + barWidth;
			// Blocks are stacked at a pitch of barWidth + barGap. Example: barWidth 1, barGap 1
			// and height 9 give 4 blocks of 2.25, each shortened by barGap.
			float bar_height = right - left + barGap;
			int size = (int) (height / bar_height);
			if (size == 0)
				size = 1;
			float h = height / size;
			for (int j = 0; j < size; j++) {
				RectF rect;
				// Direction 0 stacks blocks upward from centerY, 1 stacks them downward, and 2
				// starts half the height above the centre; any other value returns before drawing
				// a block.
				switch (direction) {
				case 0:
					float a = centerY - j * h;
					rect = new RectF(left, a - h + barGap, right, a);
					break;

				case 1:
					float b = centerY + j * h;
					rect = new RectF(left, b, right, b + h - barGap);
					break;
				case 2:
					float c = centerY - height / 2 + j * h;
					rect = new RectF(left, c - h + barGap, right, c);
					break;

				default:
					return;
				}
				canvas.drawRect(rect, barPaint);
			}
		}
	}

	/**
	 * Example: amplitude 100 and level 10 give a height from 10 up to just under 110.
	 */
	private float randomHeight(int level) {
		return (float) (level * Math.random() + 1) * (amplitude / level);
	}

	private float levelToHeight(int value) {
		// Example: maxLevel 80, minLevel 40 and amplitude 50 give a span of 44, so a value of 62
		// maps to 25 plus a random 0 to 9 pixels.
		float max= maxLevel-minLevel+4;
		float unit=amplitude/max;
		return  unit*(value-minLevel)+new Random().nextInt(10);
	}

	public void postLevel(int value) {
			// Posts to the main looper so that the level is handled on the UI thread whichever
			// thread calls this.
			new Handler(Looper.getMainLooper()).post(new AppendSampleRunnable(this,value));
	}
	public  void setDimensions(int width, int height) {
		// Example: width 721 with 360 bars gives a barWidth and barGap of 1; height 200 gives
		// centerY 100 and amplitude 50.
		if(barCount>width){
			barCount=360;
		}
		barWidth = (float) width / (barCount * 2 + 1);
		barGap = barWidth;
		centerY = height / 2;
		amplitude = height / 4;
	}

	public  void reset(boolean clear) {
		if(clear) {
			if (levels != null) {
				levels.clear();
			}
		}
			// Clears the whole offscreen bitmap and draws the marker at the left edge; invalidate
			// then schedules onDraw to show the result.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			float circleRadius=6;
			float circleCenter=circleRadius;
			float circleCenterY=circleRadius;
			canvas.drawCircle(circleCenter, circleCenterY, circleRadius, accentPaint);
			canvas.drawCircle(circleCenter, centerY * 2 - circleCenterY, circleRadius, accentPaint);
			canvas.drawLine(circleCenter, 0, circleCenter, centerY * 2, accentPaint);

			invalidate();


	}
	public void updateProgress(int progress){
		// Maps progress from 0 to 100 onto a level index. Example: 201 levels at 50 give index
		// 100, and an empty list gives 0 after the clamp.
		int index = Math.max(0, (levels.size()-1)*progress/100);
		showIndex(index);
	}
	public void showIndex(int index) {
		new Handler(Looper.getMainLooper()).post(new RedrawSampleRunnable(this,index));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		bounds.set(0, 0, getWidth(), getHeight());
		if(buffer==null){
			buffer=Bitmap.createBitmap(canvas.getWidth(),canvas.getHeight(),Bitmap.Config.ARGB_8888);
		}
		if(this.canvas==null){
			this.canvas=new Canvas(buffer);
		}
		if(centerY==0) {
			setDimensions(getWidth(),getHeight());
		}
		canvas.drawBitmap(buffer, new Matrix(), null);
	}

	/**
	 * The flags are distinct bits (1, 2, 4), compared with typeFlags read from the visualizerType
	 * attribute.
	 */
	public  enum Type {
		// bar
		BAR(1),
		// pixel
		PIXEL(2),
		// fade
		FADE(4);
		private int flag;

		Type(int flag) {
			this.flag = flag;
		}

		public int getFlag() {
			return this.flag;
		}
	}
}
