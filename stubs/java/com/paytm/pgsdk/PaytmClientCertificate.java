// Stand-in for the Paytm SDK's PaytmClientCertificate (Paytm billing is not available here): only the type of
// PaytmPGService.initialize's second parameter, to which the app passes null.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
