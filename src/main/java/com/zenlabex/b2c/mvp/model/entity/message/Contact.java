/*
 * Declares a message-side class with no fields or methods.
 */
package com.zenlabex.b2c.mvp.model.entity.message;

public class Contact {}
