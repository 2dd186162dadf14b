/*
 * Holds an image's height and width as public ints.
 */
package com.jalmetix.ads;

//一组图片的长宽信息.
public final class Size {
	//图片长度.
	public int height;
	//图片宽度.
	public int width;
	public Size(){
	}
	/**
	 * Arguments are height first, then width; for example, `new Size(480, 320)` gives height 480
	 * and width 320.
	 */
	public Size(int height, int width){
		this.height = height;
		this.width = width;
	}
}
