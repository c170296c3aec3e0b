/*
 * Static slot holding one Google Tag Manager ContainerHolder for the whole process; the private
 * constructor prevents instances. getContainerHolder returns null until setContainerHolder has
 * been called.
 */
package com.talsaren.fanatikskor.utilities;

public class ContainerHolder {

    private static com.google.android.gms.tagmanager.ContainerHolder containerHolder = null;

    public static com.google.android.gms.tagmanager.ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(com.google.android.gms.tagmanager.ContainerHolder c) {
        containerHolder = c;
    }

    private ContainerHolder() {
    }
}
