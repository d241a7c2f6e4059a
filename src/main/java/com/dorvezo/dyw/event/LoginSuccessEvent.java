/*
 * Carries no data, so an instance signals only through its type.
 */
package com.dorvezo.dyw.event;

public class LoginSuccessEvent {
    public LoginSuccessEvent() {
    }
}
