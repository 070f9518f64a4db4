/*
 * Read-only video record filled from JSON by matching field names. The notice list reads its
 * title, date, counts and picnetpath, and the tests read it back through GsonTools.getObject. The
 * class has no setters, so parsing is the only way its fields get values.
 */
package com.zentaria.foxconntv.domain;

/**
 * 视频信息，字段名与服务端JSON的键一致
 */
public class VideoApp {
	private int id;
	private String title;
	private String date;
	private String picnetpath;
	private String filenetpath;
	private String producer;
	private String shezhi;
	private String description;
	private int postsum;
	private int supportsum;
	private int clicksum;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getPicnetpath() {
		return picnetpath;
	}

	public String getFilenetpath() {
		return filenetpath;
	}

	public String getProducer() {
		return producer;
	}

	public String getShezhi() {
		return shezhi;
	}

	public String getDescription() {
		return description;
	}

	public int getPostsum() {
		return postsum;
	}

	public int getSupportsum() {
		return supportsum;
	}

	public int getClicksum() {
		return clicksum;
	}
}
