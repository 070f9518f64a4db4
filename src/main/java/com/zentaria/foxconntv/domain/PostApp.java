/*
 * Read-only comment record whose fields are filled by JSON parsing from matching keys; it has no
 * setters, so parsing is the only way its values are set.
 */
package com.zentaria.foxconntv.domain;

/**
 * 评论信息，字段名与服务端JSON的键一致
 */
public class PostApp {
	private String username;
	private String userpic;
	private String content;
	private String date;
	private int supportsum;

	public String getUsername() {
		return username;
	}

	public String getUserpic() {
		return userpic;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public int getSupportsum() {
		return supportsum;
	}
}
