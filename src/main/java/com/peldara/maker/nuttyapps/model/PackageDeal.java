package com.peldara.maker.nuttyapps.model;

/**
 * A store deal: an Item whose image is the drawable shown in the store's list, with a
 * description.
 */
public class PackageDeal extends Item {

	// ---- PRIVATE VARIABLES
	private String description;

	public PackageDeal(String _id, String _name, String _imageName, boolean _isLocked, float _price,
			String _description) {

		// Item keeps the id, name, image, lock state and price.
		super(_id, _name, _imageName, _isLocked, _price);

		this.description = _description;
	}
}
