/*
 * Holds one pickup place as a latitude, a longitude and two address lines, each with a getter and
 * a setter. equals and hashCode look only at the coordinates, so entries with the same point but
 * different address text count as one in hashed collections.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

public class SearchPickup
{
    Double latituded;
    Double longitude;
    String fisrtAdress;
    String secondsddress;

    public SearchPickup(Double latituded, Double longitude, String fisrtAdress, String secondsddress)
    {
        this.latituded = latituded;
        this.longitude = longitude;
        this.fisrtAdress = fisrtAdress;
        this.secondsddress = secondsddress;
    }

    public Double getLatituded() {
        return latituded;
    }

    public void setLatituded(Double latituded) {
        this.latituded = latituded;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getFisrtAdress() {
        return fisrtAdress;
    }

    public void setFisrtAdress(String fisrtAdress) {
        this.fisrtAdress = fisrtAdress;
    }

    public String getSecondsddress() {
        return secondsddress;
    }

    public void setSecondsddress(String secondsddress) {
        this.secondsddress = secondsddress;
    }

    /**
     * The same place: the same coordinates (what removeFavorite looks for).
     */
    @Override
    public boolean equals(Object o) {
        // A null coordinate equals only null. Otherwise Double.equals compares bit patterns, so
        // 0.0 and -0.0 differ and NaN matches NaN.
        return o instanceof SearchPickup && (latituded == null ? ((SearchPickup) o).latituded == null : latituded.equals(((SearchPickup) o).latituded)) && (longitude == null ? ((SearchPickup) o).longitude == null : longitude.equals(((SearchPickup) o).longitude));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null coordinate counts as 0, and the latitude hash is
        // multiplied by 31 before the longitude's hash is added.
        return (latituded == null ? 0 : latituded.hashCode()) * 31 + (longitude == null ? 0 : longitude.hashCode());
    }
}
