package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

// SKELETON: being written (see the open issue of its area).
public class Eco {
}
