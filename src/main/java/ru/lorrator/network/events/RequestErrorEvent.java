/*
 * Event object that wraps a single ZenvanoAnswer in a public mutable field.
 */
package ru.lorrator.network.events;

import ru.lorrator.network.api.network.ZenvanoAnswer;

public class RequestErrorEvent {
    public ZenvanoAnswer answer;

    public RequestErrorEvent(ZenvanoAnswer answer) {
        this.answer = answer;
    }
}
