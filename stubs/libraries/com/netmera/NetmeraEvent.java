/*
 * Stand-in for com.netmera.NetmeraEvent (push and engagement service; no registry serves it):
 * the base of the app's events, each naming itself by its event code.
 */
package com.netmera;

public abstract class NetmeraEvent {

    protected abstract String eventCode();
}
