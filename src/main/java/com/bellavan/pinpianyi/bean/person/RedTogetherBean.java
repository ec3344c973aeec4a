/*
 * Declares an empty class with no fields or methods.
 */
package com.bellavan.pinpianyi.bean.person;

public class RedTogetherBean {
}
