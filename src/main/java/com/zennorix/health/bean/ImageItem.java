package com.zennorix.health.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
	/**
	 * A plain public-field holder; selected starts false.
	 */
	public boolean selected = false;
	public String thumbnailPath;
	public String imagePath;
	public String title;
}
