package com.brarovex.starmoving.model;

import java.io.Serializable;

/**
 * One item of the content list. id and type start at 0 and the strings at null until set. Nothing
 * links starCode to starName.
 */
public class Transfer implements Serializable {
	private int id;
	private String link;
	/**
	 * 1 for a live wallpaper, 2 for an image.
	 */
	private int type;
	private String imageName;
	private String starCode;
	private String starName;
	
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
	 * @param path the starCode to set
	 */
	public void setStarCode(String code) {
		this.starCode = code;
	}
	/**
	 * @return the starCode
	 */
	public String getStarCode() {
		return starCode;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * @param url the starName to set
	 */
	public void setStarName(String name) {
		this.starName = name;
	}
	/**
	 * @return the starName
	 */
	public String getStarName() {
		return starName;
	}
	/**
	 * @param imageName the imageName to set
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	/**
	 * @return the imageName
	 */
	public String getImageName() {
		return imageName;
	}
	/**
	 * @param pLink the link to set
	 */
	public void setLink(String pLink) {
		this.link = pLink;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}
	
}
