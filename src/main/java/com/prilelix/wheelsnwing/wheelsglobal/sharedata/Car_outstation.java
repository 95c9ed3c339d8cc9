/*
 * Holds eleven String values for one car's outstation option, set together by the constructor and
 * then read or replaced one at a time through getter/setter pairs. Unlike Car_local and
 * Car_transfer, it carries outstationprice and outstationnight and has no hours value. Values are
 * stored exactly as passed, with no parsing, checks or defaults, so a null or non-numeric string
 * only shows up where a caller later reads it. Chauffeurfleet_gatter_setter keeps one as
 * car_infooutstation.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

public class Car_outstation {
    /**
     * Package-private fields, so code in the same package may bypass the accessors below.
     */
    String pckgoutstation;
    String percentageoutstation;
    String outstationcgst;
    String outstationugst;
    String outstationsgst;
    String outstationprice;
    String outstationgsttype;
    String outstationeightykm;
    String outstationkm;
    String outstationda;
    String outstationnight;


    /**
     * Parameter order matches field order, with outstationprice sixth and outstationgsttype
     * seventh. All eleven are Strings, so the compiler does not catch a misplaced argument, which
     * then lands in the neighbouring field.
     */
    public Car_outstation(String pckgoutstation, String percentageoutstation, String outstationcgst, String outstationugst, String outstationsgst
            , String outstationprice,String outstationgsttype, String outstationeightykm, String outstationkm, String outstationda,String outstationnight ) {
        this.pckgoutstation = pckgoutstation;
        this.percentageoutstation = percentageoutstation;
        this.outstationcgst = outstationcgst;
        this.outstationugst = outstationugst;
        this.outstationsgst = outstationsgst;
        this.outstationprice = outstationprice;
        this.outstationgsttype = outstationgsttype;
        this.outstationeightykm = outstationeightykm;
        this.outstationkm = outstationkm;
        this.outstationda = outstationda;
        this.outstationnight = outstationnight;
    }

    /**
     * The outstationprice accessors come first although the field is declared sixth; their
     * position has no effect on behaviour.
     */
    public String getOutstationprice() {
        return outstationprice;
    }

    public void setOutstationprice(String outstationprice) {
        this.outstationprice = outstationprice;
    }

    public String getPckgoutstation() {
        return pckgoutstation;
    }

    public void setPckgoutstation(String pckgoutstation) {
        this.pckgoutstation = pckgoutstation;
    }

    public String getPercentageoutstation() {
        return percentageoutstation;
    }

    public void setPercentageoutstation(String percentageoutstation) {
        this.percentageoutstation = percentageoutstation;
    }

    public String getOutstationcgst() {
        return outstationcgst;
    }

    public void setOutstationcgst(String outstationcgst) {
        this.outstationcgst = outstationcgst;
    }

    public String getOutstationugst() {
        return outstationugst;
    }

    public void setOutstationugst(String outstationugst) {
        this.outstationugst = outstationugst;
    }

    public String getOutstationsgst() {
        return outstationsgst;
    }

    public void setOutstationsgst(String outstationsgst) {
        this.outstationsgst = outstationsgst;
    }

    public String getOutstationgsttype() {
        return outstationgsttype;
    }

    public void setOutstationgsttype(String outstationgsttype) {
        this.outstationgsttype = outstationgsttype;
    }

    public String getOutstationeightykm() {
        return outstationeightykm;
    }

    public void setOutstationeightykm(String outstationeightykm) {
        this.outstationeightykm = outstationeightykm;
    }

    public String getOutstationkm() {
        return outstationkm;
    }

    public void setOutstationkm(String outstationkm) {
        this.outstationkm = outstationkm;
    }

    public String getOutstationda() {
        return outstationda;
    }

    public void setOutstationda(String outstationda) {
        this.outstationda = outstationda;
    }

    public String getOutstationnight() {
        return outstationnight;
    }

    /**
     * Like every setter in this class, it replaces the reference only, with no null check.
     */
    public void setOutstationnight(String outstationnight) {
        this.outstationnight = outstationnight;
    }
}
