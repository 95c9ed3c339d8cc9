package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

/**
 * Gson model for one fare estimate of the Eco category: the same fields as Plu.
 */
public class Eco extends Plu {
}
