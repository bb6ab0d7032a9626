/*
 * Plain data holder that pairs a numeric key, marked as the afinal sqlite Id column, with a name.
 */
package com.letv.dpkk.module.gallery;

public class ItemInfo {
	
	public ItemInfo() {
	}
	
	@net.tsz.afinal.annotation.sqlite.Id
	public int id;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String name;
}
