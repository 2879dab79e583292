/*
 * Represents a side-order entry. It mirrors Addon: the shared Item data plus a scale factor, a
 * package id and an X/Y position, each changeable through its own setter.
 */
package com.peldara.maker.nuttyapps.model;

public class SideOrder extends Item {
	
	// ---- PRIVATE VARIABLES
	private float scaleValue;
	private String packageId;
	private float positionX;
	private float positionY;
	
	public SideOrder(String _id, String _name, String _imageName, boolean _isLocked, float _price,
			float _scaleValue,String _packageId) {
		
		super(_id, _name, _imageName, _isLocked, _price);
		
		this.scaleValue = _scaleValue;
		this.packageId = _packageId;
		// New side orders start at (0, 0). Their position stays there until setPositionX and
		// setPositionY are called.
		this.positionX = 0;
		this.positionY = 0;
	}

	// ---- GETTERS AND SETTERS METHODS ---- // 
	public void setScaleValue(float _scaleValue) {
		this.scaleValue = _scaleValue;
	}
	
	public float getScaleValue() {
		return this.scaleValue;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}
	
	public String getPackageId() {
		return this.packageId;
	}
	
	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}
	
	public float getPositionX() {
		return this.positionX;
	}
	
	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}
	
	public float getPositionY() {
		return this.positionY;
	}
	
}
