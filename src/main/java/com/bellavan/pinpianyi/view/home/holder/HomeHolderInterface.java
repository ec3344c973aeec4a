/*
 * Declares no methods; the home holders implement it as a shared type.
 */
package com.bellavan.pinpianyi.view.home.holder;

public interface HomeHolderInterface {
}
