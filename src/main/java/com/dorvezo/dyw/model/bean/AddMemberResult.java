/*
 * Carries a single user_id, kept as a String rather than a number.
 */
package com.dorvezo.dyw.model.bean;

public class AddMemberResult {
    public String user_id;
}
