/*
 * Pairs an id with a display label; toString returns the label, so widgets that render items
 * through toString show it.
 */
package com.sk.model;

public class SelectItem {
	private String id;
	private String label;

	public SelectItem(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public String getId() {
		return this.id;
	}

	@Override
	public String toString() {
		return this.label;
	}
}
