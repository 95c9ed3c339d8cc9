/*
 * Holds ten String values for one car's transfer option, filled by the constructor and exposed
 * through one getter/setter pair per field. It matches Car_local field for field with a transfer
 * prefix, except that its second field is named plain percentage. No value is parsed or checked,
 * so null and non-numeric text pass through unchanged. Chauffeurfleet_gatter_setter keeps one as
 * car_info.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

public class Car_transfer {
    /**
     * Package-private fields, open to direct access from anywhere in this package.
     */
    String pckgfourty;
    String percentage;
    String transfercgst;
    String transferugst;
    String transfersgst;
    String transferfourtykm;
    String transfergsttype;
    String transferkms;
    String transferhr;
    String transferda;


    /**
     * Arguments go to fields in declaration order. With all ten typed String, the compiler cannot
     * flag two swapped values such as transferkms and transferhr.
     */
    public Car_transfer(String pckgfourty, String percentage, String transfercgst, String transferugst, String transfersgst
            , String transferfourtykm,String transfergsttype, String transferkms, String transferhr, String transferda ) {
        this.pckgfourty = pckgfourty;
        this.percentage = percentage;
        this.transfercgst = transfercgst;
        this.transferugst = transferugst;
        this.transfersgst = transfersgst;
        this.transferfourtykm = transferfourtykm;
        this.transfergsttype = transfergsttype;
        this.transferkms = transferkms;
        this.transferhr = transferhr;
        this.transferda = transferda;
    }

    public String getPckgfourty() {
        return pckgfourty;
    }

    public void setPckgfourty(String pckgfourty) {
        this.pckgfourty = pckgfourty;
    }

    public String getPercentage() {
        return percentage;
    }

    /**
     * Setters mutate the shared instance, so anyone holding the reference returned by getCar_info
     * sees the new value.
     */
    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getTransfercgst() {
        return transfercgst;
    }

    public void setTransfercgst(String transfercgst) {
        this.transfercgst = transfercgst;
    }

    public String getTransferugst() {
        return transferugst;
    }

    public void setTransferugst(String transferugst) {
        this.transferugst = transferugst;
    }

    public String getTransfersgst() {
        return transfersgst;
    }

    public void setTransfersgst(String transfersgst) {
        this.transfersgst = transfersgst;
    }

    public String getTransferfourtykm() {
        return transferfourtykm;
    }

    public void setTransferfourtykm(String transferfourtykm) {
        this.transferfourtykm = transferfourtykm;
    }

    public String getTransfergsttype() {
        return transfergsttype;
    }

    public void setTransfergsttype(String transfergsttype) {
        this.transfergsttype = transfergsttype;
    }

    public String getTransferkms() {
        return transferkms;
    }

    public void setTransferkms(String transferkms) {
        this.transferkms = transferkms;
    }

    public String getTransferhr() {
        return transferhr;
    }

    public void setTransferhr(String transferhr) {
        this.transferhr = transferhr;
    }

    public String getTransferda() {
        return transferda;
    }

    public void setTransferda(String transferda) {
        this.transferda = transferda;
    }
}
