/*
 * A touchable image button that tracks a single pointer, returns press, hold and release codes
 * from keyAction, and plays a short scale bounce after release. keyAction drives the status field
 * through setStatus, and paintX reads that status: paintData saves the canvas and applies a scale
 * (plus a clip while pressed), paint draws the images, and paintData1 restores the canvas and
 * steps the bounce. The imageType set by each constructor decides what paint draws, from a plain
 * bitmap up to a first frame plus a digit string. setPosition must run before drawing or touch
 * handling, since it derives the center, right, bottom and number position.
 */
package com.calveRio.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calveRio.controller.TouchEvent;
import com.calveRio.pic.Pic;
import com.calveRio.util.BitmapPainter;
import com.calveRio.util.GeometryUtil;

public class ImagesButton {
	private int x, y;// 位置
	private int numX, numY;// 数字的位置
	private int width, height;
	private int centerX, centerY;
	private int status;// 状态 0正常 1按下 2释放
	/**
	 * Scale per bounce step after release, where entry 0 is also the pressed scale. With steps of
	 * at least 50 ms, the eight entries take about 400 ms before the button settles.
	 */
	private static final float[] SCALES = { 0.7f, 0.9f, 1.1f, 1.0f, 0.95f, 1.0f, 1.05f,1.0f };
	private int right, bottom;
	private int scaleIndex;
	private long lastScaleTime;
	private int imageIndex;
	private int numImageIndex;
	public int ID;
	private int imageType;// 按钮类型 0表示按钮+数字 1表示动画 2表示单数字 3表示动画+数字 4表示单图片 5表示图片+帧图
	private int frameWidth, frameHeight;// 如果是动画按钮就需要帧的宽和高
	private boolean enabled = true;// 按钮是是否可以点击
	private int num;// 数字

	/**
	 * Id of the pointer that pressed this button, or -1 when none. Once it is set, keyAction only
	 * looks at events from that pointer.
	 */
	private int touchIndex = -1;

	public void setImgIndex(int imgIndex) {
		this.imageIndex = imgIndex;
	}

	public ImagesButton(int imageIndex, int width, int height) {
		this.imageIndex = imageIndex;
		this.width = width;
		this.height = height;
		imageType = 4;
	}

	public ImagesButton(int imageIndex, int width, int height, int numImageIndex) {
		this.imageIndex = imageIndex;
		this.width = width;
		this.height = height;
		this.imageType = 0;
		this.numImageIndex = numImageIndex;
	}

