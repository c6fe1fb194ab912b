package com.brarovex.starmoving.model;

import java.io.Serializable;

/**
 * Serializable holder for an album. All three fields may be null, and no check is made on folder
 * or coverPath.
 */
public class Album implements Serializable {
	private String name;
	private String folder;
	private String coverPath;
	
	/**
	 * Leaves all fields null; the setters fill them in.
	 */
	public Album() {}	
	
	public Album(String name, String folder, String coverPath) {
		super();
		this.name = name;
		this.folder = folder;
		this.coverPath = coverPath;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the folder
	 */
	public String getFolder() {
		return folder;
	}
	/**
	 * @param folder the folder to set
	 */
	public void setFolder(String folder) {
		this.folder = folder;
	}
	/**
	 * @return the coverPath
	 */
	public String getCoverPath() {
		return coverPath;
	}
	/**
	 * @param coverFile the coverPath to set
	 */
	public void setCoverPath(String coverFile) {
		this.coverPath = coverFile;
	}
}
