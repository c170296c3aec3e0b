package com.talsaren.fanatikskor.model.ChangeMemberSignin;

/**
 * The device token that comes back when a device changes member.
 */
public class Token {
}
