/*
 * Holds no fields, so only its type tells it apart.
 */
package com.dorvezo.dyw.event;

public class LogOffEvent {
    public LogOffEvent() {
    }
}
