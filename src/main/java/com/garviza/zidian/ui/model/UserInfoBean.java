/*
 * Declares an empty model class with no fields, methods or behaviour of its own.
 */
package com.garviza.zidian.ui.model;

public class UserInfoBean {
}
