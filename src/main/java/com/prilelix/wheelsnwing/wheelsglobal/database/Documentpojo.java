/*
 * Holds an array of Documentfsdetail entries behind a getter and a setter; toString prints the
 * array's identity form, not its elements.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

public class Documentpojo {

     private Documentfsdetail[] Documents;

    public Documentfsdetail[] getDocuments() {
        return Documents;
    }

    public void setDocuments(Documentfsdetail[] Documents) {
        this.Documents = Documents;
    }

    @Override
    public String toString() {
        return " [Documents = " + Documents + "]";
    }
}