	public ImagesButton(int imageIndex, int width, int height, int numImageIndex, int frameWidth, int frameHeight) {
		this.imageIndex = imageIndex;
		this.width = width;
		this.height = height;
		this.imageType = 1;
		this.numImageIndex = numImageIndex;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public ImagesButton(int imageIndex, int width, int height, int numImageIndex, int num) {
		this.imageIndex = imageIndex;
		this.width = width;
		this.height = height;
		this.imageType = 2;
		this.numImageIndex = numImageIndex;
		this.num = num;
	}

	public ImagesButton(int imageIndex, int width, int height, int numImageIndex, int frameWidth, int frameHeight,
			int num) {
		this.imageIndex = imageIndex;
		this.width = width;
		this.height = height;
		this.imageType = 3;
		this.numImageIndex = numImageIndex;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.num = num;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	/**
	 * nx and ny are offsets of the number from the top left. For example, width 100 at x 20 gives
	 * centerX 70 and right 120. The closing setStatus(2) clears any tracked pointer and starts the
	 * bounce from step 0.
	 */
	public void setPosition(int x, int y, int nx, int ny) {
		this.x = x;
		centerX = x + width / 2;
		this.numX = this.x + nx;
		right = x + width;
		setPositionY(y, ny);
		this.setStatus(2);
	}

	public void setPositionY(int y, int ny) {
		this.y = y;
		centerY = y + height / 2;
		bottom = y + height;
		this.numY = this.y + ny;
	}

	public void setEnable(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnable() {
		return enabled;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getStatus() {
		return status;
	}

	public void setImageType(int type) {
		this.imageType = type;
	}

	public void paintData(Canvas g, Paint p) {
		// Each save here is matched by a restore in paintData1 for the same status, so status must
		// not change between the two calls.
		switch (status) {
		case 0:
			break;
		case 1:// 触摸状态
			g.save();
			g.clipRect(x, y, right, bottom);
			g.scale(SCALES[0], SCALES[0], centerX, centerY);
			break;
		case 2:
			g.save();
			g.scale(SCALES[scaleIndex], SCALES[scaleIndex], centerX, centerY);
			break;
		}
	}

	public void paintData1(Canvas g, Paint p) {
		switch (status) {
		case 0:// 绘制正常状态下的按钮
			break;
		case 1:// 触摸状态
			g.restore();
			break;
		case 2:
			g.restore();
			// The bounce advances at most one step per 50 ms, however often paint is called. After
			// the last entry, the index wraps to 0 and status falls to 0, so no scale is applied
			// any more.
			if ((System.currentTimeMillis() - lastScaleTime) > 50L) {// 从按下状态过度到正常状态
				scaleIndex++;
				if (scaleIndex >= SCALES.length) {
					scaleIndex = 0;
					this.status = 0;
				}
				lastScaleTime = System.currentTimeMillis();
			}
			break;
		}
	}

	/**
	 * The order matters: paint must draw while the scale from paintData is active, and before
	 * paintData1 restores the canvas.
	 */
	public void paintX(Canvas g, Paint p) {
		paintData(g, p);
		paint(g, p);
		paintData1(g, p);
	}

	/**
	 * Status 2 also sets touchIndex to -1, so the button stops following its pointer. Status 1
	 * keeps it.
	 */
	public void setStatus(int status) {
		this.status = status;
		switch (status) {
		case 1:
			break;
		case 2:
			touchIndex = -1;
			scaleIndex = 0;
			break;
		}
	}

	public void paint(Canvas g, Paint p) {
		switch (this.imageType) {
		case 1:
		case 3:
			// Types 1 and 3 draw the first frameHeight-tall frame of the image, whose frames stand
			// top to bottom. Every other type draws the whole bitmap.
			BitmapPainter.instance.paintFrame(g, p, Pic.imageSrcs(this.imageIndex), x, y, 0,
					Pic.imageSrcs(this.imageIndex).getHeight() / frameHeight);
			break;
		default:
			g.drawBitmap(Pic.imageSrcs(imageIndex), x, y, p);
		}
		switch (imageType) {
		case 0:// 按钮+一个数字
			g.drawBitmap(Pic.imageSrcs(numImageIndex), this.numX, this.numY, p);
			break;
		case 1:// 动画按钮
			break;
		case 2:// 就是一个数字
		case 3:// 绘制动画+数字
			BitmapPainter.instance.paintNum(g, p, Pic.imageSrcs(numImageIndex), num, numX, numY);
			break;
		// Type 5 draws the first frame of the number image at the number position. Type 4 draws
		// only the base image.
		case 5:
			BitmapPainter.instance.paintFrame(g, p, Pic.imageSrcs(numImageIndex), this.numX, this.numY, 0,
					Pic.imageSrcs(numImageIndex).getHeight() / frameHeight);
			break;
		}
	}

	/*
	 * touch返回 0表示无任何触摸事件 1表示有按下事件 2表示按住了 3表示按钮被释放按钮弹起，且释放事件是发生在按钮范围内
	 */
	public int keyAction(TouchEvent e) {
		// While no pointer is tracked, only ACTION_DOWN counts, and a hit inside the rect captures
		// that pointer. After that, events from other pointers return 0.
		switch (touchIndex) {
		case -1:
			switch (e.getEventTye()) {
			case MotionEvent.ACTION_DOWN:
				if (GeometryUtil.instance.isInRect(e.point.x, e.point.y, x, y, width, height)) {
					touchIndex = e.touchIndex;
					this.setStatus(1);
				}
				// This returns 1 for any ACTION_DOWN while no pointer is tracked, even one outside
				// the rect, so 1 alone does not mean this button was hit.
				return 1;
			}
			return 0;
		default:
			if (e.touchIndex == touchIndex) {
				switch (e.getEventTye()) {
				case MotionEvent.ACTION_MOVE:
					if (GeometryUtil.instance.isInRect(e.point.x, e.point.y, x, y, width, height)) {
						this.setStatus(1);
						return 2;
					} else {
						// Moving out starts the bounce and drops the pointer, so sliding back in
						// does not press the button again.
						this.setStatus(2);
						return 0;
					}
				case MotionEvent.ACTION_UP:
					this.setStatus(2);
					// enabled is checked only here, so a disabled button still shows the press and
					// bounce but never returns 3.
					if (enabled&&GeometryUtil.instance.isInRect(e.point.x, e.point.y, x, y, width, height)) {
						return 3;
					}
					break;
				}
			}
		}
		return 0;
	}

	public int getNum() {
		return num;
	}

	public int getImageType() {
		return imageType;
	}
}
