package com.peldara.maker.nuttyapps.model;

/**
 * An Item that also carries a package id.
 */
public class Straw extends Item {

	// ---- PRIVATE VARIABLES
	private String packageId;

	public Straw(String _id, String _name, String _imageName, boolean _isLocked, float _price,
			String _packageId) {

		// Item keeps the shared fields; only the package id is kept here.
		super(_id, _name, _imageName, _isLocked, _price);

		this.packageId = _packageId;
	}

	// ---- GETTERS AND SETTERS METHODS ---- //
	public String getPackageId() {
		return this.packageId;
	}
}
