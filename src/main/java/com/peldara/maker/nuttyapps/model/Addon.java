/*
 * Represents a purchasable add-on entry. It holds the shared Item data plus a scale factor, a
 * package id and an X/Y position, all of which can be changed later through setters.
 */
package com.peldara.maker.nuttyapps.model;

public class Addon extends Item {
	
	// ---- PRIVATE VARIABLES
	private float scaleValue;
	private String packageId;
	private float positionX;
	private float positionY;
	
	public Addon(String _id, String _name, String _imageName, boolean _isLocked, float _price,
			float _scaleValue,String _packageId) {
		
		super(_id, _name, _imageName, _isLocked, _price);
		
		this.scaleValue = _scaleValue;
		this.packageId = _packageId;
		// The position always starts at the origin, so an add-on has coordinates (0, 0) until
		// setPositionX and setPositionY are called on it.
		this.positionX = 0;
		this.positionY = 0;
	}
	
	// Getters and Setters 
	
	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}
	
	public float getScaleValue() {
		return scaleValue;
	}
	
	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}
	
	public String getPackageId() {
		return packageId;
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
