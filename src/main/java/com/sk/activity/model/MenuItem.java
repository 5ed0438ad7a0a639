package com.sk.activity.model;

/**
 * One menu entry: title, detail, icon, the target activity class, visibility and an optional
 * extra.
 */
public class MenuItem {

	private String title;

	private String detail;

	/**
	 * Stays -1 until set. With the no-arg constructor, visible is also false and the other fields
	 * are null.
	 */
	private int icon = -1;

	private Class targetClass;

	/**
	 * There is no setter, so visibility is fixed at construction.
	 */
	private boolean visible;

	private String extra;

	public MenuItem() {

	}

	/**
	 * Entries built with this constructor are always visible.
	 */
	public MenuItem(String title, String detail, int icon, Class targetClass) {
		this.initialize(title, detail, icon, targetClass, true);
	}

	public MenuItem(String title, String detail, int icon, Class targetClass, boolean visible) {
		this.initialize(title, detail, icon, targetClass, visible);
	}

	private void initialize(String title, String detail, int icon, Class targetClass, boolean visible) {
		this.title = title;
		this.detail = detail;
		this.icon = icon;
		this.targetClass = targetClass;
		this.visible = visible;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param icon
	 *            The icon to set.
	 */
	public void setIcon(int icon) {
		this.icon = icon;
	}

	/**
	 * @param targetClass
	 *            the targetClass to set
	 */
	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the detail
	 */
	public String getDetail() {
		return detail;
	}

	/**
	 * @param detail
	 *            the detail to set
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * @return the icon
	 */
	public int getIcon() {
		return icon;
	}

	/**
	 * @param extra
	 *            The extra to set.
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * @return the targetClass
	 */
	public Class getTargetClass() {
		return targetClass;
	}

	/**
	 * @return the extra
	 */
	public String getExtra() {
		return extra;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

}
