/*
 * Paging state for a list view whose visible rows are the loaded items plus extra navigation
 * slots. A "previous" slot exists only when page is above 1, and a "next" slot always exists. The
 * count and index helpers all rely on that layout.
 */
package com.sk.model;

import java.io.Serializable;
import java.util.List;

public class PageState implements Serializable {
	private PageDirection type;
	private Object data;
	private int pageCount;
	private int page;
	private int total;
	private int pageSize;
	private List items;

	public PageDirection getType() {
		return this.type;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setType(PageDirection type) {
		this.type = type;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public List getItems() {
		return this.items;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public Object getData() {
		return this.data;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getItemCount() {
		return this.items != null ? this.items.size() : 0;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Example: 10 items on page 2 gives 10 + 1 (previous) + 1 (next) = 12. With null items the
	 * result is 0 and no slots are counted.
	 */
	public int getVisibleCount() {
		int visibleCount = 0;

		if (this.items != null) {
			visibleCount = this.items.size();

			if (this.hasPreviousPage()) {
				visibleCount++;
			}

			if (this.hasNextPage()) {
				visibleCount++;
			}
		}

		return visibleCount;
	}

	/**
	 * Index 0 is the previous slot only from page 2 onward; on page 1, index 0 is the first item.
	 */
	public boolean isFirstIndex(int index) {
		return this.hasPreviousPage() && index == 0;
	}

	public int getPage() {
		return this.page;
	}

	/**
	 * Example: 10 items on page 1 gives 9 + 1 = 10, so the next slot sits at index 10. On page 2
	 * it moves to 11.
	 */
	public boolean isLastIndex(int index) {
		int lastIndex = this.getItemCount() - 1;

		if (this.hasPreviousPage()) {
			lastIndex++;
		}

		if (this.hasNextPage()) {
			lastIndex++;
		}

		return lastIndex == index;
	}

	public void decrementPage() {
		this.page--;
	}

	public void incrementPage() {
		this.page++;
	}

	public int getPageCount() {
		return this.pageCount;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public int getTotal() {
		return this.total;
	}

	/**
	 * Example: page 3, pageSize 20 and pageCount 5 give 2 * 20 + 5 + 1 = 46. Page 1 or lower gives
	 * pageCount + 1.
	 */
	public int getDisplayPageNumber() {
		int pageNumber = 0;

		if (this.getPage() <= 1) {
			return this.getPageCount() + 1;
		} else {
			pageNumber = (this.getPage() - 1) * this.getPageSize() + this.getPageCount() + 1;
			return pageNumber;
		}
	}

	public boolean hasPreviousPage() {
		return page>1;
	}

	// A "next" entry is always shown
	public boolean hasNextPage() {
		return true;
	}
}
