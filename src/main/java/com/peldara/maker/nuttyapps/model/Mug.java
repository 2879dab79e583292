/*
 * Represents a mug entry. It adds a package id and an integer left offset to the common Item data;
 * both are set by the constructor and can be replaced later through setters.
 */
package com.peldara.maker.nuttyapps.model;

public class Mug extends Item {
	
	// ---- PRIVATE VARIABLES
	private int leftOffset;
	private String packageId;
	
	public Mug(String _id, String _name, String _imageName, boolean _isLocked, float _price,
			String _packageId, int _leftOffset) {
		
		super(_id, _name, _imageName, _isLocked, _price);
		
		// The offset is stored exactly as given; this class does not apply it anywhere.
		this.leftOffset = _leftOffset;
		this.packageId = _packageId;
	}

	// ---- GETTERS AND SETTERS METHODS ---- // 
	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}
	
	public String getPackageId() {
		return this.packageId;
	}

	public void setLeftOffset(int _leftOffset) {
		this.leftOffset = _leftOffset;
	}
	
	public int getLeftOffset() {
		return this.leftOffset;
	}
}
