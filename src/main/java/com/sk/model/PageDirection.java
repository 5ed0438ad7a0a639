/*
 * Three serializable markers for paging: previous, normal and next.
 */
package com.sk.model;

import java.io.Serializable;

public enum PageDirection implements Serializable {
	PREVIOUS, NORMAL, NEXT;
}
