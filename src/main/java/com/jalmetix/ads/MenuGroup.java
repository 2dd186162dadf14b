package com.jalmetix.ads;

import java.util.List;

/** One interest group of the interest tab: its id, display style and the menus it holds. */
public class MenuGroup {
	private String id;
	private String style;
	private List<MenuItem2> items;

	public void setId(String id) {
		this.id = id;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public List<MenuItem2> getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
