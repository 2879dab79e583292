/*
 * Represents an icing entry. It adds a scale factor and a package id to the common Item data; both
 * are set by the constructor and can be replaced later through plain setters.
 */
package com.peldara.maker.nuttyapps.model;

public class Icing extends Item {
    
    // ---- PRIVATE VARIABLES
    private float scaleValue;
    private String packageId;

    public Icing(String _id, String _name, String _imageName, boolean _isLocked, float _price,
            float _scaleValue, String _packageId) {
        
        super(_id, _name, _imageName, _isLocked, _price);
        
        // Unlike Addon and SideOrder, an icing carries no position, so only these two extra fields
        // need initialising.
        this.packageId = _packageId;
        this.scaleValue = _scaleValue;
    }
    
    // ---- GETTERS AND SETTERS METHODS ---- //
    public void setPackageId(String _packageId) {
        this.packageId = _packageId;
    }
    
    public String getPackageId() {
        return this.packageId;
    }
    
    public void setScaleValue(float _scaleValue) {
        this.scaleValue = _scaleValue;
    }
    
    public float getScaleValue() {
        return this.scaleValue;
    }

}
