package com.talvetor.cm_utils.core.beans;

/**
 * A location result handed to OnLocationListener. Nothing in the code reads its fields yet.
 */
public class LocationBean {
}
