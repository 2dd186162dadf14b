package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

/** One group of the download manager's list: its header and its items. */
public class ExpandableGroup {
	public GroupHeader header;
	public List items = new ArrayList();
}
