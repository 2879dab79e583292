/*
 * Serves as the base for every catalog entry (add-on, flavor, icing, mug, side order). It stores
 * the id, display name, image name, locked flag and price. Its image can be reached two ways: as
 * an Android drawable resource id found by name, or as a ".png" frame name, which the scenes pass
 * to ZwoptexManager.makeSprite.
 */
package com.peldara.maker.nuttyapps.model;

import android.content.res.Resources;

import com.peldara.maker.nuttyapps.R;
import com.wiyun.engine.nodes.Director;

public class Item {
	
	// ---- PROTECTED VARIABLES
	protected String id;
	protected String name;
	protected String imageName;
	protected boolean isLocked;
	/**
	 * Filled from the price argument that every subclass constructor passes through.
	 */
	protected float packagePrice;
	
	public Item (String _id, String _name, String _imageName, boolean _isLocked, float _packagePrice) {		
		this.id = _id;
		this.name = _name;
		this.imageName = _imageName;
		this.isLocked = _isLocked;
		this.packagePrice = _packagePrice;		
	}
	
	// ---- GETTERS AND SETTERS METHODS ---- // 
	public void setId(String _id)  {
		this.id = _id;
	}
	
	public String getId() {
		return this.id;
	}

	public void setName(String _name) {
		this.name = _name;
	}
	
	public String getName() {
		return this.name;
	}

	public void setImageName(String _imageName) {
		this.imageName = _imageName;
	}
	
	public String getImageName() {
		return this.imageName;
	}

	public void setLocked(boolean _isLocked) {
		this.isLocked = _isLocked;
	}
	
	public boolean isLocked() {
		return this.isLocked;
	}

	public void setPackagePrice(float _packagePrice) {
		this.packagePrice = _packagePrice;
	}
	
	public float getPackagePrice() {
		return this.packagePrice;
	}
	
	
	public int getImageResourceId() {
		int imageResourceId = R.drawable.ic_launcher;
		try {
		// The drawable is looked up by name in the app's own package using the Director's context.
		// The launcher icon id is kept only if this call throws Resources.NotFoundException.
		imageResourceId = Director.getInstance().getContext().getResources().getIdentifier("drawable/"+imageName,
					"drawable", Director.getInstance().getContext().getPackageName());
		} catch (Resources.NotFoundException exception) {
			
		}
		return imageResourceId;
	}
	
	public String getImageResourceName() {
		 String imageResourceName = "ic_launcher.png";
		    try {
		    	// The name is only concatenated, never checked. An imageName of "vanilla" yields
		    	// "vanilla.png", and a null imageName yields "null.png".
		    	imageResourceName =  imageName + ".png";
			    		    	
		    } catch (Resources.NotFoundException exception) {
		    	
		    }
		    return imageResourceName;
	}

}
