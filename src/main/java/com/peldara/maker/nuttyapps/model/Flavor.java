/*
 * Represents a flavor entry. It adds a package id, a WYColor3B colour and a second image name for
 * its button. The button image is resolved the same two ways Item resolves the main image: as an
 * Android drawable id looked up by name through the Director's context, or as a frame name made by
 * appending ".png".
 */
package com.peldara.maker.nuttyapps.model;

import android.content.res.Resources;

import com.peldara.maker.nuttyapps.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYColor3B;

public class Flavor extends Item {
	
	// ---- PRIVATE VARIABLES
	private WYColor3B color;  
	private String packageId;
	private String buttonImageName;

	public Flavor(String _id, String _name, String _imageName, boolean _isLocked, float _price,
			String _packageId, WYColor3B _color,String _buttonImageName) {
		
		super(_id, _name, _imageName, _isLocked, _price);
		
		this.packageId = _packageId;
		// The setter only assigns the field, so going through it here has the same effect as a
		// direct assignment.
		this.setButtonImageName(_buttonImageName);
		this.color = _color;
	}

	// ---- GETTERS AND SETTERS METHODS ---- // 
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	
	public String getPackageId() {
		return this.packageId;
	}

	public String getButtonImageName() {
		return buttonImageName;
	}

	public void setButtonImageName(String buttonImageName) {
		this.buttonImageName = buttonImageName;
	}
	
	public void setColor(WYColor3B color) {
		this.color = color;
	}
	
	public WYColor3B getColor() {
		return color;
	}
	
	public int getButtonImageResourceId() {
		int imageResourceId = R.drawable.ic_launcher;
		try {
		// The lookup searches the app's own package for a drawable named buttonImageName. The
		// launcher icon id is returned instead only if the lookup throws
		// Resources.NotFoundException.
		imageResourceId = Director.getInstance().getContext().getResources().getIdentifier("drawable/"+buttonImageName,
					"drawable", Director.getInstance().getContext().getPackageName());
		} catch (Resources.NotFoundException exception) {
			
		}
		return imageResourceId;
	}
	
	public String getButtonImageResourceName() {
		 String imageResourceName = "ic_launcher.png";
		    try {
		    	// The name is built, not checked. A buttonImageName of "mint" gives "mint.png",
		    	// and a null name gives "null.png".
		    	imageResourceName =  buttonImageName + ".png";
			    		    	
		    } catch (Resources.NotFoundException exception) {
		    	
		    }
		    return imageResourceName;
	}
}
