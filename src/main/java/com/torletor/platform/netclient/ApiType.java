/*
 * Two API kinds, JRPC and REST, given as enum constants.
 */
package com.torletor.platform.netclient;

public enum ApiType {
    JRPC,
    REST;
}
