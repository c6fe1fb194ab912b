package com.brarovex.starmoving.model;

import java.io.Serializable;

/**
 * Serializable transfer record. id and size start at 0 and the strings at null until set. Nothing
 * links localPath to remoteUrl.
 */
public class Transfer implements Serializable {
	private int id;
	private String title;
	/**
	 * An int, so the largest size it can hold is Integer.MAX_VALUE.
	 */
	private int size;
	private String mimeType;
	private String localPath;
	private String remoteUrl;
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param path the localPath to set
	 */
	public void setLocalPath(String path) {
		this.localPath = path;
	}
	/**
	 * @return the localPath
	 */
	public String getLocalPath() {
		return localPath;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}
	/**
	 * @param url the remoteUrl to set
	 */
	public void setRemoteUrl(String url) {
		this.remoteUrl = url;
	}
	/**
	 * @return the remoteUrl
	 */
	public String getRemoteUrl() {
		return remoteUrl;
	}
	/**
	 * @param mimeType the mimeType to set
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	/**
	 * @return the mimeType
	 */
	public String getMimeType() {
		return mimeType;
	}
	/**
	 * @param pTitle the title to set
	 */
	public void setTitle(String pTitle) {
		this.title = pTitle;
	}
	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	
}
