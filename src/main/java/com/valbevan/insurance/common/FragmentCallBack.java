/*
 * Implemented by the host activity; a fragment calls updateCartCount with the count as text.
 */
package com.valbevan.insurance.common;

/**
 * Lets a fragment pass the cart count up to its activity.
 */
public interface FragmentCallBack {

    void updateCartCount(String msg);
}
