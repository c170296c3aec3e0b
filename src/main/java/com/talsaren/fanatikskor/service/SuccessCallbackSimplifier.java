/*
 * Extends Retrofit's Callback with onSuccess, which SuccessCallback calls with the parsed body of
 * responses it accepts.
 */
package com.talsaren.fanatikskor.service;

import retrofit2.Callback;

interface SuccessCallbackSimplifier<T> extends Callback<T> {

    void onSuccess(T response);

}
