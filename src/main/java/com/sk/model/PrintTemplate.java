/*
 * Serializable print settings: an auto-cut flag plus optional header, footer, title, logo, barcode
 * and QR code strings. Each field is set and read independently, and nothing checks or combines
 * them.
 */
package com.sk.model;

import java.io.Serializable;

public class PrintTemplate implements Serializable {
	/**
	 * Defaults to false until setAutoCut is called; the string fields default to null.
	 */
	private boolean autoCut;
	private String header, footer, title;
	private String barcode,qrCode;
	

	private String logo;
	

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAutoCut(boolean autoCut) {
		this.autoCut = autoCut;
	}

	public String getHeader() {
		return this.header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getFooter() {
		return this.footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public boolean isAutoCut() {
		return this.autoCut;
	}

	public String getLogo() {
		return this.logo;
	}

	public void setQrCode(String qrCode){
		this.qrCode = qrCode;
	}

	public String getQrCode(){
		return this.qrCode;
	}

	public void setBarcode(String barcode){
		this.barcode = barcode;
	}
}
