package com.talvetor.cm_utils.core.beans;

/**
 * A location result handed to OnLocationListener; no caller reads anything from it.
 */
public class LocationBean {
}
