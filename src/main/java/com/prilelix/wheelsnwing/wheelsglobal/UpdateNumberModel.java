package com.prilelix.wheelsnwing.wheelsglobal;

// SKELETON: being written (see the open issue of its area).
public class UpdateNumberModel {
}
