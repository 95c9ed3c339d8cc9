/*
 * Holds ten String values for one car's local option. The constructor sets them all at once, and
 * each getter/setter pair then reads or replaces one of them. Nothing is parsed, validated or
 * converted, so numbers stay in the text form the caller supplied and null is stored as is.
 * Chauffeurfleet_gatter_setter keeps one instance as its car_infolocal field.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

public class Car_local {
    /**
     * Fields are package-private, so other classes in this package can read or write them directly
     * and bypass the setters.
     */
    String pckgeighty;
    String percentageeighty;
    String localcgst;
    String localugst;
    String localsgst;
    String localeightykm;
    String localgsttype;
    String localkms;
    String localhr;
    String localda;


    /**
     * Arguments are assigned in declaration order. All ten are Strings, so passing two in the
     * wrong order still compiles and silently stores each value in the other's field.
     */
    public Car_local(String pckgeighty, String percentageeighty, String localcgst, String localugst, String localsgst
            , String localeightykm, String localgsttype, String localkms, String localhr, String localda) {
        this.pckgeighty = pckgeighty;
        this.percentageeighty = percentageeighty;
        this.localcgst = localcgst;
        this.localugst = localugst;
        this.localsgst = localsgst;
        this.localeightykm = localeightykm;
        this.localgsttype = localgsttype;
        this.localkms = localkms;
        this.localhr = localhr;
        this.localda = localda;
    }

    public String getPckgeighty() {
        return pckgeighty;
    }

    /**
     * Setters change this object in place. Because Chauffeurfleet_gatter_setter hands out this
     * same reference from its getter, every holder of that reference sees the change.
     */
    public void setPckgeighty(String pckgeighty) {
        this.pckgeighty = pckgeighty;
    }

    public String getPercentageeighty() {
        return percentageeighty;
    }

    public void setPercentageeighty(String percentageeighty) {
        this.percentageeighty = percentageeighty;
    }

    public String getLocalcgst() {
        return localcgst;
    }

    public void setLocalcgst(String localcgst) {
        this.localcgst = localcgst;
    }

    public String getLocalugst() {
        return localugst;
    }

    public void setLocalugst(String localugst) {
        this.localugst = localugst;
    }

    public String getLocalsgst() {
        return localsgst;
    }

    public void setLocalsgst(String localsgst) {
        this.localsgst = localsgst;
    }

    public String getLocaleightykm() {
        return localeightykm;
    }

    public void setLocaleightykm(String localeightykm) {
        this.localeightykm = localeightykm;
    }

    public String getLocalgsttype() {
        return localgsttype;
    }

    public void setLocalgsttype(String localgsttype) {
        this.localgsttype = localgsttype;
    }

    public String getLocalkms() {
        return localkms;
    }

    public void setLocalkms(String localkms) {
        this.localkms = localkms;
    }

    public String getLocalhr() {
        return localhr;
    }

    public void setLocalhr(String localhr) {
        this.localhr = localhr;
    }

    public String getLocalda() {
        return localda;
    }

    public void setLocalda(String localda) {
        this.localda = localda;
    }
}
