/*
 * Stand-in for com.netmera.NetmeraUser (push and engagement service; no registry serves it): the
 * user profile fields the app sets; nothing is sent anywhere.
 */
package com.netmera;

public class NetmeraUser {

    private String userId;
    private String email;
    private String name;
    private String surname;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
