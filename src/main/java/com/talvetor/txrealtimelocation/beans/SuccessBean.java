package com.talvetor.txrealtimelocation.beans;

public class SuccessBean {
}
