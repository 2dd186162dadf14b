/*
 * A Button that paints its own state drawable, progress, icon and text. Measuring stores the view
 * size, and initPoint turns it into a pill-shaped outline along which style 0 traces progress
 * clockwise from the top center. Styles 1 and 2 instead reveal a bitmap made from a progress
 * drawable, from the left or from the bottom. onSizeChanged derives progressRect from padding and
 * stroke width, and that rect sizes the state drawable and the bitmaps. Each onDraw paints the
 * state drawable, then progress unless pressed or hidden, then icon and text.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class CycleProgressButtonView extends Button {

	/**
	 * contentRect is the padded, stroke-inset area set in onSizeChanged; progressRect shrinks it
	 * by one more pixel per side and is the shared bounds for the state drawable and both progress
	 * bitmaps.
	 */
	private RectF contentRect = new RectF(0, 0, 0, 0);
	private Rect progressRect = new Rect();
	private Paint borderPaint = null;
	private Paint progressPaint;
	private Context context;
	private Drawable stateDrawable = null;
	private Paint textPaint;
	/**
	 * Starts at -1, but initPaint sets it to 4 before any measuring; initPoint insets the outline
	 * by this value.
	 */
	private float strokeWidth = -1;
	private int progressColor = Color.WHITE;
	private int progress = 0;

	private int startAngle = 270;
	private int maxProgress = 100;
	private int fullAngle = 360;
	private float sweepAngle = 0;
	private boolean progressVisible = true;
	/**
	 * Percent of the bar that style 1 draws a second time from progressBgBitmap, over the start of
	 * the bar; zero means no patch.
	 */
	private int patchProgress = 0;
	private Rect progressBgDst = new Rect();
	private Rect progressBgSrc = new Rect();
	private Bitmap progressBgBitmap = null;

	/**
	 * 0 traces the pill outline, 1 fills a bitmap from left to right, 2 fills it from bottom to
	 * top; other values draw no progress.
	 */
	private int proStyle = 0;
	private Drawable progressDrawable = null;
	private Drawable progressBgDrawable = null;
	private Rect progressDst = new Rect();
	private Rect progressSrc = new Rect();
	private Bitmap progressBitmap = null;
	/**
	 * Set once a bitmap is supplied directly, so onSizeChanged stops rebuilding the bitmaps from
	 * drawables and overwriting it.
	 */
	private boolean hasProgressBitmap = false;
	private int progressHeight = 0;
	private int progressWidth = 0;

	private int cachedWidth = 0, cachedHeight = 0, cachedLeft = 0, cachedTop = 0;
	private PaintFlagsDrawFilter drawFilter = null;
	private String selDrawText = "";
	private BitmapDrawable selDrawIcon = null;

	/**
	 * Last measured size, written by measureHeight and measureWidth and read by initPoint and
	 * drawTextAndIcon.
	 */
	private int viewHeight = 0;
	private int viewWidth = 0;
	private int selDrawTextColor = 0xff396406;

	/**
	 * Cumulative length at the end of each outline segment: start, top-right line, right half
	 * circle, bottom line, left half circle, top-left line; the last entry is the full perimeter.
	 */
	private float[] arcBoundaries = new float[6];
	private PointF[] arcCenters = new PointF[2];
	/**
	 * Outline corners: top center, top right, bottom right, bottom left and top left, each inset
	 * vertically by the stroke width.
	 */
	private PointF[] anchorPoints = new PointF[5];
	private RectF leftArcRect;
	private RectF rightArcRect;
	private float arcLength;

	public CycleProgressButtonView(Context context) {
		super(context);
		this.context = context;
		initPaint();
	}

	public CycleProgressButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public CycleProgressButtonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	/**
	 * Turns progress and patchProgress into source and destination rectangles for the bitmap
	 * styles; sources start at the bitmap origin because the bitmaps are built at progressRect's
	 * size.
	 */
	private void calDrawRect() {
		if (proStyle == 1) {
			if (patchProgress > 0) {
				// E.g. a 200 px wide rect with patchProgress 20 gives a 40 px patch starting at
				// the left edge.
				int patchProgressWidth = (int) (progressRect.width() * (patchProgress * 1.0 / 100.0));
				int patchProgressHeight = progressRect.height();
				progressBgDst.set(progressRect.left, progressRect.top,
						progressRect.left + patchProgressWidth,
						progressRect.bottom);
				progressBgSrc.set(0, 0, patchProgressWidth, patchProgressHeight);
			}
			// Progress 30 on a 200 px rect shows the first 60 px of the bitmap.
			progressWidth = (int) (progressRect.width() * (progress * 1.0 / 100.0));
			progressHeight = progressRect.height();
			progressDst.set(progressRect.left, progressRect.top, progressRect.left
					+ progressWidth, progressRect.bottom);
			progressSrc.set(0, 0, progressWidth, progressHeight);
		} else if (proStyle == 2) {
			progressWidth = progressRect.width();
			// Vertical fill from the bottom: an 80 px tall rect at progress 25 gives height 20, so
			// both rectangles cover the bottom 20 px, source rows 60 to 80.
			progressHeight = (int) (progressRect.height() * (progress * 1.0 / 100.0));
			progressDst.set(progressRect.left, progressRect.height()
					- progressHeight + progressRect.top, progressRect.right,
					progressRect.bottom);
			progressSrc.set(0, progressRect.height() - progressHeight,
					progressWidth, progressRect.height());
		}
	}

	/**
	 * Draws a drawable into a new bitmap of the given size. Returns null for a null drawable, a
	 * non-positive or too large size, or a failed allocation. An opaque drawable gets RGB_565, any
	 * other ARGB_8888 so transparency is kept. The drawable's bounds are changed only while
	 * drawing and then put back.
	 */
	public static Bitmap convertDrawBitmap(Drawable mDrawable, int bitmapW,
			int bitmapH) {
		Bitmap mBitmap = null;
		if (null == mDrawable) {
			return null;
		}
		if (bitmapW <= 0 || bitmapH <= 0) {
			return null;
		}
		// only small bitmaps are created
		if (bitmapW > 800 || bitmapH > 100)
			return null;
		try {
			Config config = mDrawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
					: Config.RGB_565;
			mBitmap = Bitmap.createBitmap(bitmapW, bitmapH, config);
			if (null == mBitmap) {
				return null;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		Canvas canvas = new Canvas(mBitmap);
		int orgLeft = mDrawable.getBounds().left, orgTop = mDrawable
				.getBounds().top, orgRight = mDrawable.getBounds().right, orgBottom = mDrawable
				.getBounds().bottom;
		mDrawable.setBounds(0, 0, bitmapW, bitmapH);
		mDrawable.draw(canvas);
		mDrawable.setBounds(new Rect(orgLeft, orgTop, orgRight, orgBottom));
		return mBitmap;
	}

	/**
	 * Rebuilds both bitmaps at progressRect's size; while the rect is still empty
	 * convertDrawBitmap returns null, and onSizeChanged builds them once the size is known.
	 */
	private void createProgressBitmap() {
		if (this.progressDrawable != null) {
			try {
				this.progressBitmap = convertDrawBitmap(progressDrawable,
						progressRect.width(), progressRect.height());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (progressBgDrawable != null) {
			try {
				this.progressBgBitmap = convertDrawBitmap(progressBgDrawable,
						progressRect.width(), progressRect.height());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws the completed part of the outline segment by segment: each segment that ends below the
	 * progress length is drawn whole, and the one where progress stops is drawn in proportion.
	 */
	private void drawArcProgress(Canvas canvas) {
		float progressLength = (float) (arcLength * progress / 100.0);
		if (progressLength < arcBoundaries[1]) {
			canvas.drawLine(anchorPoints[0].x, anchorPoints[0].y,
					anchorPoints[0].x + progressLength, anchorPoints[0].y,
					progressPaint);
		} else {
			canvas.drawLine(anchorPoints[0].x, anchorPoints[0].y,
					anchorPoints[1].x, anchorPoints[1].y, progressPaint);
			if (progressLength < arcBoundaries[2]) {
				// Part of the right half circle as 0 to 180 degrees from 270, which Canvas puts at
				// the top and sweeps clockwise.
				float rightArcAngle = ((progressLength - arcBoundaries[1]) / (arcBoundaries[2] - arcBoundaries[1]))
						* 180f;
				canvas.drawArc(rightArcRect, 270, rightArcAngle, false,
						progressPaint);
			} else {
				canvas.drawArc(rightArcRect, 270, 180, false, progressPaint);
				if (progressLength < arcBoundaries[3]) {
					// The bottom line runs right to left, so this length is subtracted from the
					// bottom-right x.
					float bottomLineLength = progressLength - arcBoundaries[2];
					canvas.drawLine(anchorPoints[2].x, anchorPoints[2].y,
							anchorPoints[2].x - bottomLineLength,
							anchorPoints[3].y, progressPaint);
				} else {
					canvas.drawLine(anchorPoints[2].x, anchorPoints[2].y,
							anchorPoints[3].x, anchorPoints[3].y, progressPaint);

					if (progressLength < arcBoundaries[4]) {
						// The left half circle starts at 90, the bottom, and sweeps clockwise up
						// to the top-left corner.
						float leftArcAngle = ((progressLength - arcBoundaries[3]) / (arcBoundaries[4] - arcBoundaries[3]))
								* 180f;
						canvas.drawArc(leftArcRect, 90, leftArcAngle, false,
								progressPaint);
					} else {
						canvas.drawArc(leftArcRect, 90, 180, false,
								progressPaint);
						if (progressLength < arcBoundaries[5]) {
							float topLineLength = progressLength
									- arcBoundaries[4];
							canvas.drawLine(anchorPoints[4].x,
									anchorPoints[4].y, anchorPoints[4].x
											+ topLineLength, anchorPoints[4].y,
									progressPaint);
						} else {
							// A length at or past the perimeter, including totals above 100,
							// closes the outline at the top center.
							canvas.drawLine(anchorPoints[4].x,
									anchorPoints[4].y, anchorPoints[0].x,
									anchorPoints[0].y, progressPaint);
						}
					}
				}
			}
		}
	}

	/**
	 * Paints the optional icon and the text as one block centered across the width: icon, compound
	 * drawable padding, then text. The icon is centered vertically, and the text baseline comes
	 * from the text size and font descent.
	 */
	private void drawTextAndIcon(Canvas canvas) {
		float bitmapWidth = 0;
		float bitmapHeight = 0;
		float bitmapLeft = 0;
		float bitmapTop = 0;
		float textLeft = 0;
		float textStart = 0;
		float fontHeight = 0;

		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float compoundDrawablePadding = getCompoundDrawablePadding();

		float strWidth = 0;
		if (selDrawText != null) {
			strWidth = textPaint.measureText(selDrawText);
		} else {
			strWidth = textPaint.measureText("");
		}
		fontHeight = getTextSize();
		if (selDrawIcon != null) {
			bitmapWidth = selDrawIcon.getIntrinsicWidth();
			bitmapHeight = selDrawIcon.getIntrinsicHeight();
		}

		bitmapTop = (viewHeight - bitmapHeight) / 2;
		// E.g. width 200, icon 24, padding 8 and text 80 put the icon at 44 and the text at 76;
		// with no icon its width is 0 but the padding still counts.
		bitmapLeft = (viewWidth - compoundDrawablePadding - strWidth
				- bitmapWidth) / 2;
		textStart = (fontHeight + viewHeight) / 2 - fm.descent + 2;
		textLeft = bitmapLeft + bitmapWidth + compoundDrawablePadding;

		// Takes the text color for the current drawable state from the button's text colors,
		// falling back to selDrawTextColor.
		textPaint.setColor(getTextColors().getColorForState(getDrawableState(),
				selDrawTextColor));

		if (selDrawText != null) {
			canvas.drawText(selDrawText, textLeft, textStart, textPaint);
		}
		if (selDrawIcon != null) {
			canvas.drawBitmap(selDrawIcon.getBitmap(), bitmapLeft,
					bitmapTop, textPaint);
		}
	}

	/**
	 * setStrokeWidth runs only after progressPaint exists, because it writes the width into that
	 * paint.
	 */
	private void initPaint() {
		progressColor = 0xff06aaf6;
		this.progressPaint = new Paint();
		progressPaint.setStyle(Style.STROKE);
		setStrokeWidth(4);

		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);

		// Text uses the button's own paint so it keeps the configured text size; a new paint is
		// made only if none comes back.
		textPaint = getPaint();
		selDrawTextColor = this.getTextColors().getDefaultColor();

		if (textPaint == null) {
			textPaint = new Paint();
			textPaint.setTextSize(getTextSize());
			textPaint.setShadowLayer(1, 0, 1, 0xc0ffffff);
			textPaint.setAntiAlias(true);
		}

		borderPaint = new Paint();
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.YELLOW);

		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * Rebuilds the outline from viewWidth, viewHeight and strokeWidth. The straight edges are
	 * width minus height long, and each end is a half circle of diameter height minus stroke,
	 * adding pi times that diameter over two. The halved sizes use integer division.
	 */
	private void initPoint() {
		arcBoundaries[0] = 0;
		arcBoundaries[1] = (viewWidth - viewHeight) / 2;

		arcBoundaries[2] = (float) (arcBoundaries[1] + Math.PI
				* (viewHeight - strokeWidth) / 2.0);
		arcBoundaries[3] = arcBoundaries[2] + (viewWidth - viewHeight);
		arcBoundaries[4] = (float) (arcBoundaries[3] + Math.PI
				* (viewHeight - strokeWidth) / 2.0);
		arcBoundaries[5] = arcBoundaries[4] + (viewWidth - viewHeight) / 2;

		arcLength = arcBoundaries[5];

		arcCenters[0] = new PointF(viewHeight / 2, viewHeight / 2);
		arcCenters[1] = new PointF((viewWidth - viewHeight) / 2,
				viewHeight / 2);

		anchorPoints[0] = new PointF(viewWidth / 2, (int) strokeWidth);
		anchorPoints[1] = new PointF(viewWidth - viewHeight / 2,
				(int) strokeWidth);
		anchorPoints[2] = new PointF(viewWidth - viewHeight / 2, viewHeight
				- (int) strokeWidth);
		anchorPoints[3] = new PointF(viewHeight / 2, viewHeight
				- (int) strokeWidth);
		anchorPoints[4] = new PointF(viewHeight / 2, (int) strokeWidth);

		// Each half circle is drawn in a square the height of the view, inset by the stroke; the
		// right one is shifted by width minus height.
		leftArcRect = new RectF(strokeWidth, strokeWidth, viewHeight
				- strokeWidth, viewHeight - strokeWidth);
		rightArcRect = new RectF(strokeWidth + (viewWidth - viewHeight),
				strokeWidth, viewHeight - strokeWidth + (viewWidth - viewHeight),
				viewHeight - strokeWidth);
	}

	/**
	 * 测量控件高度
	 * 
	 * @param measureSpec
	 * @return
	 */
	private int measureHeight(int measureSpec) {
		// Takes the spec size when the mode equals the constant tested below or there is no
		// background, otherwise the background's intrinsic height, and stores it for initPoint.
		int h = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if ((mode == 1073741824) || (getBackground() == null)) {
			h = size;
		} else {
			h = getBackground().getIntrinsicHeight();
		}
		this.viewHeight = h;
		return h;
	}

	/**
	 * 测量控件宽度
	 * 
	 * @param measureSpec
	 * @return
	 */
	private int measureWidth(int measureSpec) {
		// Same rule for width, with the result kept in viewWidth.
		int w = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if ((mode == 1073741824) || (getBackground() == null)) {
			w = size;
		} else {
			w = getBackground().getIntrinsicWidth();
		}
		this.viewWidth = w;
		return w;
	}

	/**
	 * 当这个view要被摧毁，将释放它占用的资源，避免内存泄露
	 */
	public void destroy() {
		// Clears listeners, tag and drawable callbacks and recycles the bitmaps. textPaint is set
		// to null, and drawTextAndIcon reads it, so call this only once the view will not be drawn
		// again.
		setOnClickListener(null);
		setTag(null);

		if (progressBgBitmap != null && !progressBgBitmap.isRecycled()) {
			progressBgBitmap.recycle();
			progressBgBitmap = null;
		}
		if (this.selDrawIcon != null) {
			selDrawIcon.setCallback(null);
			selDrawIcon = null;
		}
		// progressBitmap stays referenced after recycling; drawProBg checks isRecycled and skips
		// it.
		if (progressBitmap != null && !progressBitmap.isRecycled()) {
			progressBitmap.recycle();
		}
		if (progressDrawable != null) {
			progressDrawable.setCallback(null);
			progressDrawable = null;
		}
		if (stateDrawable != null) {
			stateDrawable.setCallback(null);
			stateDrawable = null;
		}

		textPaint = null;
		borderPaint = null;
		context = null;
	}

	/**
	 * 按照设定的进度，画时让进度条内容清晰可见
	 * 
	 * @param canvas
	 */
	protected void drawProBg(Canvas canvas) {
		// Rectangles are recomputed on each draw to follow the current progress; the patch bitmap
		// is drawn second so it lies over the start of the bar.
		calDrawRect();
		if (progressBitmap != null && !progressBitmap.isRecycled()) {
			canvas.drawBitmap(progressBitmap, progressSrc, progressDst,
					getPaint());
		}
		if (progressBgBitmap != null && !progressBgBitmap.isRecycled()) {
			if (patchProgress > 0) {
				canvas.drawBitmap(progressBgBitmap, progressBgSrc,
						progressBgDst, getPaint());
			}
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Keeps the state drawable in step with the button's pressed and focused states.
		Drawable btnStateDraw = stateDrawable;
		if ((btnStateDraw != null) && (btnStateDraw.isStateful())) {
			btnStateDraw.setState(getDrawableState());
		}
	}

	public int getProgress() {
		return this.progress;
	}

	public String getSelDrawText() {
		return this.selDrawText;
	}

	/**
	 * @return progressVisible; 是否显示进度条
	 */
	public boolean isShowProgress() {
		return progressVisible;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The state drawable fills progressRect, with the anti-alias and bitmap filter flags set
		// on the canvas first.
		if (this.stateDrawable != null) {
			canvas.setDrawFilter(drawFilter);
			stateDrawable.setBounds(progressRect);
			// The OR of both scroll values is zero only when neither is scrolled; otherwise the
			// canvas is shifted for this draw and shifted back so later drawing isn't offset.
			if ((getScrollX() | getScrollY()) == 0) {
				stateDrawable.draw(canvas);
			} else {
				canvas.translate(this.getScrollX(), this.getScrollY());
				stateDrawable.draw(canvas);
				canvas.translate(-this.getScrollX(), -this.getScrollY());
			}
		}

		// Progress is not drawn while the button is pressed.
		if (!isPressed() && progressVisible) {
			switch (proStyle) {
			case 0:
				drawArcProgress(canvas);
				break;
			case 1:
			case 2:
				drawProBg(canvas);
				break;
			}
		}
		// Icon and text come last so they sit above the state drawable and the progress.
		drawTextAndIcon(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// This view's own sizing rule replaces the size from super; initPoint runs after both
		// sizes are stored so the outline matches them.
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
		initPoint();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();

		// Insets by padding, half the stroke and 2 px per side; a 200 px wide view with no padding
		// and stroke 4 gives left 4 and right 196.
		contentRect.set(paddingLeft + strokeWidth / 2 + 2, paddingTop
				+ strokeWidth / 2 + 2,
				w - paddingRight - strokeWidth / 2 - 2, h - paddingBottom
						- strokeWidth / 2 - 2);

		progressRect = new Rect((int) (contentRect.left + 1),
				(int) (contentRect.top + 1), (int) (contentRect.right - 1),
				(int) (contentRect.bottom - 1));

		// Bitmaps from drawables are rebuilt for the new size unless one was given through
		// setProgressBitmap.
		if (!hasProgressBitmap) {
			createProgressBitmap();
		}

	}

	public void setButtomProgressColor(int color) {
		this.progressColor = color;
		progressPaint.setColor(progressColor);
	}

	/**
	 * 按钮状态Drawable
	 * 
	 * @param resId
	 */
	public void setButtonStateDrawable(int resId) {
		try {
			// A failure loading the resource is caught and ignored, leaving the previous state
			// drawable in place.
			stateDrawable = getResources().getDrawable(resId);
			stateDrawable.setCallback(this);
			if (stateDrawable.isStateful()) {
				stateDrawable.setState(getDrawableState());
			}
			stateDrawable.setVisible(getVisibility() == View.VISIBLE, false);
			postInvalidate();
		} catch (Throwable e) {
		}
	}

	/**
	 * 按钮状态Drawable
	 * 
	 * @param drawable
	 */
	public void setButtonStateDrawable(Drawable drawable) {
		// The drawable must be non-null since it is used at once; its callback lets it request
		// redraws, which verifyDrawable accepts.
		this.stateDrawable = drawable;
		stateDrawable.setCallback(this);
		if (stateDrawable.isStateful()) {
			stateDrawable.setState(getDrawableState());
		}
		stateDrawable.setVisible(getVisibility() == View.VISIBLE, false);
	}

	/**
	 * 设置样式 0为默认旋转 1为横向移动 2为纵向移动
	 * 
	 * @param style
	 */
	public void setProStyle(int style) {
		proStyle = style;
	}

	public void setProgress(int pro) {
		setProgressWithPatch(pro, 0);
	}

	public void setProgressBitmap(Bitmap bitmap) {
		// Marking the bitmap as supplied stops onSizeChanged from replacing it.
		this.progressBitmap = bitmap;
		hasProgressBitmap = true;
	}

	public void setProgressDrawable(int resId) {
		try {
			setProgressDrawable(getContext().getResources().getDrawable(resId));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void setProgressDrawable(Drawable drawable) {
		this.progressDrawable = drawable;
		// Bitmaps are built at the current progressRect size, or left to onSizeChanged while that
		// rect is still empty.
		createProgressBitmap();
		postInvalidate();
	}

	/**
	 * 自己设置进度，并可以增加带有背景的进度
	 * 
	 * @param progress
	 * @param patchProgress
	 */
	public void setProgressWithPatch(int progress, int patchProgress) {
		// The patch is added to progress, so progress 40 with patch 20 stores 60 and sweepAngle
		// 216; a zero or negative patch is ignored and clears any earlier one.
		this.patchProgress = 0;
		if (patchProgress > 0) {
			progress += patchProgress;
			this.patchProgress = patchProgress;
		}

		// Negative totals become 0; totals of 100 or more keep their value and only sweepAngle is
		// capped at 360, at 3.6 degrees per percent.
		if (progress < 0) {
			progress = 0;
			this.sweepAngle = 0;
		} else if (progress >= 100) {
			this.sweepAngle = 360;
		} else {
			sweepAngle = progress * 3.6f;
		}
		this.progress = progress;
		postInvalidate();

	}

	/**
	 * 辅助绘图，左侧图标
	 * 
	 * @param resId
	 */
	public void setSelDrawIcon(int resId) {

		// A non-positive id clears the icon; a drawable that isn't a BitmapDrawable is ignored, so
		// the current icon stays.
		if (resId <= 0) {
			selDrawIcon = null;
		} else {
			try {
				Drawable drawble = getResources().getDrawable(resId);
				if (drawble != null && drawble instanceof BitmapDrawable) {
					selDrawIcon = (BitmapDrawable) drawble;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 辅助绘图，左侧图标
	 * 
	 * @param bitmapDrawable
	 */
	public void setSelDrawIcon(BitmapDrawable bitmapDrawable) {
		selDrawIcon = bitmapDrawable;
		postInvalidate();
	}

	/**
	 * 辅助绘图，右侧显示的文字
	 * 
	 * @param resId
	 */
	public void setSelDrawText(int resId) {
		selDrawText = getResources().getString(resId);
	}

	public void setSelDrawText(String text) {
		selDrawText = text;
		// A new layout pass measures again, which also rebuilds the outline points.
		requestLayout();
		postInvalidate();
	}

	public void setSelDrawTextColor(int color) {
		selDrawTextColor = color;
	}

	public void setStartAngle(int startAngle) {
		// Only one turn is removed: 450 becomes 90, while 800 becomes 440.
		if (startAngle > 360) {
			this.startAngle = startAngle - 360;
		} else {
			this.startAngle = startAngle;
		}
	}

	public void setStrokeWidth(float width) {
		// The paint changes at once, but the outline uses the new width only after the next
		// measurement.
		this.strokeWidth = width;
		progressPaint.setStrokeWidth(this.strokeWidth);
	}

	/**
	 * 设置按钮文本和图标
	 * 
	 * @param textResId
	 * @param drawableResId
	 */
	public void setTextAndDrawable(int textResId, int drawableResId) {
		setSelDrawText(textResId);
		setSelDrawIcon(drawableResId);
	}

	/**
	 * 设置按钮文本和图标
	 * 
	 * @param text
	 * @param drawableResId
	 */
	public void setTextAndDrawable(String text, int drawableResId) {
		setSelDrawText(text);
		setSelDrawIcon(drawableResId);
	}

	/**
	 * 设置按钮文本和图标
	 * 
	 * @param text
	 * @param bitmapDrawable
	 */
	public void setTextAndDrawable(String text, BitmapDrawable bitmapDrawable) {
		setSelDrawText(text);
		setSelDrawIcon(bitmapDrawable);
	}

	public void showProgress(boolean isVisible) {
		this.progressVisible = isVisible;
		postInvalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Accepting the state drawable lets its invalidations, sent through the callback set in
		// setButtonStateDrawable, redraw this view.
		return (who == stateDrawable) || (super.verifyDrawable(who));
	}
}
