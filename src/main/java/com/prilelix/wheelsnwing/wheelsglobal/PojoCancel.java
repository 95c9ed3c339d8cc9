package com.prilelix.wheelsnwing.wheelsglobal;

// Gson reply of an Api call that no screen makes yet.
public class PojoCancel {
}
