/*
 * Holds one destination as a latitude, a longitude and two address lines, each with a getter and a
 * setter. Equality and hashing use only the coordinates, so two instances at the same point with
 * different address text are equal and become one entry in a HashSet or HashMap.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

public class SearchDestination
{
    Double latituded;
    Double longitude;
    String fisrtAdress;
    String secondsddress;

    public SearchDestination(Double latituded, Double longitude, String fisrtAdress, String secondsddress)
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
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ, NaN equals NaN, and a null
        // coordinate equals only another null.
        return o instanceof SearchDestination
                && (latituded == null ? ((SearchDestination) o).latituded == null : latituded.equals(((SearchDestination) o).latituded))
                && (longitude == null ? ((SearchDestination) o).longitude == null : longitude.equals(((SearchDestination) o).longitude));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null coordinate hashes as 0, and the latitude hash is
        // multiplied by 31 before the longitude's hash is added.
        return (latituded == null ? 0 : latituded.hashCode()) * 31 + (longitude == null ? 0 : longitude.hashCode());
    }
}
