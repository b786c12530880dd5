package com.fenrovio.slidetounlock;

/**
 * One entry of MoreAppActivity's list: the app's name, a short description and its store URL.
 */
public class AppInfo {
	/**
	 * All fields are final, so an entry never changes after construction.
	 */
	private final String name, description, url;

	/**
	 * Arguments are stored as given, null included.
	 */
	public AppInfo(String name, String description, String url) {
		this.name = name;
		this.description = description;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
